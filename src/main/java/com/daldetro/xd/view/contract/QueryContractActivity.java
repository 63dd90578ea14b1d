/*
 * Shows a paged list of the user's contracts, requested with the id number from DataContans, and
 * opens ContractDetailActivity for a tapped row. Page 1 is loaded on create and again on
 * pull-to-refresh. Load-more asks for the next page only while the server's pageCount allows it.
 * showContracts either replaces the list (page 1) or appends the new page to the snapshot taken
 * before the request, then rebinds the adapter. The page field must be changed before each
 * request, because showContracts uses it to decide between replacing and appending.
 */
package com.daldetro.xd.view.contract;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.recyclerview.SSwipeRefreshLayout;
import com.acmenxd.recyclerview.adapter.AdapterUtils;
import com.acmenxd.recyclerview.adapter.MultiItemTypeAdapter;
import com.acmenxd.recyclerview.adapter.SimpleAdapter;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.acmenxd.recyclerview.listener.AddItemListener;
import com.acmenxd.recyclerview.listener.ItemCallback;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.busniess.QueryContractResponse;
import com.daldetro.xd.presenter.business.IQueryContract;
import com.daldetro.xd.presenter.business.QueryContractPresenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.DataFormatUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;

import java.util.List;

public class QueryContractActivity extends BaseActivity implements IQueryContract.IView {
  private RecyclerView recyclerView;
  private MultiItemTypeAdapter adapter;
  private SSwipeRefreshLayout refreshLayout;
  /**
   * The page number last requested. It starts at 1, is reset to 1 by refresh, and is incremented
   * before the next-page request is sent.
   */
  private int page = 1;
  /**
   * pageCount and currentPage are copied from the latest response and decide whether load-more may
   * request another page.
   */
  private int pageCount;
  private int currentPage;
  private List<QueryContractResponse.DataBean.RecordListBean> recordList;
  /**
   * The id number is read once, when the activity is constructed.
   */
  private String requestKey = DataContans.getIdNumber();
  private QueryContractPresenter presenter;
  private LinearLayout emptyView;
  /**
   * The list as it was before a next-page request; the new page's rows are appended to it.
   */
  private List<QueryContractResponse.DataBean.RecordListBean> previousRecords;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_query_contract);
    d(R.layout.layout_title);

    ViewUtils.setupTitleBar(g(), R.drawable.left, "合同查询", "", new ViewUtils.OnTitleListener() {

      @Override public void onBackClick() {
        finish();
      }
    });
    initViews();
    initPresenter();
  }

  private void initPresenter() {
    presenter = new QueryContractPresenter(this);
    a(presenter);
    presenter.loadContracts(requestKey, page);
  }

  private void initViews() {
    emptyView = (LinearLayout) c(R.id.null_work);
    recyclerView = (RecyclerView) c(R.id.recycler_view);
    refreshLayout = (SSwipeRefreshLayout) c(R.id.swipe_refresh_layout);
    ViewUtils.setupRefreshLayout(this, refreshLayout, new ViewUtils.OnRefreshLoadMoreListener() {

      @Override public void onRefresh() {
        // Refresh goes back to page 1, so showContracts replaces the list instead of appending.
        page = 1;
        presenter.loadContracts(requestKey, page);
      }

      @Override public void onLoadMore() {
        loadMoreOrFinish();
      }
    });

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    new AddItemListener(recyclerView, new ItemCallback() {

      @Override public void onClick(RecyclerView.ViewHolder holder, int position) {
        ClickLimitUtils.setViewClickLimit(holder.itemView, 2000L);

        // position indexes recordList, which refreshAdapter gives to the adapter as its data, so
        // the two line up.
        String id = recordList.get(position).getId();
        // Rows whose id is an empty string open nothing.
        if (!"".equals(id)) {
          Bundle args = new Bundle();
          args.putString("mainContId", id);
          a(ContractDetailActivity.class, args);
        }

      }
    });

    adapter = new SimpleAdapter<QueryContractResponse.DataBean.RecordListBean>(this, recyclerView,
        R.layout.bussiness_activity_query_contract_recycler_item, recordList) {

      @Override public void a(ViewHolder viewHolder, QueryContractResponse.DataBean.RecordListBean recordListBean,
          int position) {

        TextView loan_type = (TextView) viewHolder.a(R.id.loan_type);
        TextView loan_money = (TextView) viewHolder.a(R.id.loan_money);
        TextView order_type = (TextView) viewHolder.a(R.id.order_type);
        TextView loan_time = (TextView) viewHolder.a(R.id.loan_time);
        if (!StringUtil.isEmpty(recordListBean.getProTypeTxt())) {
          loan_type.setText(recordListBean.getProTypeTxt());
        }
        order_type.setText(recordListBean.getContNo());
        loan_time.setText(DataFormatUtils.formatDate(recordListBean.getContSignDate()));
        loan_money.setText(StringUtil.formatAmount(recordListBean.getContAmt()));
      }
    };
    recyclerView.setAdapter(adapter);
  }

  private void loadMoreOrFinish() {
    // For example, with currentPage 1, page 1 and pageCount 3, 2 <= 3 loads page 2; at page 3, 4 >
    // 3 only stops the load-more indicator.
    if (currentPage >= 1 && page + 1 <= pageCount) {
      loadNextPage();
    } else {
      refreshLayout.setLoadMore(false);
    }
  }

  private void loadNextPage() {
    // This keeps a reference to the same list object, not a copy, so the later addAll grows it in
    // place.
    previousRecords = recordList;
    page += 1;
    presenter.loadContracts(requestKey, page);
  }

  private void refreshAdapter() {
    adapter.a(recordList);
    AdapterUtils.a(recyclerView, adapter);
  }

  @Override public void showContracts(QueryContractResponse bean) {
    if (bean != null && bean.getData() != null) {
      QueryContractResponse.DataBean dataBean = bean.getData();
      pageCount = dataBean.getPageCount();
      currentPage = dataBean.getCurrentPage();
      List<QueryContractResponse.DataBean.RecordListBean> newRecords = dataBean.getRecordList();
      // Both refresh and load-more indicators are stopped on every response that has data,
      // whichever request produced it.
      refreshLayout.setRefreshing(false);
      refreshLayout.setLoadMore(false);

      if (newRecords != null && newRecords.size() > 0) {
        recordList = newRecords;
        //查询第二页后
        if (page > 1) {
          previousRecords.addAll(recordList);
          recordList = previousRecords;
        }

        // The adapter is rebound with the combined list, after which f() is called.
        refreshAdapter();
        f();
      } else {
        // A null or empty page keeps the previous rows and shows the empty view only when none exist.
        if (recordList == null || recordList.isEmpty()) {
          emptyView.setVisibility(View.VISIBLE);
        }
      }
    }
  }
}
