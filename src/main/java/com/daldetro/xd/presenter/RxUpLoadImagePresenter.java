/*
 * Uploads one image file as a multipart form part and returns the request as an RxJava Observable.
 * The caller subscribes to it and handles the UpLoadImageEntity itself; no callback is attached
 * here.
 */
package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.UpLoadImageEntity;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RxUpLoadImagePresenter extends BasePresenter<IRxUpLoadImagePresenter.IView> implements IRxUpLoadImagePresenter.IPresenter {

    public RxUpLoadImagePresenter(IRxUpLoadImagePresenter.IView view) {
        super(view);
    }

    public Observable<UpLoadImageEntity> uploadImage(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named file, and the part carries the file's own name as its filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return getRequest().uploadImage(UrlConstans.apiBaseUrl + "common/upload", body);
    }
}
