/*
 * Shows one loan bill received as the "data" extra. The header lists overdue terms and days, term
 * progress, the contract amount and the repayment total, and a list below shows each period's
 * repayment record. For bills with accountState "02" a button appears whose handler, accountState,
 * opens the payoff certificate URL in WebLoadPDFActivity.
 */
package com.daldetro.xd.view.business;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.acmenxd.recyclerview.adapter.MultiItemTypeAdapter;
import com.acmenxd.recyclerview.adapter.SimpleAdapter;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.response.busniess.LoanBills;
import com.daldetro.xd.utils.DataFormatUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;

public class LoanBillsDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private MultiItemTypeAdapter adapter;
    private LoanBills.DataBean bill;

    TextView overFlagWithDayTv ;
    TextView contAmtTv ;
    TextView currentPeriodTv ;
    TextView eachTermAmtSumTv ;
    /**
     * Set only for settled bills. It stays null otherwise, so accountState falls back to its
     * toast.
     */
    private String payOffCertUrl = null ;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loanbills_detail);
        d(R.layout.layout_title) ;
        ViewUtils.setupTitleBar(g(), R.drawable.left, "还款详情", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish() ;
            }
        });
        loadBillDetail();
    }

    public void loadBillDetail()
    {
        Bundle extras = e();
        bill = (LoanBills.DataBean) extras.getSerializable("data");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        //逾期信息
        overFlagWithDayTv = (TextView) findViewById(R.id.overFlag_with_day)  ;
        eachTermAmtSumTv = (TextView) findViewById(R.id.eachTermAmtSum)  ;
        currentPeriodTv = (TextView) findViewById(R.id.current_period)  ;
        contAmtTv = (TextView) findViewById(R.id.contAmt)  ;

        // A literal-first equals, so a null accountState simply counts as unsettled and hides the
        // certificate button.
        if("02".equals(bill.getAccountState()))
        {
            payOffCertUrl = bill.getPayOffCertUrl()  ;
            c(R.id.btn_accountState).setVisibility(View.VISIBLE);


        }else
        {
            c(R.id.btn_accountState).setVisibility(View.GONE);
        }


        overFlagWithDayTv.setText("拖欠期数: "+bill.getArrTermSum()+"期               逾期天数："+bill.getArrDaysSum()+"天");
        // Shows currTerm minus one over loanTerm as the completed count, so currTerm 5 of a
        // 12-term loan reads "4/12".
        currentPeriodTv.setText((bill.getCurrTerm()-1)+""+"/"+bill.getLoanTerm());
        contAmtTv.setText(StringUtil.formatAmount(bill.getContAmt()));
        eachTermAmtSumTv.setText(StringUtil.formatAmount(bill.getRepayAmtSum()));


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SimpleAdapter<LoanBills.DataBean.RepayRecycleListBean>(this, recyclerView, R.layout.item_loanbills_detail, bill.getRepayRecycleList()) {
            @Override public void a(ViewHolder viewHolder, LoanBills.DataBean.RepayRecycleListBean data, int position) {

                TextView currTermTv = (TextView) viewHolder.a(R.id.currTerm) ;
                TextView dateTv = (TextView) viewHolder.a(R.id.currTermTime) ;
                TextView overFlag = (TextView) viewHolder.a(R.id.accountStateTxt) ;
                TextView loanState = (TextView) viewHolder.a(R.id.loan_billState) ;
                TextView amtTv = (TextView) viewHolder.a(R.id.loan_money) ;

                currTermTv.setText("第"+data.getPeriod()+"期") ;
                dateTv.setText("还款日期 "+ DataFormatUtils.formatDate(data.getRepayDate()));
                overFlag.setText(data.getOverFlag().equals("0") ? "" : "逾期");
                loanState.setText(data.getPayoffFlagTxt());
                // A payoffFlag of "00" shows the scheduled amount in red, and any other flag shows
                // the amount actually paid in grey.
                loanState.setTextColor(Color.parseColor(data.getPayoffFlag().equals("00") ? "#ff7676" : "#666666"));
                amtTv.setText(data.getPayoffFlag().equals("00") ? StringUtil.formatAmount(data.getEachTermAmtSum()) : StringUtil.formatAmount(data.getActualEachTermAmtSum()));

            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Takes a View so it can serve as a click handler. With a certificate URL it opens the PDF
     * screen, passing a title and the URL under keys read from string resources; without one it
     * shows a toast pointing to the account manager.
     */
    public void accountState(View v)
    {
        if(StringUtil.isNotEmpty(payOffCertUrl))
        {
            Bundle extras = new Bundle();
            extras.putString(getString(R.string.contPDFName),"结清证明");
            extras.putString(getString(R.string.pdfContPath),payOffCertUrl);
            a(WebLoadPDFActivity.class, extras);
        }else
        {
            Toaster.a("暂无此证明，请联系专属客户经理") ;
        }


    }


}
