package com.daldetro.xd.view.creditawarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.request.CreditAwardingRequest;
import com.daldetro.xd.presenter.creditawarding.CreditAwardingPresenter;
import com.daldetro.xd.presenter.creditawarding.InterCredit;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;

/**
 * 授信申请基本信息：产品列表选中的产品与模式，填写金额、期限、面签机构和推荐人后提交授信
 */
public class BasicAuthenticationActivity extends BaseActivity implements View.OnClickListener, InterCredit.IView {

    private static final int REQUEST_ORG = 1;

    private EditText loanAmtEdit, loanTermEdit, intrMobEdit;
    private TextView orgText;
    private String productId, modeType;
    private String orgCode, orgName;
    private CreditAwardingPresenter presenter;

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
        orgText.setOnClickListener(this);
        c(R.id.basic_btnSubmit).setOnClickListener(this);
        presenter = new CreditAwardingPresenter(this);
        a(presenter);
    }

    @Override
    public void onClick(View v) {
        ClickLimitUtils.setViewClickLimit(v, 2000L);
        switch (v.getId()) {
            case R.id.basic_tvOrg:
                startActivityForResult(new Intent(this, AddFaceOrgCodeActivity.class), REQUEST_ORG);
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
        if (StringUtil.isEmpty(orgCode)) {
            Toaster.a("请选择面签机构");
            return;
        }
        // 推荐人可不填，填了必须是手机号
        if (!StringUtil.isEmpty(intrMob) && !StringUtil.isMobileNumber(intrMob)) {
            Toaster.a("请输入正确的推荐人手机号");
            return;
        }
        CreditAwardingRequest request = new CreditAwardingRequest();
        request.setCertCode(DataContans.getIdNumber());
        request.setCustId(DataContans.getUserId());
        request.setProductId(productId);
        request.setModeType(modeType);
        request.setLoanAmt(loanAmt);
        request.setLoanTerm(loanTerm);
        request.setAppOrgCode(orgCode);
        request.setAppOrgName(orgName);
        request.setIntrMob(intrMob);
        presenter.submitCredit(request);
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
