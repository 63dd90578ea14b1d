/*
 * Dispatches the loan detail fetched by getAccepInfo to whichever screen the presenter serves.
 * Each constructor sets one view field, so the null checks pick out the view the presenter was
 * built for. Code 100000 feeds that single view. Code 100010 updates the loan-history and
 * apply-info views if present. Any other code toasts the server message.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;

class BusinessPresenter$15 extends FramePresenter<IBusinessView>.BindCallback<QueryLoanDetailInfo> {
    final BusinessPresenter outer;

    /**
     * The isSuper argument of getAccepInfo arrives here as the flag and is passed through
     * unchanged to BindCallback.
     */
    BusinessPresenter$15(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull QueryLoanDetailInfo response)
    {
        onLoanDetailLoaded(response);
    }

    public void onLoanDetailLoaded(@NonNull QueryLoanDetailInfo queryloandetailinfo)
    {
        // Base success handling runs first, whichever branch follows.
        super.succeed(queryloandetailinfo);
        // The first bound view receives the detail
        if(queryloandetailinfo != null && queryloandetailinfo.getCode() == 100000)
            if(outer.applyInfoView != null)
                outer.applyInfoView.showApplyLoanInfo(queryloandetailinfo);
            else
            if(outer.assetInfoView != null)
                outer.assetInfoView.showAssetInfo(queryloandetailinfo);
            else
            if(outer.companyInfoView != null)
                outer.companyInfoView.showCompanyInfo(queryloandetailinfo);
            else
            if(outer.contactsInfoView != null)
                outer.contactsInfoView.showContactsInfo(queryloandetailinfo);
            else
            if(outer.peerInfoView != null)
                outer.peerInfoView.showPeerInfo(queryloandetailinfo);
            else
            if(outer.personalInfoView != null)
                outer.personalInfoView.showPersonalInfo(queryloandetailinfo);
            else
            if(outer.proprietorInfoView != null)
                outer.proprietorInfoView.showProprietorInfo(queryloandetailinfo);
            else
            if(outer.warrantyInfoView != null)
                outer.warrantyInfoView.showWarrantyInfo(queryloandetailinfo);
            else
            if(outer.loanHistoryView != null)
                outer.loanHistoryView.showLoanHistoryDetail(queryloandetailinfo);
            else
            if(outer.loanDetailView != null)
                outer.loanDetailView.showLoanDetail(queryloandetailinfo);
            else
                return;
        else
        if(queryloandetailinfo.getCode() == 100010)
        {
            // In the 100010 branch both checks are independent, so either view or both may be
            // updated. For example, a loan-history presenter gets showLoanHistoryDetail with the
            // same object it would get on code 100000.
            if(outer.loanHistoryView != null)
                outer.loanHistoryView.showLoanHistoryDetail(queryloandetailinfo);
            if(outer.applyInfoView != null)
                outer.applyInfoView.showSelectedLoanInfo(queryloandetailinfo);
        } else
        {
            // This branch is reached for any code other than 100000 and 100010, the only two codes
            // this method routes to views.
            Toaster.a(queryloandetailinfo.getMsg());
        }
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
