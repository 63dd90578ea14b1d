/*
 * Runs a loan application form split into sections, where each section is a fragment swapped into
 * one container when its tab TextView in a right-hand drawer is clicked. The intent's "type" extra
 * picks one of three layouts, the fragment list and the length of sectionDone, whose indices match
 * both currentTab and the fragments list. Fragments call back through the listener methods: a save
 * marks its section done and clicks the next tab, while restored or deleted data raises or clears
 * flags and check icons. submit walks the flags in order and sends the user to the first
 * unfinished tab; only when every required section is done does it ask BusinessPresenter to save
 * the application.
 */
package com.daldetro.xd.view.business;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.base.BaseFragment;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;
import com.daldetro.xd.presenter.ILoanApply;
import com.daldetro.xd.presenter.business.BusinessPresenter;
import com.daldetro.xd.presenter.business.IBusiness;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.view.fragments.loandetail.ApplyInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.AssetInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.CompanyInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.ContactsInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.PeerInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.PersonalInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.ProprietorInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.UpLoadDataFragment;
import com.daldetro.xd.view.fragments.loandetail.WarrantyInfoFragment;

import java.util.ArrayList;

public class LoanDetailActivity extends BaseActivity
        implements View.OnClickListener, IBusiness.ILoanDetailView, ILoanApply.OnUpLoadHaveDataListener, ILoanApply.OnInitTagFlayListener, ILoanApply.OnFragmentSaveListener, ILoanApply.OnDeleteAllListener, ILoanApply.OnSoftKeboardShowListener {
    /**
     * Public static, so one value is shared by every instance and is read without an instance
     * (onDeleteAll uses LoanDetailActivity.loanType). onCreate overwrites loanType from the intent
     * and resets the three ids to null, so values from an earlier screen do not carry over.
     */
    public static String loanType = "0";
    public static String loanId = null;
    public static String applyNo = null;
    public static String productId = null;
    private View backButton;

    private TextView applyTab, personalTab, companyTab, contactsTab, assetTab, proprietorTab, warrantyTab, peerTab, uploadTab;
    private ImageView applyIcon, personalIcon, companyIcon, contactsIcon, assetIcon, proprietorIcon, warrantyIcon, peerIcon, uploadIcon;
    private View menuButton;
    private DrawerLayout drawerLayout;
    private FragmentManager fragmentManager;
    private ArrayList<BaseFragment> fragments;
    /**
     * Stays true only until the first tab click, which is the programmatic applyTab click in
     * initData. That click leaves the drawer open, and every later tab click closes it.
     */
    private boolean firstClick = true;
    private int currentTab = 0;
    /**
     * Starts at -1 so the first tab click always differs from currentTab and loads fragment 0.
     */
    private int lastTab = -1;
    private int selectedColor, normalColor, disabledColor;
    private Button commitButton;
    private BusinessPresenter businessPresenter;
    /**
     * Index per section: 0 apply, 1 personal, 2 company, 3 contacts, 4 asset, 5 proprietor. For
     * type "1", 6 is upload (length 7). For "2" and "3", 6 is peer or warranty and 7 is upload
     * (length 8). The last index is always the upload section.
     */
    private boolean[] sectionDone;
    private UpLoadDataFragment uploadFragment;
    private boolean hasProprietor;
    private TextView selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only "1", "2" and "3" continue. Any other value, including the default "0" when the
        // extra is absent, finishes and returns before initViews runs. Later code can therefore
        // rely on one of these three types and on sectionDone being assigned.
        loanType = getIntent().getExtras().getString("type", "0");
        switch (loanType) {
            case "1":
                setContentView(R.layout.activity_loan_detail_credit);
                break;
            case "2": //同业
                setContentView(R.layout.activity_loan_detail_peer);
                break;
            case "3": //保证
                setContentView(R.layout.activity_loan_detail_warranty);
                break;
            default:
                finish();
                return;
        }
        loanId = null;
        applyNo = null;
        productId = null;
        selectedColor = getResources().getColor(R.color.color_2da8e1);
        normalColor = getResources().getColor(R.color.color_333333);
        disabledColor = getResources().getColor(R.color.color_999999);
        initViews();
        bindListeners();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(a, "onResume: " + SystemClock.currentThreadTimeMillis());

    }

    private void initData() {
        businessPresenter = new BusinessPresenter(this);
        a(businessPresenter);
        Log.e(a, "start: " + SystemClock.currentThreadTimeMillis());

        loanType = getIntent().getExtras().getString("type", "0");
        fragments = new ArrayList<>();
        ApplyInfoFragment applyInfoFragment = new ApplyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", loanType);
        applyInfoFragment.setArguments(bundle);
        fragments.add(applyInfoFragment);
        fragments.add(new PersonalInfoFragment());
        fragments.add(new CompanyInfoFragment());
        fragments.add(new ContactsInfoFragment());
        fragments.add(new AssetInfoFragment());
        fragments.add(new ProprietorInfoFragment());
        // No default branch is needed because onCreate has already finished the activity for any
        // other type.
        switch (loanType) {
            case "1":
                sectionDone = new boolean[7];
                break;
            case "2":
                sectionDone = new boolean[8];
                PeerInfoFragment peerInfoFragment = new PeerInfoFragment();
                fragments.add(peerInfoFragment);
                break;
            case "3":
                WarrantyInfoFragment warrantyInfoFragment = new WarrantyInfoFragment();
                fragments.add(warrantyInfoFragment);
                sectionDone = new boolean[8];
                break;
        }
        // The asset section counts as done from the start, and submit has no prompt for index 4.
        sectionDone[4] = true;
        uploadFragment = new UpLoadDataFragment();
        fragments.add(uploadFragment);
        fragmentManager = getSupportFragmentManager();
        // This must run after bindListeners, because setOnClickListener makes a view clickable
        // again. The proprietor tab then ignores touches until personal info reports a proprietor,
        // although performClick still reaches the listener.
        proprietorTab.setClickable(false);
        // The drawer starts closed, so this click opens it. The applyTab click then loads fragment
        // 0, and because firstClick is still true the drawer stays open.
        menuButton.performClick();
        applyTab.performClick();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        applyTab.setOnClickListener(this);
        personalTab.setOnClickListener(this);
        companyTab.setOnClickListener(this);
        contactsTab.setOnClickListener(this);
        assetTab.setOnClickListener(this);
        proprietorTab.setOnClickListener(this);
        // The warranty and peer tabs exist only in their own layouts, so the lookups for the other
        // types can return null.
        if (null != warrantyTab) {
            warrantyTab.setOnClickListener(this);
        }
        if (null != peerTab) {
            peerTab.setOnClickListener(this);
        }
        uploadTab.setOnClickListener(this);
    }

    private void initViews() {
        commitButton = (Button) c(R.id.btn_commit);
        backButton = c(R.id.layout_title_ivBack);
        menuButton = c(R.id.layout_title_ivRight);

        applyTab = (TextView) c(R.id.applyInfo);
        personalTab = (TextView) c(R.id.personalInfo);
        companyTab = (TextView) c(R.id.companyInfo);
        contactsTab = (TextView) c(R.id.contactsInfo);
        assetTab = (TextView) c(R.id.assetInfo);
        proprietorTab = (TextView) c(R.id.proprietorInfo);
        warrantyTab = (TextView) c(R.id.warrantyInfo);
        peerTab = (TextView) c(R.id.peerInfo);
        uploadTab = (TextView) c(R.id.upLoadData);

        applyIcon = (ImageView) c(R.id.iv_apply);
        personalIcon = (ImageView) c(R.id.iv_personal);
        companyIcon = (ImageView) c(R.id.iv_company);
        contactsIcon = (ImageView) c(R.id.iv_contacts);
        assetIcon = (ImageView) c(R.id.iv_asset);
        proprietorIcon = (ImageView) c(R.id.iv_proprietor);
        warrantyIcon = (ImageView) c(R.id.iv_warranty);
        peerIcon = (ImageView) c(R.id.iv_peer);
        uploadIcon = (ImageView) c(R.id.iv_upLoadData);

        drawerLayout = (DrawerLayout) c(R.id.drawerLayout_loanDetail);
        // The lock mode blocks swipe gestures on the right drawer, so only the menu button opens
        // or closes it.
        drawerLayout.setScrimColor(0x21000000);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
    }

    @Override
    public void onClick(View v) {
        ClickLimitUtils.setViewClickLimit(v, 1000L);
        // Maps the clicked tab to a section index. Warranty and peer both map to 6 because a
        // layout holds only one of them. Upload maps to the last index: 6 for type "1" and 7
        // otherwise.
        switch (v.getId()) {
            case R.id.applyInfo:
                currentTab = 0;
                break;
            case R.id.personalInfo:
                currentTab = 1;
                break;
            case R.id.companyInfo:
                currentTab = 2;
                break;
            case R.id.contactsInfo:
                currentTab = 3;
                break;
            case R.id.assetInfo:
                currentTab = 4;
                break;
            case R.id.proprietorInfo:
                currentTab = 5;
                break;
            case R.id.warrantyInfo:
                currentTab = 6;
                break;
            case R.id.peerInfo:
                currentTab = 6;
                break;
            case R.id.upLoadData:
                if ("1".equals(loanType))
                    currentTab = 6;
                else
                    currentTab = 7;
                break;
            case R.id.layout_title_ivBack:
                Dialog.Builder builder = new Dialog.Builder(getContext());
                builder.b("您尚未填写完成，是否返回？");
                builder.a(false);
                builder.a("返回", new Dialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.b("继续填写", new Dialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                });
                builder.a().show();
                // Returns so the dialog choice is not followed by the tab-switching code below,
                // which casts v to TextView.
                return;
            case R.id.layout_title_ivRight:
                if (drawerLayout.isDrawerOpen(Gravity.END))
                    drawerLayout.closeDrawer(Gravity.END);
                else
                    drawerLayout.openDrawer(Gravity.END);
                return;
            case R.id.btn_commit:
                ClickLimitUtils.setViewClickLimit(commitButton, 2000L);
                submit();
                return;
        }

        // Only tab clicks reach this point, so v is always one of the tab TextViews.
        if (firstClick)
            firstClick = false;
        else
            drawerLayout.closeDrawer(Gravity.END);
        // Clicking the tab that is already shown does not replace the fragment again. Otherwise
        // the new tab is highlighted and the previous one is reset to the normal color.
        if (lastTab != currentTab) {
            TextView textView = (TextView) v;
            textView.setTextColor(selectedColor);
            if (selectedTab != null) {
                selectedTab.setTextColor(normalColor);
            }
            fragmentManager.beginTransaction().replace(R.id.framelayout_container, fragments.get(currentTab)).commit();
            lastTab = currentTab;
            selectedTab = textView;
        }
    }


    private void submit() {
        // The loop stops before the last index; the upload flag is checked after it. For type "3"
        // (length 8) it checks indices 0 to 6 and then 7. For type "1" (length 7) it stops at 5.
        // Index 4 has no prompt, and index 5 blocks only when a proprietor exists.
        for (int i = 0, size = this.sectionDone.length - 1; i < size; i++) {
            if (!this.sectionDone[i]) {
                switch (i) {
                    case 0:
                        showTip("请完善申请信息", applyTab);
                        return;
                    case 1:
                        showTip("请完善个人信息", personalTab);
                        return;
                    case 2:
                        showTip("请完善单位信息", companyTab);
                        return;
                    case 3:
                        showTip("请完善联系人信息", contactsTab);
                        return;
                    case 5:
                        if (this.hasProprietor) {
                            showTip("请完善私营业主信息", this.proprietorTab);
                            return;
                        }
                        break;
                    case 6:
                        if (loanType.equals("1")) {
                            showTip("请完善资料上传信息", this.uploadTab);
                        } else if (loanType.equals("3")) {
                            showTip("请完善保单信息", this.warrantyTab);
                        } else if (loanType.equals("2")) {
                            showTip("请完善同业信息", this.peerTab);
                        }
                        return;
                }
            }
        }
        // All earlier sections passed, so only the upload flag decides between saving and
        // prompting.
        if (this.sectionDone[this.sectionDone.length - 1]) {
            this.businessPresenter.saveApplyInfoToPc(loanId, DataContans.getIdNumber());
        } else {
            showTip("请完善资料上传信息", this.uploadTab);
        }
    }

    @Override
    public void onFragmentSave(boolean hasProprietor) {
        // currentTab is the section whose fragment is showing. Its flag is set and the next tab is
        // clicked. For example, saving personal info with a proprietor clears flag 5, enables the
        // proprietor tab and moves on to company.
        this.sectionDone[currentTab] = true;
        switch (currentTab) {
            case 0:
                this.personalTab.performClick();
                this.applyIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.hasProprietor = hasProprietor;
                if (hasProprietor) {
                    this.sectionDone[5] = false;//5是私营业主。私营业主未完成前，将完成标志设为未完成
                    this.proprietorTab.setClickable(true);
                    this.proprietorTab.setTextColor(this.normalColor);
                } else {
                    this.proprietorTab.setClickable(false);
                    this.proprietorTab.setTextColor(this.disabledColor);
                }
                this.companyTab.performClick();
                this.personalIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.contactsTab.performClick();
                this.companyIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.assetTab.performClick();
                this.contactsIcon.setVisibility(View.VISIBLE);
                break;
            case 4:
                // The proprietor tab is clickable only when personal info reported a proprietor.
                // Otherwise the proprietor section is skipped.
                if (this.proprietorTab.isClickable())
                    this.proprietorTab.performClick();
                else
                    this.openLastTab();
                this.assetIcon.setVisibility(View.VISIBLE);
                break;
            case 5:
                this.openLastTab();
                this.proprietorIcon.setVisibility(View.VISIBLE);
                break;
            case 6:
                // For type "1", index 6 is upload, the last section, so there is nothing to
                // advance to. For the other types, 6 is warranty or peer and upload comes next.
                if (loanType.equals("1")) {
                    Toaster.a("保存成功");
                    uploadIcon.setVisibility(View.VISIBLE);
                } else if (loanType.equals("3")) {
                    uploadTab.performClick();
                    warrantyIcon.setVisibility(View.VISIBLE);
                } else if (loanType.equals("2")) {
                    uploadTab.performClick();
                    peerIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                Toaster.a("保存成功");
                uploadIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Clicks the section that follows proprietor: upload for type "1", and warranty or peer for
     * the other two types.
     */
    private void openLastTab() {
        if (loanType.equals("1"))
            uploadTab.performClick();
        else if (loanType.equals("3"))
            warrantyTab.performClick();
        else if (loanType.equals("2"))
            peerTab.performClick();
    }

    /**
     * Shows str in a dialog whose confirm button dismisses it and clicks v, taking the user to the
     * incomplete section's tab.
     */
    private void showTip(String str, final View v) {
        Dialog.Builder builder = new Dialog.Builder(this);
        builder.b(str);
        builder.a("确定", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                dialog.dismiss();
                v.performClick();
            }
        }).a(false);
        builder.a().show();
    }

    @Override
    public void hideLoanDetail() {
        Dialog.Builder builder = new Dialog.Builder(this);
        builder.b("您已在我平台完成业务受理,我司工作人员将会尽快与您联系！");
        builder.a("确定", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                dialog.dismiss();
                LoanDetailActivity.this.finish();
            }
        }).a(false);
        builder.a().show();
    }

    @Override
    public void showLoanDetail(QueryLoanDetailInfo queryLoanDetailInfo) {
    }

    @Override
    public void onDeleteAll(int position) {
        switch (position) {
            case 1:
                this.sectionDone[4] = false;
                this.assetIcon.setVisibility(View.INVISIBLE);
                break;
            case 2:
                this.sectionDone[3] = false;
                this.contactsIcon.setVisibility(View.INVISIBLE);
                break;
            case 3:
                this.sectionDone[6] = false;
                this.warrantyIcon.setVisibility(View.INVISIBLE);
                break;
            case 4:
                this.uploadIcon.setVisibility(View.INVISIBLE);
                if (LoanDetailActivity.loanType.equals("1"))
                    this.sectionDone[6] = false;
                else
                    this.sectionDone[7] = false;
                break;
        }
    }

    @Override
    public void onInitTagFlay(boolean[] sectionDone, boolean hasProprietor) {
        if (sectionDone[0]) {
            applyIcon.setVisibility(View.VISIBLE);
            this.sectionDone[0] = true;
        }
        if (sectionDone[1]) {
            personalIcon.setVisibility(View.VISIBLE);
            this.sectionDone[1] = true;
        }
        if (sectionDone[2]) {
            companyIcon.setVisibility(View.VISIBLE);
            this.sectionDone[2] = true;
        }
        if (sectionDone[3]) {
            this.contactsIcon.setVisibility(View.VISIBLE);
            this.sectionDone[3] = true;
        }
        if (sectionDone[4]) {
            assetIcon.setVisibility(View.VISIBLE);
            this.sectionDone[4] = true;
        }
        if (hasProprietor) {
            this.hasProprietor = hasProprietor;
            this.proprietorTab.setClickable(true);
            this.proprietorTab.setTextColor(this.normalColor);
            if (sectionDone[5]) {
                this.sectionDone[5] = true;
                this.proprietorIcon.setVisibility(View.VISIBLE);
            } else {
                this.sectionDone[5] = false;
            }
        } else {
            // With no proprietor, index 5 counts as done so submit does not block on it. The
            // hasProprietor field is updated only in the true branch.
            this.sectionDone[5] = true;
        }
        // Index 6 is copied only for types "2" and "3". For type "1" it is the upload flag, which
        // onUploadHaveData sets.
        if (!"1".equals(loanType) && sectionDone[6]) {
            this.sectionDone[6] = true;
            if ("2".equals(loanType)) {
                this.peerIcon.setVisibility(View.VISIBLE);
            }
            if ("3".equals(loanType)) {
                this.warrantyIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUploadHaveData() {
        this.uploadIcon.setVisibility(View.VISIBLE);
        if ("1".equals(loanType)) {
            this.sectionDone[6] = true;
        } else {
            this.sectionDone[7] = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
