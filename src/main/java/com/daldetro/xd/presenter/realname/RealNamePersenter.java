package com.daldetro.xd.presenter.realname;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.converter.rsa.RSAEncodeDecode;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.UserEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 实名认证：先上传活体照片，再提交姓名、身份证号和照片地址
 */
public class RealNamePersenter extends BasePresenter<IRealName.IView> implements IRealName.IPresenter {

    public RealNamePersenter(@NonNull IRealName.IView view) {
        super(view);
    }

    public void verifyRealName(final String custName, final String certCode, File livePic) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), livePic);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", livePic.getName(), requestBody);
        getRequest().uploadFile(UrlConstans.apiBaseUrl + "common/upload", part)
                .enqueue(new BindCallback<ResponseBody>(true) {
                    @Override
                    public void succeed(@NonNull ResponseBody body) {
                        super.succeed(body);
                        JsonObject data;
                        try {
                            data = new JsonParser().parse(RSAEncodeDecode.c(body.string())).getAsJsonObject();
                        } catch (IOException e) {
                            b.onAuthError(0, "");
                            return;
                        }
                        int code = data.has("code") ? Integer.parseInt(data.get("code").getAsString()) : 0;
                        if (code == 100000 && data.has("data")) {
                            submit(custName, certCode, data.get("data").getAsJsonObject().get("imgUrl").getAsString());
                        } else {
                            b.onAuthError(code, data.has("msg") ? data.get("msg").getAsString() : "");
                        }
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        super.failed(e);
                        b.onAuthError(e.a(), e.b());
                    }
                });
    }

    /**
     * 与身份证扫描认证同一接口，只是不带 OCR 信息
     */
    private void submit(String custName, String certCode, String livePicUrl) {
        getRequest().submitIdCardOcr(UrlConstans.apiBaseUrl + "common/updateOcrVerifyInfo", livePicUrl, custName, certCode,
                "true", null, null, null, null, null, null, null, null, null, null, DataContans.getUserId())
                .enqueue(new BindCallback<UserEntity>(true) {
                    @Override
                    public void succeed(@NonNull UserEntity result) {
                        super.succeed(result);
                        if (result.getCode() == 100000) {
                            b.onAuthSuccess(result);
                        } else {
                            b.onAuthError(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        super.failed(e);
                        b.onAuthError(e.a(), e.b());
                    }
                });
    }
}
