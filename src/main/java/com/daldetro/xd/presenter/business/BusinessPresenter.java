/*
 * Sends loan-application requests for one screen and routes each asynchronous response to that
 * screen's view. Each constructor binds one view interface, storing it both in the base presenter
 * and in its own typed field, while the other fields stay null. Each public method builds a
 * request through getRequest and enqueues a numbered BindCallback subclass, which reads this
 * presenter's typed field when the response arrives. Callers should therefore invoke only methods
 * whose callbacks use the bound view; getAccepInfo's callback is the one that checks which view is
 * present.
 */
package com.daldetro.xd.presenter.business;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.business.ApplicationInfo;
import com.daldetro.xd.model.request.business.CompanyInfo;
import com.daldetro.xd.model.request.business.ContactsInfo;
import com.daldetro.xd.model.request.business.CusCarsInfo;
import com.daldetro.xd.model.request.business.CusEstatesInfo;
import com.daldetro.xd.model.request.business.PeerInfo;
import com.daldetro.xd.model.request.business.PersonalInfo;
import com.daldetro.xd.model.request.business.ProprietorInfo;
import com.daldetro.xd.model.request.business.WarrantyInfo;

import java.util.List;

public class BusinessPresenter extends BasePresenter<IBusinessView> implements IBusiness.IPresenter {
    /**
     * The overload is chosen by the argument's static type. For example, a view passed as
     * ILoanDetailView sets loanDetailView, and applyInfoView stays null.
     */
    public BusinessPresenter(IBusiness.IApplyinfoView applyInfoView) {
        super(applyInfoView);
        this.applyInfoView = applyInfoView;
    }

    public BusinessPresenter(IBusiness.ILoanDetailView loanDetailView) {
        super(loanDetailView);
        this.loanDetailView = loanDetailView;
    }

    public BusinessPresenter(IBusiness.IAssetInfoView assetInfoView) {
        super(assetInfoView);
        this.assetInfoView = assetInfoView;
    }

    public BusinessPresenter(IBusiness.ICompanyInfoView companyInfoView) {
        super(companyInfoView);
        this.companyInfoView = companyInfoView;
    }

    public BusinessPresenter(IBusiness.IContactsInfoView contactsInfoView) {
        super(contactsInfoView);
        this.contactsInfoView = contactsInfoView;
    }

    public BusinessPresenter(IBusiness.IPeerInfoView peerInfoView) {
        super(peerInfoView);
        this.peerInfoView = peerInfoView;
    }

    public BusinessPresenter(IBusiness.IPersonalInfoView personalInfoView) {
        super(personalInfoView);
        this.personalInfoView = personalInfoView;
    }

    public BusinessPresenter(IBusiness.IProprietorInfoView proprietorInfoView) {
        super(proprietorInfoView);
        this.proprietorInfoView = proprietorInfoView;
    }

    public BusinessPresenter(IBusiness.IWarrantyInfofoView warrantyInfoView) {
        super(warrantyInfoView);
        this.warrantyInfoView = warrantyInfoView;
    }

    public BusinessPresenter(IBusiness.IAssetEstateInfoView assetEstateInfoView) {
        super(assetEstateInfoView);
        this.assetEstateInfoView = assetEstateInfoView;
    }

    public BusinessPresenter(IBusiness.IAssetCarInfoView assetCarInfoView) {
        super(assetCarInfoView);
        this.assetCarInfoView = assetCarInfoView;
    }

    public BusinessPresenter(IBusiness.UpLoadDataView upLoadDataView) {
        super(upLoadDataView);
        this.upLoadDataView = upLoadDataView;
    }

    public BusinessPresenter(IBusiness.IAddWarrantyInfofoView addWarrantyInfoView) {
        super(addWarrantyInfoView);
        this.addWarrantyInfoView = addWarrantyInfoView;
    }

    /**
     * The getAccepInfo callback also checks loanHistoryView, so a presenter built here receives
     * showLoanHistoryDetail on both code 100000 and code 100010.
     */
    public BusinessPresenter(IBusiness.LoanHistroyView loanHistoryView) {
        super(loanHistoryView);
        this.loanHistoryView = loanHistoryView;
    }

    /**
     * Every request builds its URL by appending a fixed path to UrlConstans.apiBaseUrl and enqueues
     * the call. The method returns before any response, and results reach the screen only through
     * the callback.
     */
    public void getProducts(String areaCode, String sourceChannel, String userId) {
        // areaCode, sourceChannel and userId are sent as given, and the organisation id is read
        // from DataContans at call time; the result lands in BusinessPresenter$1.
        getRequest().queryProducts(UrlConstans.apiBaseUrl + "product/getProducts", areaCode, sourceChannel, userId, DataContans.getOrgId())
                .enqueue(new BusinessPresenter$1(this));
    }

    /**
     * BusinessPresenter$2 shows the returned detail on applyInfoView, so this needs a presenter
     * built with the apply-info constructor.
     */
    public void saveApplicationInfo(ApplicationInfo applicationInfo) {
        getRequest().saveApplicationInfo(UrlConstans.apiBaseUrl + "accep/saveApplicationInfo", applicationInfo)
                .enqueue(new BusinessPresenter$2(this));
    }

    /**
     * The entire estate list is sent in a single request with no size check here; the response
     * reaches assetEstateInfoView through BusinessPresenter$3.
     */
    public void saveCusEstatesInfo(List<CusEstatesInfo> cusEstatesInfos) {
        getRequest().saveEstates(UrlConstans.apiBaseUrl + "accep/saveCusEstatesInfo", cusEstatesInfos)
                .enqueue(new BusinessPresenter$3(this));
    }

    /**
     * As with the estate save, the car list goes in one request, and BusinessPresenter$4 answers
     * on assetCarInfoView.
     */
    public void saveCusCarsInfo(List<CusCarsInfo> cusCarsInfos) {
        getRequest().saveCars(UrlConstans.apiBaseUrl + "accep/saveCusCarsInfo", cusCarsInfos)
                .enqueue(new BusinessPresenter$4(this));
    }

    public void saveCusWorkInfo(CompanyInfo companyInfo) {
        getRequest().saveCompanyInfo(UrlConstans.apiBaseUrl + "accep/saveCusWorkInfo", companyInfo)
                .enqueue(new BusinessPresenter$5(this));
    }

    public void saveCusRelationsInfo(List<ContactsInfo> contactsInfos) {
        getRequest().saveContacts(UrlConstans.apiBaseUrl + "accep/saveCusRelationsInfo", contactsInfos)
                .enqueue(new BusinessPresenter$6(this));
    }

    public void saveCusInterbankloan(PeerInfo peerInfo) {
        getRequest().savePeerInfo(UrlConstans.apiBaseUrl + "accep/saveCusInterbankloan", peerInfo)
                .enqueue(new BusinessPresenter$7(this));
    }

    public void saveCustInfo(PersonalInfo personalInfo) {
        getRequest().savePersonalInfo(UrlConstans.apiBaseUrl + "accep/saveCustInfo", personalInfo)
                .enqueue(new BusinessPresenter$8(this));
    }

    /**
     * This is the only save that passes a flag (true) to its callback's BindCallback constructor;
     * the result goes to proprietorInfoView.
     */
    public void saveCusPrivateInfo(ProprietorInfo proprietorInfo) {
        getRequest().saveProprietorInfo(UrlConstans.apiBaseUrl + "accep/saveCusPrivateInfo", proprietorInfo)
                .enqueue(new BusinessPresenter$9(this, true));
    }

    /**
     * Insurance records are answered on addWarrantyInfoView, not warrantyInfoView, through
     * BusinessPresenter$10.
     */
    public void saveCusInsuranceInfo(List<WarrantyInfo> warrantyInfos) {
        getRequest().saveWarranty(UrlConstans.apiBaseUrl + "accep/saveCusInsuranceInfo", warrantyInfos)
                .enqueue(new BusinessPresenter$10(this));
    }

    /**
     * Uses the same endpoint and arguments as getApplyArchiveList; the two differ only in the
     * callback, which sends this result to upLoadDataView.
     */
    public void getUploadArchiveList(String accepId, String archiveSource) {
        getRequest().queryArchiveList(UrlConstans.apiBaseUrl + "archive/getArchiveList", accepId, archiveSource)
                .enqueue(new BusinessPresenter$11(this));
    }

    public void getApplyArchiveList(String accepId, String archiveSource) {
        getRequest().queryArchiveList(UrlConstans.apiBaseUrl + "archive/getArchiveList", accepId, archiveSource)
                .enqueue(new BusinessPresenter$12(this));
    }

    /**
     * The request carries only the URL, and the organisation list goes to peerInfoView.
     */
    public void getAllBankLoan() {
        getRequest().queryPeerOrgs(UrlConstans.apiBaseUrl + "accep/getALlBankLoan")
                .enqueue(new BusinessPresenter$13(this));
    }

    /**
     * Passes the flag true to its callback. Both code-100000 and other responses reach
     * applyInfoView, through different view methods.
     */
    public void getSmUsers(String cusId, String serType) {
        getRequest().querySmUsers(UrlConstans.apiBaseUrl + "accep/getSmUsers", cusId, serType)
                .enqueue(new BusinessPresenter$14(this, true));
    }

    /**
     * isSuper is forwarded as the callback's flag, not sent with the request. Because the callback
     * picks its view by null checks, this works on presenters built with any of the views it
     * checks.
     */
    public void getAccepInfo(String accepId, String fromSource, boolean isSuper) {
        getRequest().queryLoanDetail(UrlConstans.apiBaseUrl + "accep/getAccepInfo", accepId, fromSource)
                .enqueue(new BusinessPresenter$15(this, isSuper));
    }

    /**
     * All four delete methods share removeById and differ only in the path and in which view's
     * clear method their callback calls; here the estate form is cleared.
     */
    public void deleteCusEstate(String accepId) {
        getRequest().removeById(UrlConstans.apiBaseUrl + "accep/delCusEstate", accepId).enqueue(new BusinessPresenter$16(this));
    }

    /**
     * On success, the car form on assetCarInfoView is cleared.
     */
    public void deleteCusCarInfo(String accepId) {
        getRequest().removeById(UrlConstans.apiBaseUrl + "accep/delCusCarInfo", accepId)
                .enqueue(new BusinessPresenter$17(this));
    }

    /**
     * On success, the form on addWarrantyInfoView is cleared.
     */
    public void deleteCusInsurance(String accepId) {
        getRequest().removeById(UrlConstans.apiBaseUrl + "accep/delCusInsurance", accepId)
                .enqueue(new BusinessPresenter$18(this));
    }

    /**
     * On success, the contacts on contactsInfoView are cleared.
     */
    public void deleteCusRelation(String accepId) {
        getRequest().removeById(UrlConstans.apiBaseUrl + "accep/delCusRelation", accepId)
                .enqueue(new BusinessPresenter$19(this));
    }

    /**
     * Sent through the request method cancelApply, with the flag true on the callback; success
     * hides the detail on loanDetailView.
     */
    public void saveApplyInfoToPc(String accepId, String userCode) {
        getRequest().cancelApply(UrlConstans.apiBaseUrl + "accep/saveApplyInfoToPc", accepId, userCode
        ).enqueue(new BusinessPresenter$22(this, true));
    }

    /**
     * Sent through markMessageRead; every successful response, whatever its code, is passed on to
     * loanHistoryView.
     */
    public void checkApplyInfo(String custId, String applyCode) {
        getRequest().markMessageRead(UrlConstans.apiBaseUrl + "accep/checkApplyInfo", custId, applyCode)
                .enqueue(new BusinessPresenter$23(this));
    }

    /**
     * There is one field per view interface. Each constructor assigns exactly one of them,
     * alongside the base presenter's view, and the callbacks read them through their outer
     * reference.
     */
    IBusiness.IApplyinfoView applyInfoView;
    IBusiness.ILoanDetailView loanDetailView;
    IBusiness.IAssetInfoView assetInfoView;
    IBusiness.ICompanyInfoView companyInfoView;
    IBusiness.IContactsInfoView contactsInfoView;
    IBusiness.IPeerInfoView peerInfoView;
    IBusiness.IPersonalInfoView personalInfoView;
    IBusiness.IProprietorInfoView proprietorInfoView;
    IBusiness.IWarrantyInfofoView warrantyInfoView;
    IBusiness.IAddWarrantyInfofoView addWarrantyInfoView;
    IBusiness.LoanApplyInfoView loanApplyInfoView;
    IBusiness.LoanHistroyView loanHistoryView;
    IBusiness.IAssetEstateInfoView assetEstateInfoView;
    IBusiness.IAssetCarInfoView assetCarInfoView;
    IBusiness.UpLoadDataView upLoadDataView;
}
