/*
 * Uploads feedback images one after another, collecting the returned image addresses, and
 * separately submits the feedback form. uploadImages clears imgUrls and starts the chain. Each
 * successful upload removes the first file from the caller's list and recurses until the list is
 * empty, then hands the whole url list to showFeedBackList. submitFeedBack is independent and
 * reports completion through showFeedBackDone.
 */
package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.acmenxd.retrofit.callback.HttpCallback;
import com.acmenxd.retrofit.converter.rsa.RSAEncodeDecode;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.FeedBack;
import com.daldetro.xd.model.response.HomeEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class FeedBackPresenter extends BasePresenter<IFeedBack.IView> implements IFeedBack.IPresenter {
    IFeedBack.IView view;
    /**
     * Shared by the whole upload chain, so only one chain should run at a time: uploadImages
     * clears this list while any chain still running keeps appending to it.
     */
    List<String> imgUrls = new ArrayList<>();

    public FeedBackPresenter(IFeedBack.IView view) {
        super(view);
        this.view = view;
    }

    /**
     * images must be non-empty and modifiable, because uploadImage reads index 0 at once and
     * removes entries as they finish; with 3 files, 3 requests run in sequence and a full run
     * leaves the caller's list empty.
     */
    public void uploadImages(List<File> images) {
        imgUrls.clear();
        uploadImage(images);
    }

    public void submitFeedBack(FeedBack feedBack) {
        getRequest().submitFeedBack(UrlConstans.apiBaseUrl + "suggestion/save", feedBack).enqueue(new BindCallback<HomeEntity>() {
            @Override
            public void succeed(@NonNull HomeEntity entity) {
                super.succeed(entity);
                // Only code 100000 reaches showFeedBackDone; other codes send the server message
                // to Toaster.a, and transport failures add nothing beyond the base handling.
                if (entity.getCode() == 100000) {
                    view.showFeedBackDone();
                } else {
                    Toaster.a(entity.getMsg());
                }
            }

            @Override
            public void failed(@NonNull HttpException e) {
                super.failed(e);
            }
        });

    }

    // 逐张上传图片，全部上传完后把图片地址交给界面
    private void uploadImage(final List<File> files) {
        // Only the first file goes out in this request; the rest wait until it succeeds.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(0));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", files.get(0).getName(), requestBody);
        getRequest().uploadFile(UrlConstans.apiBaseUrl + "common/upload", part).enqueue(new HttpCallback<ResponseBody>(true) {
            @Override
            public void succeed(@NonNull Response response, @NonNull ResponseBody body) {
                super.succeed(response, body);
                JsonParser parser = new JsonParser();
                JsonObject data = null;
                try {
                    // The body string passes through RSAEncodeDecode.c and the result is parsed as
                    // a JSON object; an IOException while reading the body ends the chain with no
                    // view callback.
                    data = parser.parse(RSAEncodeDecode.c(body.string())).getAsJsonObject();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // code stays 0 and msg stays empty when their keys are absent, so a body without
                // code falls into the else branch and passes an empty message to Toaster.a.
                int code = 0;
                String msg = "";
                if (data.has("code")) {
                    // The code is read as a string and then parsed, so a non-numeric value throws
                    // NumberFormatException.
                    code = Integer.parseInt(data.get("code").getAsString());
                }
                if (data.has("msg")) {
                    msg = data.get("msg").getAsString();
                }
                if (code == 100000 && data.has("data")) {
                    JsonObject value = data.get("data").getAsJsonObject();
                    imgUrls.add(value.get("imgUrl").getAsString());
                    // With two files, the first success stores its imgUrl, removes file one, sees
                    // one left and recurses; the second success empties the list and hands both
                    // urls on.
                    if (files.size() > 0) {
                        files.remove(0);//若开始传图 上传完毕的就删掉（剩下第二张） 进入条件
                    }
                    if (files.size() > 0) {
                        uploadImage(files);
                    } else {
                        Log.e(FeedBackPresenter.this.a, "upLoadSuccess: " + imgUrls.toString());
                        view.showFeedBackList(imgUrls);
                    }
                } else {
                    // Any other code stops the chain: urls collected so far stay in imgUrls, the
                    // remaining files stay in the list, and showFeedBackList is not called.
                    Toaster.a(msg);
                }
            }

            @Override
            public void failed(@NonNull HttpException e) {
                super.failed(e);
            }
        });
    }

}
