package com.daldetro.xd.presenter.security;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.SecurityFund;
import com.daldetro.xd.model.response.BlackNameTable;
import com.daldetro.xd.model.response.GetCityEntity;
import com.daldetro.xd.model.response.SecurityFundResponse;
import com.daldetro.xd.model.response.SecurityUIMode;

public class SecurityPersenter extends BasePresenter<ISecurity.IView> implements ISecurity.IPresenter {

    public SecurityPersenter(@NonNull ISecurity.IView view) {
        super(view);
    }

    /**
     * 查询开通该业务的省市，areaType 由页面按业务类别给出
     */
    public void loadCityList(String areaType) {
        getRequest().queryCityByArea(UrlConstans.apiBaseUrl + "socialFund/getCityList", areaType)
                .enqueue(new BindCallback<GetCityEntity>(true) {
                    @Override
                    public void succeed(@NonNull GetCityEntity result) {
                        super.succeed(result);
                        if (result.getCode() == 100000) {
                            b.onCityListLoaded(result.getProvinces());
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

    /**
     * 查询所选城市的登录方式及其输入项
     */
    public void loadLoginElements(String cityId, String category) {
        getRequest().querySecurityUi(UrlConstans.apiBaseUrl + "socialFund/getLoginElements", cityId, category)
                .enqueue(new BindCallback<SecurityUIMode>(true) {
                    @Override
                    public void succeed(@NonNull SecurityUIMode result) {
                        super.succeed(result);
                        if (result.getCode() == 100000) {
                            b.onLoginElementsLoaded(result);
                        } else {
                            b.onLoginElementsFailed(result);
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
     * The three values go out as blackPhone, blackCertCode and blackCustName in that order.
     */
    public void checkBlackList(String phone, String certCode, String custName) {
        getRequest().queryBlackList(UrlConstans.apiBaseUrl + "common/blackList", phone, certCode, custName)
                .enqueue(new BindCallback<BlackNameTable>() {
                    @Override
                    public void succeed(@NonNull BlackNameTable result) {
                        super.succeed(result);
                        if (result.getCode() == 100000) {
                            b.onBlackListChecked(result.isData());
                        } else {
                            Toaster.a(result.getMsg());
                            b.onBlackListCheckFailed(result);
                        }
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        super.failed(e);
                        Toaster.a(e.b());
                        b.onBlackListCheckFailed(null);
                    }
                });
    }

    public void submitSecurityFund(SecurityFund securityFund) {
        getRequest().submitSecurityFund(UrlConstans.apiBaseUrl + "socialFund/submit", securityFund)
                .enqueue(new BindCallback<SecurityFundResponse>() {
                    @Override
                    public void succeed(@NonNull SecurityFundResponse result) {
                        super.succeed(result);
                        if (result.getCode() == 100000) {
                            b.onSubmitSucceeded(result);
                        } else {
                            b.onSubmitFailed(result);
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
