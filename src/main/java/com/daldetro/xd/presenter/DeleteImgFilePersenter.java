/*
 * Asks the server to delete an uploaded file given its url, and tells the view through
 * onImgDeleted only when the response code is 100000.
 */
package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.IBView;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;

public class DeleteImgFilePersenter extends BasePresenter<DeleteImgFilePersenter.IdeteleImgView> {
    /**
     * A reference of the concrete view type held by this class, so the callback can call
     * onImgDeleted directly.
     */
    IdeteleImgView view;

    public DeleteImgFilePersenter(IdeteleImgView view) {
        super(view);
        this.view = view;
    }

    public void deleteImgFile(String url) {
        getRequest().removeById(UrlConstans.apiBaseUrl + "common/deleteFile", url).enqueue(new BindCallback<HttpEntity>() {
            @Override
            public void succeed(@NonNull HttpEntity httpEntity) {
                super.succeed(httpEntity);
                // Any other code, and any failure, is silent: the view is not told, so a caller
                // gets no signal that a delete did not go through.
                if (httpEntity.getCode() == 100000) {
                    view.onImgDeleted();
                }
            }

            @Override
            public void failed(@NonNull HttpException e) {
                super.failed(e);
            }
        });
    }


    public interface IdeteleImgView extends IBView {

        void onImgDeleted();
    }

}
