/*
 * Shows a searchable, paged list of cities where a bank account was opened, and returns the city
 * the user picks. Each change in the search box, after a 500 ms pause, restarts the query at page
 * 1; pull-to-refresh also reloads page 1, and load-more asks for the next page. The presenter
 * answers through showCityNames, which updates the paging state, ignores replies whose keyword no
 * longer matches the box, and appends later pages to the list kept from the previous page. Tapping
 * a real row returns "cityname" and "citycode" with RESULT_OK and finishes the screen. onDestroy
 * disposes the search subscription.
 */
package com.daldetro.xd.view.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.acmenxd.frame.utils.Utils;
import com.acmenxd.recyclerview.SSwipeRefreshLayout;
import com.acmenxd.recyclerview.adapter.AdapterUtils;
import com.acmenxd.recyclerview.adapter.MultiItemTypeAdapter;
import com.acmenxd.recyclerview.adapter.SimpleAdapter;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.acmenxd.recyclerview.listener.AddItemListener;
import com.acmenxd.recyclerview.listener.ItemCallback;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.response.busniess.QueryBankCardCityResponse;
import com.daldetro.xd.presenter.business.BankCardCityNamePresenter;
import com.daldetro.xd.presenter.business.IBankCardCityName;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.widget.NyCompatEditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 银行卡开户行所在城市选择界面
 */
public class BankCardCityActivity extends BaseActivity implements IBankCardCityName.IView {

    // 列表上方的提示文字控件
    private TextView titleView;
    // 数据适配器
    private MultiItemTypeAdapter adapter;
    // 城市列表
    private List<QueryBankCardCityResponse.DataBean.RecordListBean> cityList;
    // 前一页的城市列表,目的是为了累积服务器返回的数据
    private List<QueryBankCardCityResponse.DataBean.RecordListBean> previousCityList;
    // 城市列表控件
    private RecyclerView recyclerView;
    // 下拉刷新控件
    private SSwipeRefreshLayout refreshLayout;
    // 搜索编辑框控件
    private NyCompatEditText searchEdit;
    // 当前页跟总页数
    private int currentPage, pageCount;
    // 记录服务器请求的页数，初始化为1
    private int pageNumber = 1;
    // 关键词跟表示,标识第一次加载数据
    private String keyword;
    /**
     * Passed as true only for the first search query; refresh, load-more and all later searches
     * pass false.
     */
    private boolean firstLoad = true;
    // 提示控件底部的纵坐标
    private int listBottom;
    // 控制是否启用上拉加载更多的功能
    private boolean canLoadMore = true;
    // 管理输入框监听的订阅
    private CompositeDisposable disposables;
    private BankCardCityNamePresenter presenter;
    // 列表末尾的占位数据
    private QueryBankCardCityResponse.DataBean.RecordListBean placeholderRecord;
    /**
     * Used together with listBottom in refreshAdapter to estimate whether the list is taller than
     * the screen.
     */
    private int screenHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_city);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "开户行所在城市名称", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        initViews();
        // 初始化presenter并监听搜索框
        initPresenterAndSearch();
    }

    /**
     * 初始化presenter,输入框添加监听
     */
    private void initPresenterAndSearch() {

        WindowManager wm = getWindowManager();

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // The full pixel height of the default display, read once here.
        screenHeight = metrics.heightPixels;

        // A single shared instance. The row click handler compares by identity, so only this
        // object is treated as the placeholder row.
        placeholderRecord = new QueryBankCardCityResponse.DataBean.RecordListBean();
        // 实例化presenter
        presenter = new BankCardCityNamePresenter(this);
        // 注册presenter
        a(presenter);
        // 实例化disposables
        disposables = new CompositeDisposable();
        // 给输入框控件添加监听
        RxTextView.textChanges(searchEdit)
                // 设置结果返回的间隔
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅输入框内容的变化
                .subscribe(new Observer<CharSequence>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept so that onDestroy can dispose it and stop
                        // queries after the screen is gone.
                        disposables.add(d);
                    }

                    // RxBinding's textChanges emits the current text when subscribed, so after the
                    // 500 ms debounce the first call here loads the unfiltered first page, with
                    // firstLoad still true.
                    @Override
                    public void onNext(CharSequence charSequence) {
                        // 获得修改之后的值
                        onSearchTextChanged(charSequence);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 实时根据搜索框添加的字符串更新列表滚动数据
     *
     * @param s 修改的文本
     */
    public void onSearchTextChanged(CharSequence s) {
        // 每次都从第一页开始查询
        pageNumber = 1;
        // 如果输入框的修改内容不是null，则把新的关键词保存到全局变量里
        if (!TextUtils.isEmpty(s)) {
            // Empty text becomes a null keyword, so the query is sent without a filter rather than
            // with an empty string.
            keyword = s.toString();
        }
        // 否则恢复其初始值null
        else {
            keyword = null;
        }
        // 调用presenter查询城市名称
        presenter.queryBankCityNames(keyword, null, pageNumber, firstLoad);
        // 之后的查询不再是第一次加载
        firstLoad = false;
    }

    /**
     * 窗口获得焦点时控件已完成布局
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Read here because views report a bottom of 0 until layout has finished.
        super.onWindowFocusChanged(hasFocus);
        // 记录提示控件底部的纵坐标
        listBottom = titleView.getBottom();
    }

    /**
     * 初始化idViews
     */
    private void initViews() {
        // 控件初始化绑定
        titleView = (TextView) c(R.id.tv);
        titleView.setText("城市名称" + " (请选择一条信息)");
        recyclerView = (RecyclerView) c(R.id.recycler_view);
        refreshLayout = (SSwipeRefreshLayout) c(R.id.swipe_refresh_layout);
        searchEdit = (NyCompatEditText) c(R.id.et_search);
        ViewUtils.setupRefreshLayout(this, refreshLayout, new ViewUtils.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh keeps the current keyword and starts again from the first page.
                pageNumber = 1;
                presenter.queryBankCityNames(keyword, null, pageNumber, false);
            }

            @Override
            public void onLoadMore() {
                loadMoreOrStop();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        new AddItemListener(recyclerView, new ItemCallback() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder, final int position) {
                // The placeholder row added by refreshAdapter cannot be selected.
                if (cityList.get(position) == placeholderRecord) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("cityname", cityList.get(position).getCityName());
                intent.putExtra("citycode", cityList.get(position).getCityCode());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // 实例化一个适配器并绑定
        adapter = new SimpleAdapter<QueryBankCardCityResponse.DataBean.RecordListBean>(this
                , recyclerView, R.layout.bankcard_recycler_item, cityList) {
            @Override
            public void a(@NonNull ViewHolder holder
                    , @NonNull QueryBankCardCityResponse.DataBean.RecordListBean dataEntity
                    , int position) {
                TextView itemNameView = (TextView) holder.a(R.id.tv);
                // A missing name is shown as a blank row rather than leaving text from a reused
                // view.
                if (TextUtils.isEmpty(dataEntity.getCityName())) {
                    itemNameView.setText("");
                } else {
                    itemNameView.setText(dataEntity.getCityName());
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * 根据上次刷新的页数跟最后一页判断是否加载更多数据或者停止加载
     */
    private void loadMoreOrStop() {
        // A next page is requested only after a reply has set currentPage to at least 1 and one
        // more page exists; for example, pageNumber 3 with pageCount 3 stops loading. loadNextPage
        // saves the shown list and increments pageNumber before sending the request.
        if (currentPage >= 1 && pageNumber + 1 <= pageCount) {
            loadNextPage();
        } else {
            refreshLayout.setLoadMore(false);
        }
    }

    /**
     * 页数递增并请求下一页
     */
    private void loadNextPage() {
        // 把展示数据给前一页列表对象存储数据
        previousCityList = cityList;
        // 请求下一页
        presenter.queryBankCityNames(keyword, null, (pageNumber += 1), false);
    }

    /**
     * 更新列表数据
     */
    private void refreshAdapter() {
        // 已到最后一页且列表内容高度超出屏幕时，在末尾再添加一个占位的数据类对象
        if (!canLoadMore && (listBottom + Utils.a(this, 43.0F) * cityList.size()) > screenHeight) {
            // The placeholder is added only after the last page, and only when listBottom plus a
            // fixed per-row height times the row count exceeds screenHeight.
            cityList.add(placeholderRecord);
        }
        // 更新列表展示数据
        adapter.a(cityList);
        AdapterUtils.a(recyclerView, adapter);
    }

    @Override
    public void showCityNames(QueryBankCardCityResponse mBankCardCityResponse) {
        if (mBankCardCityResponse.getData() != null) {
            QueryBankCardCityResponse.DataBean userIstuds = mBankCardCityResponse.getData();
            // The paging fields are updated before the keyword check, so even a reply that is
            // ignored changes them.
            pageCount = userIstuds.getPageCount();
            currentPage = userIstuds.getCurrentPage();
            // Load-more is turned off when the page just requested is the last one.
            if (pageNumber == pageCount) {
                // 禁用控件的加载更多
                canLoadMore = false;
            } else {
                // 启用控件的加载更多
                canLoadMore = true;
            }
            // 将标识重新保存到控件中
            refreshLayout.setCanLoadMore(canLoadMore);

            //获得输入框的内容来和关键词进行比较,延迟防抖动作,防止输入过快导致串词
            String text = searchEdit.getText().toString();
            // 输入框不为空且跟关键词不一样时不处理这次结果
            if (TextUtils.isEmpty(text) || text.equals(keyword)) {
                // 给全局关键词属性保存值
                keyword = text;
                // 服务器返回的记录列表不为空时更新列表
                if (userIstuds.getRecordList() != null && userIstuds.getRecordList().size() > 0) {
                    // The first page replaces the list. For later pages, the new records are
                    // appended to previousCityList, which is the same list object that was on
                    // screen, and that combined list becomes cityList.
                    cityList = userIstuds.getRecordList();
                    // 如果为第二页往后走需要把数据存到列表最后
                    if (pageNumber > 1) {
                        // 更新之前列表中的数据
                        previousCityList.addAll(cityList);
                        // 把更新后的列表保存到当前列表对象保存起来
                        cityList = previousCityList;
                    }
                    // 刷新适配器数据内容
                    refreshAdapter();
                    f();
                }
                // 结束刷新和加载更多状态
                refreshLayout.setRefreshing(false);
                // An empty record list leaves the shown rows unchanged, but the refresh and
                // load-more indicators are still stopped.
                refreshLayout.setLoadMore(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscription stops debounced search events from calling the presenter
        // after the screen is destroyed.
        super.onDestroy();
        // 取消disposables
        disposables.dispose();
    }

}
