/*
 * Lists the user's accepted loan applications by product name in a RecyclerView whose rows can be
 * opened and closed. initViews starts the presenter request, and showLoanHistoryDetail receives
 * the reply. On code 100000 with data it fills the adapter. With an empty list it instead calls
 * checkApplyInfo, and showLoanHistoryPage switches to the working layout for code 102001 or to the
 * empty layout for any other code.
 */
package com.daldetro.xd.view.business;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.recyclerview.SSwipeRefreshLayout;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.adapter.LoanHistroyAdapter;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;
import com.daldetro.xd.presenter.business.BusinessPresenter;
import com.daldetro.xd.presenter.business.IBusiness;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class LoanHistroyDetailActivity extends BaseActivity implements IBusiness.LoanHistroyView {
    private LoanHistroyAdapter adapter;
    /**
     * Replaced by the response's list on every reply, even when the code is not 100000.
     */
    private List<QueryLoanDetailInfo.DataBean> dataList = new ArrayList<>();
    private int screenWidth;
    private RecyclerView recyclerView;
    SSwipeRefreshLayout refreshLayout;
    LinearLayout nullWorkLayout;
    LinearLayout workingLayout;
    BusinessPresenter presenter;
    int selectedIndex = 0;
    QueryLoanDetailInfo.DataBean firstBean;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loanhistory_detail);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "业务受理", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        initViews();
        initRecyclerView();
    }

    /**
     * The screen width is read here because initRecyclerView passes it to the adapter constructor,
     * so onCreate must call initViews first. The presenter request is also started here.
     */
    public void initViews() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (SSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        nullWorkLayout = (LinearLayout) findViewById(R.id.null_work);
        workingLayout = (LinearLayout) findViewById(R.id.working);
        presenter = new BusinessPresenter(this);
        a(presenter);
        presenter.getAccepInfo(DataContans.getIdNumber(), "", false);

        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LoanHistroyAdapter(screenWidth);
        adapter.setItems(new ArrayList<String>());
        // A click on the delete button only shows a toast. A click on the row body closes the open
        // item if there is one, so the first tap on another row only closes the open item instead
        // of acting on that row.
        adapter.setOnRecyclerViewListener(new LoanHistroyAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View v, int position) {
                ClickLimitUtils.setViewClickLimit(v, 2000L);
                switch (v.getId()) {
                    case R.id.btn_people_delete:
                        Toaster.a("删除");
                        break;
                    case R.id.action:
                        if (adapter.isItemOpen()) {
                            adapter.closeOpenItem();
                        } else {
                            Toaster.a("item点击事件");
                        }
                        break;
                }
            }

        });
        // Any scroll movement closes the open item, so an open row never scrolls away while still
        // open.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                adapter.closeOpenItem();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void showLoanHistoryDetail(QueryLoanDetailInfo info) {
        dataList = info.getData();
        if (info.getCode() == 100000) {
            if (info.getData() != null && info.getData().size() != 0) {
                firstBean = (QueryLoanDetailInfo.DataBean) info.getData().get(0);
                List<String> names = new ArrayList<>();
                for (QueryLoanDetailInfo.DataBean bean : dataList) {
                    names.add(bean.getAccepApplyInfo().getProName());
                }
                adapter.setItems(names);
                refreshLayout.setVisibility(View.VISIBLE);
                nullWorkLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                // An empty or null list does not show an empty adapter; it asks the presenter to
                // check the application status instead.
                presenter.checkApplyInfo(DataContans.getIdNumber(), "");
            }
        }
    }

    @Override
    public void showLoanHistoryPage(HttpEntity queryLoanDetailInfo) {
        if (queryLoanDetailInfo.getCode() == 102001) {
            refreshLayout.setVisibility(View.GONE);
            workingLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            nullWorkLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void clearLoanHistory() {

    }
}
