/*
 * Loads home page data for the user id held by DataContans and passes a successful reply to
 * showHome. A reply is accepted only when it is non-null and its code is 100000, and it is logged
 * before the view sees it. Other replies pass the server message to Toaster.
 */
package com.daldetro.xd.presenter.login;

import android.support.annotation.NonNull;

import com.acmenxd.logger.Logger;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.HomeEntity;

public class HomePresenter extends BasePresenter<IHome.IView> implements IHome.IPresenter {

    /**
     * The same view that is passed to super, kept so the callback can call showHome on it
     * directly.
     */
    IHome.IView view;

    public HomePresenter(IHome.IView iView) {
        super(iView);
        view = iView;
    }

    public void loadHomepage() {
        // The user id is looked up on every call rather than stored in the presenter.
        getRequest().queryHome(UrlConstans.apiBaseUrl + "account/initHomepage",DataContans.getUserId())
                .enqueue(new BindCallback<HomeEntity>() {
                    @Override
                    public void succeed(@NonNull HomeEntity pData) {
                        // Both conditions must hold; for example, a reply with code 101007 goes to
                        // the else branch.
                        if(pData!=null&&100000 == pData.getCode()){
                            Logger.c(">>>>>>>>pData"+pData.toString());
                            view.showHome(pData);
                        }else{
                            Toaster.a(pData.getMsg());
                        }
                    }
                    @Override
                    public void failed(@NonNull com.acmenxd.retrofit.exception.HttpException pE) {
                        // The app-wide callback has already toasted the failure; here it is only
                        // logged, and the view gets no callback.
                        Logger.c(">>>>>>>>pE"+pE);
                    }
                });
    }
}
