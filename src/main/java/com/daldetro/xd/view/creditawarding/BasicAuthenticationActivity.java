package com.daldetro.xd.view.creditawarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.widget.LinearLayout;

import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.CreditAwardingRequest;
import com.daldetro.xd.model.response.FuShuAuthUrlResponse;
import com.daldetro.xd.model.response.GetOperatorUrlResponse;
import com.daldetro.xd.model.response.GetRong360AuthUrlEntity;
import com.daldetro.xd.model.response.productAuthResponse;
import com.daldetro.xd.model.response.busniess.LoanPruposeResponse;
import com.daldetro.xd.model.response.busniess.SmUsers;
import com.daldetro.xd.presenter.FuShuAuthUrlPresenter;
import com.daldetro.xd.presenter.GetOperatorUrlPresenter;
import com.daldetro.xd.presenter.GetRong360AuthUrlPresenter;
import com.daldetro.xd.presenter.IFuShuAuthUrl;
import com.daldetro.xd.presenter.IGetOperatorUrl;
import com.daldetro.xd.presenter.IGetRong360AuthUrl;
import com.daldetro.xd.presenter.creditawarding.CheckLoanPurposePresenter;
import com.daldetro.xd.presenter.creditawarding.CheckRefereePresenter;
import com.daldetro.xd.presenter.creditawarding.CreditAwardingPresenter;
import com.daldetro.xd.presenter.creditawarding.ILoanPurpose;
import com.daldetro.xd.presenter.creditawarding.IProductList;
import com.daldetro.xd.presenter.creditawarding.InterCredit;
import com.daldetro.xd.presenter.creditawarding.IrefereeView;
import com.daldetro.xd.presenter.creditawarding.ProductListPresenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.realname.OCRScanIdCardActivity;
import com.daldetro.xd.view.web.WebActivity;
import com.daldetro.xd.widget.wheelview.SelectCityPopWindowShow1;

import java.util.List;

/**
 * 基础认证：产品列表选中的产品要求的授权项（点击一项进入其认证），
 * 再填写金额、期限、借款用途、面签机构和推荐人后提交授信
 */
public class BasicAuthenticationActivity extends BaseActivity implements View.OnClickListener, InterCredit.IView,
        IProductList.IAuthView, ILoanPurpose.IView, IrefereeView.IView, IGetOperatorUrl.IView, IFuShuAuthUrl.IView,
        IGetRong360AuthUrl.IView {

    private static final int REQUEST_ORG = 1;

    private EditText loanAmtEdit, loanTermEdit, intrMobEdit;
    private TextView orgText, purposeText;
    private LinearLayout authContainer;
    private String productId, modeType;
    private String orgCode, orgName, loanPurpose;
    private CreditAwardingRequest request;
    private List<LoanPruposeResponse.DataBean> purposes;
    private CreditAwardingPresenter presenter;
    private ProductListPresenter authPresenter;
    private CheckRefereePresenter refereePresenter;
    private CheckLoanPurposePresenter purposePresenter;
    private GetOperatorUrlPresenter operatorPresenter;
    private FuShuAuthUrlPresenter fuShuPresenter;
    private GetRong360AuthUrlPresenter rong360Presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_authentication);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), "基本信息", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        Bundle bundle = e();
        productId = bundle.getString(getString(R.string.productId));
        modeType = bundle.getString(getString(R.string.modeType));
        // 与产品列表相同："0" 极速模式，"1" 工薪模式，其他为同业模式
        TextView modeText = c(R.id.basic_tvMode);
        modeText.setText("0".equals(modeType) ? "极速模式" : "1".equals(modeType) ? "工薪模式" : "同业模式");
        loanAmtEdit = c(R.id.basic_etLoanAmt);
        loanTermEdit = c(R.id.basic_etLoanTerm);
        orgText = c(R.id.basic_tvOrg);
        intrMobEdit = c(R.id.basic_etIntrMob);
        purposeText = c(R.id.basic_tvPurpose);
        authContainer = c(R.id.basic_llAuths);
        orgText.setOnClickListener(this);
        purposeText.setOnClickListener(this);
        c(R.id.basic_btnSubmit).setOnClickListener(this);
        presenter = new CreditAwardingPresenter(this);
        authPresenter = new ProductListPresenter((IProductList.IAuthView) this);
        refereePresenter = new CheckRefereePresenter(this);
        purposePresenter = new CheckLoanPurposePresenter(this);
        operatorPresenter = new GetOperatorUrlPresenter(this);
        fuShuPresenter = new FuShuAuthUrlPresenter(this);
        rong360Presenter = new GetRong360AuthUrlPresenter(this);
        a(presenter, authPresenter, refereePresenter, purposePresenter, operatorPresenter, fuShuPresenter, rong360Presenter);
        purposePresenter.loadLoanPurpose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从各项认证返回时重新查询授权状态
        authPresenter.loadAuthList(DataContans.getUserId(), null, null, productId, true);
    }

    @Override
    public void onProductAuth(productAuthResponse result) {
        authContainer.removeAllViews();
        if (result.getData() == null) {
            return;
        }
        for (final productAuthResponse.DataBean bean : result.getData()) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_basic_auth, authContainer, false);
            item.setText(bean.getAuthName() + ("1".equals(bean.getAuthState()) ? "  已认证" : "  去认证"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAuthStep(bean.getAuthCode());
                }
            });
            authContainer.addView(item);
        }
    }

    /**
     * 各授权项的认证：实名进入身份证识别，运营商、社保公积金与融360打开第三方授权页面；定位与通讯录为进入本页前已申请的权限
     */
    private void openAuthStep(String authCode) {
        if ("realName".equals(authCode)) {
            a(OCRScanIdCardActivity.class);
        } else if ("operator".equals(authCode)) {
            operatorPresenter.requestOperatorUrl(true, DataContans.getIdNumber(), DataContans.getPhoneNumber(), DataContans.getRealName());
        } else if ("fund".equals(authCode)) {
            fuShuPresenter.requestFuShuAuthUrl(DataContans.getRealName(), DataContans.getIdNumber(), DataContans.getPhoneNumber(), null);
        } else if ("rong360".equals(authCode)) {
            rong360Presenter.requestRong360AuthUrl(DataContans.getRealName(), DataContans.getIdNumber(), DataContans.getPhoneNumber());
        }
    }

    @Override
    public void showOperatorUrl(GetOperatorUrlResponse response) {
        a(WebActivity.class, UrlConstans.buildWebBundle(response.getData().getUrl()));
    }

    @Override
    public void showFuShuAuthUrl(FuShuAuthUrlResponse response) {
        a(WebActivity.class, UrlConstans.buildWebBundle(response.getData().getUrl()));
    }

    @Override
    public void showRong360AuthUrl(GetRong360AuthUrlEntity response) {
        a(WebActivity.class, UrlConstans.buildWebBundle(response.getData().getUrl()));
    }

    @Override
    public void onLoanPurposeLoaded(LoanPruposeResponse result) {
        purposes = result.getData();
    }

    private void showPurposes() {
        if (purposes == null) {
            return;
        }
        final String[] names = new String[purposes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = purposes.get(i).getName();
        }
        SelectCityPopWindowShow1 popup = new SelectCityPopWindowShow1(this, names);
        popup.setOnSelectedResultInterface(new SelectCityPopWindowShow1.OnSelectedResultInterface() {
            @Override
            public void onSelectedResult(int position) {
                loanPurpose = purposes.get(position).getCode();
                purposeText.setText(names[position]);
            }
        });
        popup.show(purposeText);
    }

    @Override
    public void onClick(View v) {
        ClickLimitUtils.setViewClickLimit(v, 2000L);
        switch (v.getId()) {
            case R.id.basic_tvOrg:
                startActivityForResult(new Intent(this, AddFaceOrgCodeActivity.class), REQUEST_ORG);
                break;
            case R.id.basic_tvPurpose:
                showPurposes();
                break;
            case R.id.basic_btnSubmit:
                submit();
                break;
        }
    }

    private void submit() {
        String loanAmt = loanAmtEdit.getText().toString().trim();
        String loanTerm = loanTermEdit.getText().toString().trim();
        String intrMob = intrMobEdit.getText().toString().trim();
        if (StringUtil.isEmpty(loanAmt)) {
            Toaster.a("请填写申请金额");
            return;
        }
        if (StringUtil.isEmpty(loanTerm)) {
            Toaster.a("请填写申请期限");
            return;
        }
        if (StringUtil.isEmpty(loanPurpose)) {
            Toaster.a("请选择借款用途");
            return;
        }
        if (StringUtil.isEmpty(orgCode)) {
            Toaster.a("请选择面签机构");
            return;
        }
        // 推荐人可不填，填了必须是手机号
        if (!StringUtil.isEmpty(intrMob) && !StringUtil.isMobileNumber(intrMob)) {
            Toaster.a("请输入正确的推荐人手机号");
            return;
        }
        request = new CreditAwardingRequest();
        request.setCertCode(DataContans.getIdNumber());
        request.setCustId(DataContans.getUserId());
        request.setProductId(productId);
        request.setModeType(modeType);
        request.setLoanAmt(loanAmt);
        request.setLoanTerm(loanTerm);
        request.setAppOrgCode(orgCode);
        request.setAppOrgName(orgName);
        request.setLoanPurpose(loanPurpose);
        request.setIntrMob(intrMob);
        // 填了推荐人时先查到推荐人再提交
        if (StringUtil.isEmpty(intrMob)) {
            presenter.submitCredit(request);
        } else {
            refereePresenter.checkReferee(intrMob, "AX02");
        }
    }

    @Override
    public void showSmUsers(SmUsers body) {
        request.setIntrMobName(body.getData().get(0).getUserName());
        presenter.submitCredit(request);
    }

    @Override
    public void onNoReferee() {
        Toaster.a("未查询到该推荐人，请核对手机号");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 面签机构页返回 orgName 与 orgCode
        if (requestCode == REQUEST_ORG && resultCode == RESULT_OK && data != null) {
            orgName = data.getStringExtra("orgName");
            orgCode = data.getStringExtra("orgCode");
            orgText.setText(orgName);
        }
    }

    @Override
    public void showCredit() {
        a(CreditAwardingSucceedActivity.class);
        finish();
    }

    /**
     * 授信提交失败，服务器信息由 presenter 提示，表单保留以便修改后重新提交
     */
    public void onCreditFailed() {
    }
}
