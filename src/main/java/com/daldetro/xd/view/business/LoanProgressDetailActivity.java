/*
 * Shows the progress timeline built by LoanProgressActivity for one loan. initView reads the
 * launching Bundle's step list, loan amount, product label and contract amount, fills the header
 * views, and binds one row per step. Each row picks its marker drawable, date visibility and
 * bottom connector from the step's reached flag and from its position counted from the end of the
 * list.
 */
package com.daldetro.xd.view.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.recyclerview.adapter.MultiItemTypeAdapter;
import com.acmenxd.recyclerview.adapter.SimpleAdapter;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.request.business.LoanProgressMonedl;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class LoanProgressDetailActivity extends BaseActivity  {

    TextView orderTypeView;
    TextView orderMoneyView;
    private RecyclerView recyclerView;
    private MultiItemTypeAdapter adapter;
    List<LoanProgressMonedl> detailList= new ArrayList<>();

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loanprogres_detail);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left,"进度详情", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

        });
        initView();
    }

    public void initView() {

        Bundle bundle =e();
        // The step list arrives as a Serializable under the loanDetail key and is cast without a
        // check.
        detailList = (List<LoanProgressMonedl>) bundle.getSerializable(getString(R.string.loanDetail));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        orderTypeView = (TextView) findViewById(R.id.order_type);
        orderMoneyView = (TextView) findViewById(R.id.order_money);
        TextView contMoneTextView = (TextView) findViewById(R.id.cont_money);
        String loanMoney =bundle.getString(getString(R.string.loanMoney));
        String orderType =bundle.getString(getString(R.string.loanOrderType));
        // Shows "0.00" when the contract amount key is absent.
        contMoneTextView.setText(bundle.getString(getString(R.string.loanContMoney),"0.00"));
        orderMoneyView.setText(loanMoney);
        orderTypeView.setText(orderType);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The same detailList field feeds the adapter and the size arithmetic in the binder.
        adapter = new SimpleAdapter<LoanProgressMonedl>(this, recyclerView, R.layout.item_loanprogress_detail, detailList) {
            @Override
            public void a(ViewHolder viewHolder, LoanProgressMonedl dataBean, int position) {
                TextView stateTxt = (TextView) viewHolder.a(R.id.order_state);
                TextView time = (TextView) viewHolder.a(R.id.order_time);
                ImageView viewImage = (ImageView) viewHolder.a(R.id.view);
                viewHolder.a(R.id.view_top);
                View viewBottom = (View) viewHolder.a(R.id.view_bottom);
                stateTxt.setText(dataBean.getLoanProcessTxt());
                // Date text is only written for steps that carry a time.
                if (!StringUtil.isEmpty(dataBean.getTime())){
                    time.setText("日期："+dataBean.getTime());
                }
                // Dates may appear only on the rows 5, 3 and 1 from the end, which are the
                // approval, disbursement and settlement steps. That holds whether the list has
                // seven entries (positions 2, 4 and 6) or six for mode type 6 (positions 1, 3 and
                // 5). Even on those rows the date shows only once the step is reached, and
                // INVISIBLE keeps the row height.
                if (position==detailList.size()-5 || position==detailList.size()-3 || position==detailList.size()-1){
                    if (dataBean.isShow()){
                        time.setVisibility(View.VISIBLE);
                    }else {
                        time.setVisibility(View.INVISIBLE);
                    }
                }else {
                    time.setVisibility(View.INVISIBLE);
                }


                // The last row has no connector below it, which closes the timeline.
                if (position==detailList.size()-1){
                    viewBottom.setVisibility(View.GONE);
                }else {
                    viewBottom.setVisibility(View.VISIBLE);
                }

                // Reached steps get the selected marker and the rest get the normal one.
                if (dataBean.isShow()){
                    viewImage.setBackground(getResources().getDrawable(R.drawable.loan_progress_seleceor));
                }else {
                    viewImage.setBackground(getResources().getDrawable(R.drawable.loan_progress_normal));

                }

            }
        };
       recyclerView.setAdapter(adapter);

    }

}
