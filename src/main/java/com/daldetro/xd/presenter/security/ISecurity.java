package com.daldetro.xd.presenter.security;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.city.ProvinceModel2;
import com.daldetro.xd.model.response.BlackNameTable;
import com.daldetro.xd.model.response.SecurityFundResponse;
import com.daldetro.xd.model.response.SecurityUIMode;

import java.util.List;

/**
 * 社保、公积金授权：城市列表、登录方式、黑名单检查、提交
 */
public interface ISecurity {
    interface IPresenter extends IBPresenter {
    }

    interface IView extends IBView {
        void onCityListLoaded(List<ProvinceModel2> provinceList);

        void onLoginElementsLoaded(SecurityUIMode data);

        void onLoginElementsFailed(SecurityUIMode data);

        /**
         * true 表示客户在黑名单中
         */
        void onBlackListChecked(Boolean b);

        void onBlackListCheckFailed(BlackNameTable blackNameTable);

        void onSubmitSucceeded(SecurityFundResponse data);

        void onSubmitFailed(SecurityFundResponse data);
    }
}
