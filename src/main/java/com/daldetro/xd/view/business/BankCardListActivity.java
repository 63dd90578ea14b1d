/*
 * Shows a searchable, paged list of bank names and hands the tapped one back to the caller as an
 * activity result. Text typed into the search box is debounced for 500 ms and restarts the query
 * at page 1. Pull-to-refresh repeats page 1 with the current keyword, and load-more asks
 * BankCardNamePresenter for the next page. The presenter answers through showBankNames, which
 * drops replies whose page differs from pageIndex or whose keyword no longer matches the search
 * box; it then either replaces the rows or appends the new page to cachedRecords. On the last page
 * an empty placeholder row may be added at the end, and taps on it are ignored.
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
import com.daldetro.xd.model.response.busniess.BankCardNameListResponse;
import com.daldetro.xd.presenter.business.BankCardNamePresenter;
import com.daldetro.xd.presenter.business.IBankCardName;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.widget.NyCompatEditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BankCardListActivity extends BaseActivity implements IBankCardName.IView {
    private RecyclerView recyclerView;
    private SSwipeRefreshLayout swipeRefreshLayout;
    private NyCompatEditText searchEdit;
    private BankCardNamePresenter presenter;

    /**
     * Page most recently requested, starting at 1; search and refresh reset it to 1 and only
     * loadNextPage raises it, so a reply is accepted only when its currentPage equals this value.
     */
    private int pageIndex = 1;
    /**
     * Becomes false once the accepted page equals pageCount; refreshList only considers adding the
     * placeholder row while this is false.
     */
    private boolean canLoadMore = true;
    private int pageCount;
    /**
     * Copied from the last accepted reply; it stays 0 until the first reply arrives, which makes
     * onLoadMore refuse to request anything.
     */
    private int currentPage;

    private CompositeDisposable disposables;
    private MultiItemTypeAdapter adapter;
    private List<BankCardNameListResponse.DataBean.RecordListBean> records;
    /**
     * Set by loadNextPage to the same list object as records, not a copy, so the next page is
     * appended onto the rows already shown.
     */
    private List<BankCardNameListResponse.DataBean.RecordListBean> cachedRecords;
    private String keyword;
    /**
     * True only for the first search event, which passes it to the presenter as the last argument;
     * every later query passes false.
     */
    private boolean firstLoad = true;
    private TextView titleView;
    /**
     * titleBottom and screenHeight feed refreshList's check of whether the rows reach the bottom
     * of the screen.
     */
    private int titleBottom;
    private int screenHeight;
    /**
     * Empty record that the click handler recognises by identity, never by content.
     */
    private BankCardNameListResponse.DataBean.RecordListBean placeholderRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_list);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "开户行名称", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // initViews must run first: initSearch subscribes to searchEdit, which initViews looks up.
        initViews();
        initSearch();
    }

    private void initSearch() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Screen height in pixels, compared against the estimated list height in refreshList.
        screenHeight = outMetrics.heightPixels;
        placeholderRecord = new BankCardNameListResponse.DataBean.RecordListBean();
        presenter = new BankCardNamePresenter(this);
        a(presenter);
        disposables = new CompositeDisposable();
        // RxBinding emits the box's current text on subscribe, so about 500 ms after start the
        // empty text triggers the first page load with no typing. debounce emits on a background
        // scheduler, hence observeOn before views and the presenter are touched.
        RxTextView.textChanges(searchEdit)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can end the subscription.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Read here rather than in onCreate because getBottom is still 0 before the first layout
        // pass.
        titleBottom = titleView.getBottom();
    }

    public void onSearchTextChanged(CharSequence text) {
        pageIndex = 1;
        // Empty text becomes a null keyword, so the query runs without a name filter.
        if (!TextUtils.isEmpty(text)) {
            keyword = String.valueOf(text);
        } else {
            keyword = null;
        }
        presenter.queryBankNames(keyword, null, pageIndex, firstLoad);
        firstLoad = false;
    }


    private void initViews() {
        titleView = c(R.id.tv);
        titleView.setText("银行名称 (请选择一条信息)");
        recyclerView = c(R.id.recycler_view);
        swipeRefreshLayout = c(R.id.swipe_refresh_layout);
        searchEdit = c(R.id.et_search);

        ViewUtils.setupRefreshLayout(this, swipeRefreshLayout, new ViewUtils.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1 with whatever keyword the last search set.
                pageIndex = 1;
                presenter.queryBankNames(keyword, null, pageIndex, false);
            }

            @Override
            public void onLoadMore() {
                BankCardListActivity.this.onLoadMore();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        new AddItemListener(recyclerView, new ItemCallback() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder, int position) {
                // Positions index records, so the placeholder row appended on the last page gets a
                // position too and must be skipped here.
                if (records.get(position) == placeholderRecord) {
                    return;
                }
                Intent intent = new Intent();
                BankCardNameListResponse.DataBean.RecordListBean record = records.get(position);
                intent.putExtra("bankname", record.getBankName());
                intent.putExtra("bankcode", record.getBankCode());

                // Each BIN is followed by "/", e.g. bins 111111 and 222222 give "111111/222222/";
                // BankcardVerifyActivity checks a card's first six digits against this string with
                // contains.
                StringBuilder builder = new StringBuilder();
                for (BankCardNameListResponse.DataBean.RecordListBean.BinsBean bin : record.getBins()) {
                    builder.append(bin.getBin()).append("/");
                }
                intent.putExtra("binNum", builder.toString());

                intent.putExtra(getString(R.string.dayLimitPayment), record.getDayLimitPayment() + "");
                intent.putExtra(getString(R.string.sumDayLimitPayment), record.getSumDayLimitPayment() + "");
                intent.putExtra(getString(R.string.imgUrl), record.getIconUrl());
                BankCardListActivity.this.setResult(RESULT_OK, intent);
                BankCardListActivity.this.finish();
            }
        });

        // records is still null when the adapter is built; rows reach it later through
        // refreshList.
        adapter = new SimpleAdapter<BankCardNameListResponse.DataBean.RecordListBean>(this, recyclerView, R.layout.bankcard_recycler_item, records) {
            @Override
            public void a(@NonNull ViewHolder viewHolder, @NonNull BankCardNameListResponse.DataBean.RecordListBean record, int position) {
                TextView itemName = viewHolder.a(R.id.tv);
                // An empty bank name shows blank text.
                if (TextUtils.isEmpty(record.getBankName())) {
                    itemName.setText("");
                } else {
                    itemName.setText(record.getBankName());
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void onLoadMore() {
        // Stops when no reply has been accepted yet or the next page would pass pageCount; e.g.
        // pageIndex 3 with pageCount 3 gives 4 > 3, so only setLoadMore(false) is called.
        if (currentPage < 1 || pageIndex + 1 > pageCount) {
            swipeRefreshLayout.setLoadMore(false);
            return;
        } else {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        cachedRecords = records;
        // pageIndex is raised before the call, so the reply for the new page passes the page check
        // in showBankNames.
        presenter.queryBankNames(keyword, null, ++pageIndex, false);
    }

    private void refreshList() {
        if (!canLoadMore) {
            // on the last page, append an empty row when the list fills the screen
            float f = Utils.a(this, 43.0F) * records.size() + titleBottom;
            if (f >= screenHeight) {
                // The placeholder becomes part of records itself, which is why the click handler
                // compares by identity.
                records.add(placeholderRecord);
            }
        }
        adapter.a(records);
        AdapterUtils.a(recyclerView, adapter);
    }
    @Override
    public void showBankNames(BankCardNameListResponse response) {
        if (response.getData() != null) {
            BankCardNameListResponse.DataBean dataBean = response.getData();
            // A reply for a page other than the one last requested is dropped.
            if (dataBean.getCurrentPage() != pageIndex) {
                return;
            }
            pageCount = dataBean.getPageCount();
            currentPage = dataBean.getCurrentPage();

            // e.g. pageIndex 2 with pageCount 2 ends loading; pageIndex 1 with pageCount 2 keeps
            // it on.
            if (pageIndex == pageCount) {
                canLoadMore = false;
            } else {
                canLoadMore = true;
            }

            swipeRefreshLayout.setCanLoadMore(canLoadMore);

            String curKeyword = searchEdit.getText().toString();
            // An empty box or one equal to the requested keyword accepts the reply; otherwise
            // newer text is still being debounced and this reply is dropped, after the paging
            // fields above have already been updated.
            if (TextUtils.isEmpty(curKeyword) || curKeyword.equals(keyword)) {
                keyword = curKeyword;
            } else {
                return;
            }

            // A null or empty record list keeps the previous rows on screen, and the loading dialog is
            // not closed.
            if (dataBean.getRecordList() != null && dataBean.getRecordList().size() >0) {
                records = dataBean.getRecordList();
                // Page 1 replaces the rows; later pages are appended to cachedRecords and records
                // then points at the combined list.
                if (pageIndex > 1) {
                    cachedRecords.addAll(records);
                    records = cachedRecords;
                }
                refreshList();
                f();
            }
            // Both indicators are cleared whether or not the reply carried rows.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoadMore(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the debounced search subscription so no search runs after the screen is gone.
        disposables.dispose();
    }
}
