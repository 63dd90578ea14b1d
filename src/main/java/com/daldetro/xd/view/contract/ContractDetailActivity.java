/*
 * Loads one contract's details by the id passed under "mainContId" and shows its header fields,
 * its repayment periods and a bottom sheet of signed contract documents that open as PDFs.
 * onCreate builds the views and the list adapter first, then creates the presenter and requests
 * the detail. The presenter answers through showContractDetail, which fills the text views, hands
 * the repayment list to the adapter through bindRepayPlans, and builds the sheet. The click
 * handler then either shows that sheet or a toast, depending on what the response held.
 */
package com.daldetro.xd.view.contract;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.recyclerview.adapter.AdapterUtils;
import com.acmenxd.recyclerview.adapter.MultiItemTypeAdapter;
import com.acmenxd.recyclerview.adapter.SimpleAdapter;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.response.busniess.ContractDetail;
import com.daldetro.xd.presenter.business.ContractDetailPresenter;
import com.daldetro.xd.presenter.business.IContractDetail;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.DataFormatUtils;
import com.daldetro.xd.utils.SheetDialogView;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.business.WebLoadPDFActivity;

import java.util.List;

public class ContractDetailActivity extends BaseActivity implements IContractDetail.IView {

  private RecyclerView recyclerView;
  private MultiItemTypeAdapter adapter;
  private List<ContractDetail.DataBean.ContRepayPlansBean> repayPlans;
  private String mainContractId;
  private TextView loanTypeView;
  private TextView loanMoneyView;
  private TextView orderTypeView;
  private TextView loanTimeView;
  private ContractDetailPresenter presenter;
  private SheetDialogView sheetDialog;

  /**
   * Set true only when a loaded detail has no signed documents; it stays false before the response
   * and when the response or its data is null, in which case click does nothing because
   * sheetDialog is also still null.
   */
  private boolean noContractFound = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contract_detail);
    d(R.layout.layout_title);

    ViewUtils.setupTitleBar(g(), R.drawable.left, "合同协议", "", new ViewUtils.OnTitleListener() {

      @Override public void onBackClick() {
        finish();
      }
    });
    // initViews must run before initData, because the presenter's callback writes into these text
    // views and this adapter.
    initViews();
    initData();
  }

  private void initData() {
    Bundle args = e();
    // The key "mainContId" is the same one QueryContractActivity puts into the bundle when a row
    // is tapped.
    mainContractId = args.getString("mainContId");
    presenter = new ContractDetailPresenter(this);
    a(presenter);
    presenter.loadContractDetail(mainContractId);
  }

  private void initViews() {
    recyclerView = (RecyclerView) c(R.id.recycler_view);
    loanTypeView = (TextView) c(R.id.loan_type);
    loanMoneyView = (TextView) c(R.id.loan_money);
    orderTypeView = (TextView) c(R.id.order_type);
    loanTimeView = (TextView) c(R.id.loan_time);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);

    // repayPlans is still null when the adapter is built, so the list starts empty; rows appear
    // only after bindRepayPlans passes in the loaded list.
    adapter = new SimpleAdapter<ContractDetail.DataBean.ContRepayPlansBean>(this, recyclerView,
        R.layout.bussiness_activity_contract_detail_recycler_item, repayPlans) {

      @Override public void a(ViewHolder viewHolder, ContractDetail.DataBean.ContRepayPlansBean repayPlansBean,
          int position) {
        TextView loan_currTerm = (TextView) viewHolder.a(R.id.currTerm);
        TextView loan_currTermTime = (TextView) viewHolder.a(R.id.currTermTime);
        TextView loan_billState = (TextView) viewHolder.a(R.id.loan_billState);

        loan_currTerm.setText("第" + repayPlansBean.getPeriod() + "期");
        // repayDate arrives as a string and is parsed with Long.parseLong before formatting, so a
        // non-numeric value throws NumberFormatException here.
        loan_currTermTime.setText("还款日期 " + DataFormatUtils.formatDate(Long.parseLong(repayPlansBean.getRepayDate())));
        // The per-term amount is also a string, parsed with Double.parseDouble before
        // StringUtil.formatAmount.
        loan_billState.setText(StringUtil.formatAmount(Double.parseDouble(repayPlansBean.getEachTermAmt())));
      }
    };
    recyclerView.setAdapter(adapter);
  }

  @Override public void showContractDetail(ContractDetail bean) {
    if (bean != null && bean.getData() != null) {

      ContractDetail.DataBean dataBean = bean.getData();
      // The product type is written only when it is non-empty; otherwise the view keeps whatever
      // text it already had.
      if (!StringUtil.isEmpty(dataBean.getProTypeTxt())) {
        loanTypeView.setText(dataBean.getProTypeTxt());
      }
      orderTypeView.setText(dataBean.getContNo());
      // Concatenating with "" turns the term into text before it is set.
      loanTimeView.setText(dataBean.getPloanTerm() + "");
      loanMoneyView.setText(StringUtil.formatAmount(Double.parseDouble(dataBean.getContAmt())));

      // The field is replaced with the response's list, so each response rebinds the whole
      // repayment plan.
      repayPlans = dataBean.getContRepayPlans();
      bindRepayPlans();

      List<ContractDetail.DataBean.ContEspContBasicInfoBean> contEspContBasicInfos = dataBean.getContEspContBasicInfos();
      if (contEspContBasicInfos != null && contEspContBasicInfos.size() > 0) {
        // A new sheet is built for each response that has documents, with one item per document,
        // and it can be dismissed by back or by an outside touch.
        sheetDialog = new SheetDialogView(ContractDetailActivity.this).build()
            .setCancelable(true)
            .setCanceledOnTouchOutside(true);
        for (int i = 0; i < contEspContBasicInfos.size(); i++) {
          // The bean is captured as a final local so that each item's listener opens its own
          // document and not the last one in the loop.
          final ContractDetail.DataBean.ContEspContBasicInfoBean infoBean = contEspContBasicInfos.get(i);
          sheetDialog.addItem("《" + infoBean.getContName() + "》", SheetDialogView.SheetItemColor.Blue, new SheetDialogView.OnSheetItemClickListener() {

            @Override public void onClick(int which) {
              openPdf(infoBean.getSignContFileSavePath(), infoBean.getContName());
            }
          });
        }
      } else {
        noContractFound = true;
      }
    }
  }

  private void bindRepayPlans() {
    // The adapter gets the current repayPlans list, and AdapterUtils.a is then given the
    // RecyclerView and the adapter.
    adapter.a(repayPlans);
    AdapterUtils.a(recyclerView, adapter);
  }

  public void click(View v) {
    // Repeat clicks are limited through ClickLimitUtils with a 2000 ms window before the branch
    // runs.
    ClickLimitUtils.setViewClickLimit(v, 2000L);
    if (noContractFound) {
      Toaster.a("未查找到相关合同");
    } else if(sheetDialog != null){
      sheetDialog.show();
    }
  }

  public void openPdf(String url, String name) {
    Bundle args = new Bundle();
    // The document name and path are stored under keys taken from string resources, and
    // WebLoadPDFActivity reads them back under those same keys.
    args.putString(getString(R.string.contPDFName), name);
    args.putString(getString(R.string.pdfContPath), url);
    a(WebLoadPDFActivity.class, args);
  }
}
