/*
 * Contract for submitting a SecurityFund request object: submitFund takes the whole object, and
 * the view receives a SecurityFundResponse through showSecurityFund.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.request.SecurityFund;
import com.daldetro.xd.model.response.SecurityFundResponse;

public interface ISubmitSecurity {
    interface IView extends IBView {
        void showSecurityFund(SecurityFundResponse securityFundResponse);
    }

    interface IPresenter extends IBPresenter {
        void submitFund(SecurityFund securityFund);
    }
}
