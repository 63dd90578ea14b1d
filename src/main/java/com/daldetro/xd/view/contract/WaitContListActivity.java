/*
 * Shows a paged, pull-to-refresh list of contracts awaiting signing, with WaitContPresenter
 * loading pages and calling back into showWaitingContracts. Resuming the screen and pulling to
 * refresh both reset pageIndex to 1 and request page one, while load-more saves the current
 * records and requests the next page. When a page arrives, rows from pages after the first are
 * appended to the saved list, the list goes to the adapter, and load-more is switched on or off
 * depending on whether pageIndex has reached the reported page count. Tapping a row opens
 * ContractProtocolActivity with that record's identifiers in a Bundle.
 */
package com.daldetro.xd.view.contract;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acmenxd.recyclerview.SSwipeRefreshLayout;
import com.acmenxd.recyclerview.adapter.AdapterUtils;
import com.acmenxd.recyclerview.adapter.MultiItemTypeAdapter;
import com.acmenxd.recyclerview.adapter.SimpleAdapter;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.acmenxd.recyclerview.listener.AddItemListener;
import com.acmenxd.recyclerview.listener.ItemCallback;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.response.waitContReponse;
import com.daldetro.xd.presenter.WaitContPresenter;
import com.daldetro.xd.presenter.business.IWaitCont;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;

import java.util.List;

/**
 * 待签合同列表
 */
public class WaitContListActivity extends BaseActivity implements IWaitCont.IView {
    private SSwipeRefreshLayout refreshLayout; // 刷新控件
    private RecyclerView recyclerView;     // 列表对象
    private List<waitContReponse.DataBean.RecordListBean> records; // 列表数据
    private MultiItemTypeAdapter adapter;
    /**
     * Holds the page most recently requested, not the one last received; showWaitingContracts
     * compares it against pageCount and uses it to choose between replacing and appending.
     */
    private int pageIndex = 1; // 第一页
    private boolean hasMore = true; // 有无更多数据
    /**
     * Refers to the same list object as records at the moment load-more fires, so appending to it
     * changes that earlier list in place.
     */
    private List<waitContReponse.DataBean.RecordListBean> previousRecords; // 已加载的数据
    private int pageCount; // 总页数
    private WaitContPresenter presenter; // 待签presenter对象
    private int currentPage; // 当前页
    /**
     * Is true only for the first request made from onResume; every later request passes false.
     */
    private boolean firstLoad = true; // 第一次加载
    LinearLayout nullWorkLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waitcont);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "签约", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        initViews();
        initPresenter();
    }

    private void initPresenter() { // 初始化presenter
        presenter = new WaitContPresenter(this);
        a(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 1;
        // Every resume reloads from page 1, so rows appended by earlier load-mores are replaced by
        // a fresh first page.
        presenter.queryWaitCont(pageIndex,firstLoad);
        firstLoad=false;
    }

    private void initViews() {
        recyclerView = c(R.id.recycler_view);
        refreshLayout = c(R.id.swipe_refresh_layout);
        nullWorkLayout = (LinearLayout)findViewById(R.id.null_work);
        ViewUtils.setupRefreshLayout(this, refreshLayout, new ViewUtils.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Unlike the first resume, a pull-to-refresh always passes false as the second
                // argument.
                presenter.queryWaitCont(pageIndex, false);
            }
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        new AddItemListener(recyclerView, new ItemCallback() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder, int position) {
                Bundle bundle = new Bundle();
                // The tapped position is used directly as an index into records, the list most
                // recently given to the adapter in refreshList.
                waitContReponse.DataBean.RecordListBean bean = records.get(position);
                bundle.putString(getString(R.string.auditId), bean.getId());
                bundle.putString(getString(R.string.proCode), bean.getProCode());
                bundle.putString(getString(R.string.applySubNo), bean.getApplySubNo());
                bundle.putString(getString(R.string.custNo), bean.getCustNo());
                a(ContractProtocolActivity.class, bundle);
            }
        });
        // records is still null when the adapter is built; the rows are supplied later through
        // refreshList.
        adapter = new SimpleAdapter<waitContReponse.DataBean.RecordListBean>(this, recyclerView, R.layout.item_waitcont, records) {
            @Override
            public void a(@NonNull ViewHolder holder, @NonNull waitContReponse.DataBean.RecordListBean mData, int position) {
                TextView textView = (TextView) holder.a(R.id.waitcont_time);
                TextView waitcont_money = (TextView) holder.a(R.id.waitcont_money);
                waitcont_money.setText(StringUtil.formatAmount(mData.getPloanAmt()));
                // The term is shown as a plain number, while the amount goes through
                // StringUtil.formatAmount.
                textView.setText(String.valueOf(mData.getPloanTerm()));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void loadMore() {// 加载更多
        // Example: with pageCount 3 and pageIndex 2, 3 <= 3, so page 3 is requested; at pageIndex
        // 3, 4 > 3, so the request stops. A currentPage of 0, as before any response, also blocks
        // loading.
        if (currentPage >= 1
                && pageIndex+1 <= pageCount) { // 当前页有效且下一页不超过总页数时加载下一页
            requestNextPage();
        } else {
            refreshLayout.setLoadMore(false); // 否则取消加载更多
        }
    }

    private void requestNextPage() { // 请求下一页
        previousRecords = records; // 保存已加载的数据
        // The increment happens before the request so that the field already holds the new page
        // number when the response is handled.
        int nextPage = ++pageIndex;
        presenter.queryWaitCont(nextPage, false); // 加载更多时页码递增，刷新的时候是1
    }


    private void refreshList() { // 刷新列表
        adapter.a(records); // 设置列表数据
        AdapterUtils.a(recyclerView, adapter);
    }


    @Override
    public void showWaitingContracts(waitContReponse reponse) { // 待签约界面的刷新逻辑
        if (reponse.getData() != null) {
            waitContReponse.DataBean dataBean = reponse.getData();
            pageCount = dataBean.getPageCount();
            currentPage = dataBean.getCurrentPage();
            // Example: with pageIndex 1 and pageCount 1, load-more is turned off. With pageCount 0
            // it stays on, and loadMore's own check then declines the request.
            if (pageIndex == pageCount) {
                hasMore = false;
            } else hasMore = true;
            refreshLayout.setCanLoadMore(hasMore); // 是否还有更多数据
            if (dataBean.getRecordList() != null && dataBean.getRecordList().size() > 0) { // 有数据时
                records = dataBean.getRecordList();
                // Rows of a later page are added to the end of the saved list, and that combined
                // list becomes records.
                if (pageIndex > 1) { // 如果已经下一页则把上一页数据加载到本页数据
                    previousRecords.addAll(records);
                    records = previousRecords;
                }
                refreshLayout.setVisibility(View.VISIBLE);
                nullWorkLayout.setVisibility(View.GONE);
                refreshList();
                f();
            } else if (pageIndex <= 1) {
                refreshLayout.setVisibility(View.GONE);
                nullWorkLayout.setVisibility(View.VISIBLE);
            }
        }
        // Both the refresh and load-more indicators are stopped whether or not rows came back,
        // and whether or not the response has data.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadMore(false);
    }
}
