/*
 * Lists the user's loan bills. onCreate asks LoanProgressPresenter for bills keyed by the stored
 * ID number. showLoanBills either hands the returned list to the adapter or shows an empty-state
 * layout. Tapping a row sends that bill as the Serializable extra "data" to
 * LoanBillsDetailActivity, which reads it back under the same key.
 */
package com.daldetro.xd.view.business;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.recyclerview.adapter.MultiItemTypeAdapter;
import com.acmenxd.recyclerview.adapter.SimpleAdapter;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.acmenxd.recyclerview.listener.AddItemListener;
import com.acmenxd.recyclerview.listener.ItemCallback;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.busniess.LoanBills;
import com.daldetro.xd.presenter.business.ILoanBills;
import com.daldetro.xd.presenter.business.LoanProgressPresenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoanBillsActivity extends BaseActivity implements ILoanBills.IView{

    LinearLayout nullWorkLayout;
    private RecyclerView recyclerView;
    private MultiItemTypeAdapter adapter;
    /**
     * Starts empty so the adapter can be built before data exists. showLoanBills reassigns it, and
     * the click handler indexes this field, so row positions refer to the latest response.
     */
    private List<LoanBills.DataBean> bills = new ArrayList<>();
    LoanProgressPresenter presenter ;


    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loanprogress);
        d(R.layout.layout_title) ;
        ViewUtils.setupTitleBar(g(), R.drawable.left, "还款信息", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish() ;
            }
        });

        initViews() ;
        initPresenter();

    }

    public void initPresenter()
    {
        presenter = new LoanProgressPresenter(this) ;
        a(presenter);
        presenter.loadLoanBills(DataContans.getIdNumber());

    }

    public void initViews()
    {

        nullWorkLayout = (LinearLayout) findViewById(R.id.null_work) ;
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Taps are throttled for 2000 ms, and the bill at the tapped position is cast to
        // Serializable for the extras bundle.
        new AddItemListener(recyclerView, new ItemCallback() {
            @Override
            public void onClick(RecyclerView.ViewHolder vh, int position) {
                ClickLimitUtils.setViewClickLimit(vh.itemView, 2000);
                Bundle extras = new Bundle();
                extras.putSerializable("data", (Serializable) bills.get(position));
                a(LoanBillsDetailActivity.class, extras);

            }
        });

        adapter = new SimpleAdapter<LoanBills.DataBean>(this, recyclerView, R.layout.item_loanbills, bills) {
            @Override public void a(ViewHolder viewHolder, LoanBills.DataBean data, int position) {

                TextView loanTypeTv = (TextView) viewHolder.a(R.id.loan_type) ;
                TextView loanMoneyTv = (TextView) viewHolder.a(R.id.loan_money) ;
                TextView orderTypeTv = (TextView) viewHolder.a(R.id.order_type) ;
                TextView billStateTv = (TextView) viewHolder.a(R.id.loan_billState) ;

                // A blank product text falls back to the credit-loan label.
                if(StringUtil.isEmpty(data.getProductOptionalTxt()))
                {
                    loanTypeTv.setText("信用贷") ;
                }else
                {
                    loanTypeTv.setText(data.getProductOptionalTxt());
                }

                loanMoneyTv.setText(StringUtil.formatAmount(data.getContAmt()));


                // An overFlag of "0" shows no tag, and any other value shows the overdue label. An
                // accountState of "02" shows settled in grey, and anything else shows repaying in
                // red.
                orderTypeTv.setText(data.getOverFlag().equals("0") ? "" : "逾期");

                billStateTv.setText(data.getAccountState().equals("02") ? "已结清" :"还款中");
                billStateTv.setTextColor(Color.parseColor(data.getAccountState().equals("02") ? "#666666" :"#ff7676"));
            }
        };



        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoanBills(LoanBills loanBills) {
        bills = loanBills.getData();

        // On an empty list the recycler is hidden and the empty-state layout shown; the adapter is
        // not updated, so it keeps whatever rows it had.
        if(bills.size() > 0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            nullWorkLayout.setVisibility(View.GONE);
            adapter.a(bills);
            adapter.notifyDataSetChanged();

        }else
        {
            recyclerView.setVisibility(View.GONE);
            nullWorkLayout.setVisibility(View.VISIBLE);
        }

    }
}
