package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.converter.rsa.RSAEncodeDecode;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.busniess.ApplyArchiveInfoList;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 贷款资料图片：查询已上传资料、逐张上传图片、保存资料记录、删除资料
 */
public class upLoadPicturePresenter extends BasePresenter<IupLoadPicture.IView> implements IupLoadPicture.IPresenter {

    public upLoadPicturePresenter(@NonNull IupLoadPicture.IView view) {
        super(view);
    }

    /**
     * 查询某申请下某类资料的已上传列表；view 自己检查 code
     */
    public void loadArchiveList(String applyId, String arcType) {
        getRequest().queryApplyArchiveInfo(UrlConstans.apiBaseUrl + "archive/getApplyArchiveInfo", applyId, arcType)
                .enqueue(new BindCallback<ApplyArchiveInfoList>() {
                    @Override
                    public void succeed(@NonNull ApplyArchiveInfoList result) {
                        super.succeed(result);
                        if (result.getCode() != 100000) {
                            Toaster.a(result.getMsg());
                        }
                        b.showArchiveInfoList(result);
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        super.failed(e);
                        Toaster.a(e.b());
                    }
                });
    }

    /**
     * Uploads the files one after another in list order. Once the last one is done the view gets
     * all picture addresses in the same order; a failure stops the run and shows the message.
     */
    public void uploadPictures(List<File> files) {
        uploadNext(new ArrayList<>(files), new ArrayList<String>());
    }

    private void uploadNext(final List<File> queue, final List<String> urls) {
        if (queue.isEmpty()) {
            b.showPictureList(urls);
            return;
        }
        File file = queue.remove(0);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        getRequest().uploadFile(UrlConstans.apiBaseUrl + "common/upload", part)
                .enqueue(new BindCallback<ResponseBody>() {
                    @Override
                    public void succeed(@NonNull ResponseBody body) {
                        super.succeed(body);
                        JsonObject data;
                        try {
                            data = new JsonParser().parse(RSAEncodeDecode.c(body.string())).getAsJsonObject();
                        } catch (IOException e) {
                            Toaster.a("上传失败");
                            return;
                        }
                        int code = data.has("code") ? Integer.parseInt(data.get("code").getAsString()) : 0;
                        if (code == 100000 && data.has("data")) {
                            urls.add(data.get("data").getAsJsonObject().get("imgUrl").getAsString());
                            uploadNext(queue, urls);
                        } else {
                            Toaster.a(data.has("msg") ? data.get("msg").getAsString() : "上传失败");
                        }
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        super.failed(e);
                        Toaster.a(e.b());
                    }
                });
    }

    /**
     * 保存资料记录，json 为 saveArchiveInfo 列表
     */
    public void saveArchiveInfo(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        getRequest().saveRawBody(UrlConstans.apiBaseUrl + "archive/saveArchiveInfo", body)
                .enqueue(new BindCallback<LoaddetailRespone>() {
                    @Override
                    public void succeed(@NonNull LoaddetailRespone result) {
                        super.succeed(result);
                        if (result.getCode() != 100000) {
                            Toaster.a(result.getMsg());
                        }
                        b.showUploadDetail(result);
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        super.failed(e);
                        Toaster.a(e.b());
                    }
                });
    }

    /**
     * 按资料 id 删除一条资料。只按 id 删除记录，filePath（图片的相对路径）不随请求发送。
     */
    public void deleteArchive(String id, String filePath) {
        getRequest().removeById(UrlConstans.apiBaseUrl + "archive/delArchiveInfo", id)
                .enqueue(new BindCallback<HttpEntity>(true) {
                    @Override
                    public void succeed(@NonNull HttpEntity result) {
                        super.succeed(result);
                        b.showUploadResult(result);
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        super.failed(e);
                        Toaster.a(e.b());
                    }
                });
    }
}
