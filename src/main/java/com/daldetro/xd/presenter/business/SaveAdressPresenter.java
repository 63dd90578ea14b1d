package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.QueryCityEntity;

/**
 * 地址页的省市区数据
 */
public class SaveAdressPresenter extends BasePresenter<ISaveAdress.IView> implements ISaveAdress.IPresenter {

    public SaveAdressPresenter(@NonNull ISaveAdress.IView view) {
        super(view);
    }

    /**
     * Loads the whole province-city-district tree, the same list the first booking screen uses.
     */
    public void loadAreas() {
        getRequest().queryCityList(UrlConstans.apiBaseUrl + "common/smAreas")
                .enqueue(new BindCallback<QueryCityEntity>() {
                    @Override
                    public void succeed(@NonNull QueryCityEntity result) {
                        super.succeed(result);
                        if (result.getCode() == 100000) {
                            b.showCityEntity(result);
                        } else {
                            Toaster.a(result.getMsg());
                        }
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        super.failed(e);
                        Toaster.a(e.b());
                    }
                });
    }
}
