/*
 * Sends the given version string to updateVersion/checkUpdateVersion, and passes the reply to the
 * stored view only when its code is 100000.
 */
package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.Version;

public class UploadVersionPersenter extends BasePresenter<IVersion.IView> implements IVersion.IPresenter {
    IVersion.IView view;
    public UploadVersionPersenter(IVersion.IView iView ) {
        super(iView);
        this.view = iView;
    }

    @Override
    public void checkVersion(String version) {
        getRequest().checkVersion(UrlConstans.apiBaseUrl + "updateVersion/checkUpdateVersion",version).enqueue(new BindCallback<Version>() {
            @Override
            public void succeed(@NonNull Version versionEntity) {
                super.succeed(versionEntity);
                handleVersion(versionEntity);
            }

            @Override
            public void failed(@NonNull HttpException e) {
                // Only the base callback runs on failure; nothing is passed to Toaster.a.
                super.failed(e);
            }
        });
    }

    private void handleVersion(@NonNull Version versionEntity) {
        // Any other code returns silently and the view hears nothing; for example, a reply with
        // code 101003 leaves the screen unchanged.
        if(versionEntity.getCode() != 100000)return;
        view.showVersion(versionEntity);
    }


}
