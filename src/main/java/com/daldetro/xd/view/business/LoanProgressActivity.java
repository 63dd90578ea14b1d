/*
 * Lists the user's loan applications and, on a tap, builds a step-by-step progress timeline for
 * the chosen loan. It then opens LoanProgressDetailActivity with that timeline. onCreate sets up
 * the title bar and runs initView to wire the list and click handler. It then calls loadProgress,
 * which asks LoanProgressPresenter for data keyed by DataContans.getIdNumber(), and the presenter
 * answers through showLoanProgress. progressList is shared by the row adapter, the click handler
 * and showLoanProgress. The click handler turns one entry's numeric progress code into
 * LoanProgressMonedl steps and packs them, with the formatted amounts, into a Bundle.
 */
package com.daldetro.xd.view.business;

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
import com.daldetro.xd.model.request.business.LoanProgressMonedl;
import com.daldetro.xd.model.response.busniess.LoanProgress;
import com.daldetro.xd.presenter.business.ILoanProgress;
import com.daldetro.xd.presenter.business.LoanProgressPresenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.DataFormatUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoanProgressActivity extends BaseActivity implements ILoanProgress.IView {

    private RecyclerView recyclerView;
    private MultiItemTypeAdapter adapter;
    LoanProgressPresenter presenter;
    /**
     * Replaced as a whole in showLoanProgress, so click positions index into whatever list the
     * server returned last.
     */
    private List<LoanProgress.DataBean> progressList = new ArrayList<>();
    LinearLayout emptyView;
    //进度索引详情
    int[] statusIndexes = new int[]{0,1,2,4,5,7,8};
    /**
     * Reused on every tap: cleared first, refilled with at most one step per status index, then
     * put into the Bundle as a Serializable, which works because it is an ArrayList.
     */
    List<LoanProgressMonedl> detailList =new ArrayList<>();

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loanprogress);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left,"进度查询", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

        });
        // initView must run before loadProgress because showLoanProgress touches recyclerView,
        // emptyView and adapter.
        initView();
        loadProgress();
    }

    public void loadProgress() {
        // A new presenter is created on each call and passed to a before the request is sent.
        presenter = new LoanProgressPresenter(this);
        a(presenter);
        presenter.loadLoanProgress(DataContans.getIdNumber());
    }

    public void initView() {
        emptyView = (LinearLayout) findViewById(R.id.null_work);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        //列表的Item点击回调
        new AddItemListener(recyclerView, new ItemCallback() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                //防止双击
                ClickLimitUtils.setViewClickLimit(holder.itemView,2000L);
                // Cleared up front so a second tap does not append to the previous loan's steps.
                detailList.clear();
                if (!progressList.isEmpty()){
                    LoanProgress.DataBean data =progressList.get(position);
                    // The server's progress code is stored as a string, and Integer.valueOf throws
                    // NumberFormatException if it is not numeric; the result is compared with each
                    // status index below.
                    int loanProgress = Integer.valueOf(data.getLoanProgress());
                    Bundle bundle = new Bundle();
                    // Every status index is visited whatever the progress, so the detail list
                    // always holds the whole timeline; only the reached flag and some labels
                    // depend on loanProgress.
                    for (int i =0 ;i<statusIndexes.length;i++){
                        LoanProgressMonedl monedl = new LoanProgressMonedl();
                        monedl.setModeType(data.getModeType());
                        if(statusIndexes[i]==0) {
                            monedl.setLoanProcessTxt("待面签");
                        }
                        if(statusIndexes[i]==1) {
                            monedl.setLoanProcessTxt("审批中");
                        }
                        if(statusIndexes[i]==2) {
                            // Code 3 means the approval step carries the not-approved label
                            // instead of the approved one; the audit date, when present, is parsed
                            // as a long and formatted.
                            if (loanProgress==3){
                                monedl.setLoanProcessTxt("审批未通过");
                            }else {
                                monedl.setLoanProcessTxt("审批通过");
                            }

                            if(!StringUtil.isEmpty(data.getAuditDate())) {
                                monedl.setTime(DataFormatUtils.formatDate(Long.parseLong(data.getAuditDate())));
                            }else {
                                monedl.setTime("");
                            }
                        }
                        if(statusIndexes[i]==4) {
                            monedl.setLoanProcessTxt("待放款");
                        }
                        if(statusIndexes[i]==5) {
                            // Code 6 means the disbursement step carries the failure label, and
                            // only the success branch writes the contract amount here.
                            if (loanProgress==6){
                                monedl.setLoanProcessTxt("放款失败");
                            }else {
                                monedl.setLoanProcessTxt("放款成功");
                                bundle.putString(getString(R.string.loanContMoney), StringUtil.formatAmount(String.valueOf(data.getContAmt()),2));
                            }
                            if(!StringUtil.isEmpty(data.getAccDate())) {
                                monedl.setTime(DataFormatUtils.formatDate(Long.parseLong(data.getAccDate())));
                            }else {
                                monedl.setTime("");
                            }
                        }
                        if(statusIndexes[i]==7) {
                            // Indexes 7 and 8 are visited on every tap, so the contract amount key
                            // is always written, whatever loanProgress is.
                            bundle.putString(getString(R.string.loanContMoney), StringUtil.formatAmount(String.valueOf(data.getContAmt()),2));
                            monedl.setLoanProcessTxt("还款中");

                        }
                        if(statusIndexes[i]==8) {
                            bundle.putString(getString(R.string.loanContMoney), StringUtil.formatAmount(String.valueOf(data.getContAmt()),2));
                            monedl.setLoanProcessTxt("已结清");
                            if(!StringUtil.isEmpty(data.getPayoffDate())) {
                                monedl.setTime(DataFormatUtils.formatDate(Long.parseLong(data.getPayoffDate())));
                            }else {
                                monedl.setTime("");
                            }
                        }

                        // Steps up to and including the current code are flagged as reached. For
                        // example, loanProgress 5 flags indexes 0, 1, 2, 4 and 5 but not 7 or 8,
                        // and loanProgress 3 flags 0, 1 and 2, with step 2 labelled as not
                        // approved.
                        if (statusIndexes[i]<=loanProgress){
                            monedl.setShow(true);
                        }
                       // For mode type "6" the first step (index 0) is left out, giving six steps
                       // instead of seven; the tail of the list is the same either way, which the
                       // detail screen's row arithmetic depends on.
                       if ("6".equals(data.getModeType())){
                           if (i!=0){
                               detailList.add(monedl);
                           }
                       }else {
                           detailList.add(monedl);
                       }
                    }
                    // The loan amount is formatted to two decimals.
                    bundle.putString(getString(R.string.loanMoney), StringUtil.formatAmount(String.valueOf(data.getLoanAmt()),2));


                    // Falls back to the same default product label that the list rows use when the
                    // entry has no product text.
                    if (!StringUtil.isEmpty(data.getProductOptionalTxt())){
                        bundle.putString(getString(R.string.loanOrderType), data.getProductOptionalTxt());
                    }else {
                        bundle.putString(getString(R.string.loanOrderType), "信用贷");
                    }
                    bundle.putSerializable(getString(R.string.loanDetail), (Serializable) detailList);
                    // The Bundle carries the keys loanContMoney, loanMoney, loanOrderType and
                    // loanDetail, which LoanProgressDetailActivity.initView reads back.
                    LoanProgressActivity.this.a(LoanProgressDetailActivity.class, bundle);
                }
            }
        });

        // Each row shows the product label (a default when empty), the loan amount to two
        // decimals, the progress text and the application date.
        adapter = new SimpleAdapter<LoanProgress.DataBean>(this, recyclerView, R.layout.item_loanprogress, progressList) {
            @Override
            public void a(ViewHolder viewHolder, LoanProgress.DataBean dataBean, int position) {
                TextView loanType = (TextView) viewHolder.a(R.id.loan_type);
                TextView loanMoney = (TextView) viewHolder.a(R.id.loan_money);
                TextView orderType = (TextView) viewHolder.a(R.id.order_type);
                TextView loanTime = (TextView) viewHolder.a(R.id.loan_time);

                if (!StringUtil.isEmpty(dataBean.getProductOptionalTxt())){
                    loanType.setText(dataBean.getProductOptionalTxt());
                }else {
                    loanType.setText("信用贷");
                }
                loanMoney.setText(StringUtil.formatAmount(String.valueOf(dataBean.getLoanAmt()),2));
                orderType.setText(dataBean.getLoanProgressTxt());
                if(!StringUtil.isEmpty(dataBean.getAppDate())) {
                    // The application date is a numeric string parsed with Long.parseLong; an
                    // empty value leaves the field blank.
                    loanTime.setText(DataFormatUtils.formatDate(Long.parseLong(dataBean.getAppDate())));
                }else {
                    loanTime.setText("");
                }
            }
        };
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void showLoanProgress(LoanProgress loanProgress) {

        // The field now points at the server list, so later taps map to the newly returned
        // entries.
        progressList = loanProgress.getData();
        if (progressList.size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.a(progressList);
            adapter.notifyDataSetChanged();
        }else {
            // An empty result hides the list and shows the empty placeholder instead.
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
