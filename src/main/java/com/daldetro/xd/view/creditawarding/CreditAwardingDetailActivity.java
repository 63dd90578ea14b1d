package com.daldetro.xd.view.creditawarding;

import android.os.Bundle;
import android.widget.TextView;

import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.response.AuthCreditDetail;
import com.daldetro.xd.presenter.creditawarding.AuthCreditListPresenter;
import com.daldetro.xd.presenter.creditawarding.IauthCreditList;
import com.daldetro.xd.utils.DataFormatUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;

/**
 * 授信详情：授信列表传入的记录 id
 */
public class CreditAwardingDetailActivity extends BaseActivity implements IauthCreditList.IcreditDetailView {

    private TextView infoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_detail);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), "授信详情", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        infoText = c(R.id.detail_tvInfo);
        AuthCreditListPresenter presenter = new AuthCreditListPresenter(this);
        a(presenter);
        presenter.getAuthCredit(e().getString("id"));
    }

    @Override
    public void onAuthCreditDetail(AuthCreditDetail result) {
        AuthCreditDetail.DataBean d = result.getData();
        infoText.setText("申请编号：" + d.getApplyNo()
                + "\n授信状态：" + d.getAuthCreditStateTxt()
                + "\n申请金额：" + StringUtil.formatAmount(d.getLoanAmt(), 2) + "元"
                + "\n申请期限：" + d.getLoanTerm() + "个月"
                + "\n借款用途：" + d.getLoanPurposeTxt()
                + "\n面签机构：" + d.getAppOrgName()
                + "\n申请时间：" + DataFormatUtils.formatDate(Long.parseLong(d.getCreateDate())));
    }
}
