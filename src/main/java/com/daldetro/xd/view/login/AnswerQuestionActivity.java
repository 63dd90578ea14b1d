/*
 * Shows a searchable, paged list of question records in a swipe-refresh RecyclerView and opens a
 * record's HTML template when it is tapped. Every query goes through presenter.queryQuestions with
 * the current keyword and pageIndex, and each result returns through showAnswerQuestion, which
 * updates the page counters, merges pages and redraws the list. Debounced typing and
 * pull-to-refresh both restart at page 1. Load-more first saves the shown list in cachedRecords
 * and then advances pageIndex, so the next page can be appended to it. The search-text
 * subscription is held in a CompositeDisposable that onDestroy clears.
 */
package com.daldetro.xd.view.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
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
import com.daldetro.xd.base.EventBusHelper;
import com.daldetro.xd.model.evenbus.HtmlCodeEntity;
import com.daldetro.xd.model.response.QueryAnswerQuestionResponse;
import com.daldetro.xd.presenter.AnswerQuestionPresent;
import com.daldetro.xd.presenter.IAnswerQuestion;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.web.WebLoadHtmlCodeActivity;
import com.daldetro.xd.widget.NyCompatEditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnswerQuestionActivity extends BaseActivity implements IAnswerQuestion.IView {
    /**
     * 1-based page being requested; search and refresh reset it to 1, and only loadNextPage
     * increments it.
     */
    private int pageIndex = 1;
    /**
     * Copied from the last response; onLoadMore compares pageIndex with pageCount and stops when
     * currentPage is below 1.
     */
    private int pageCount;
    private int currentPage;
    private String keyword;
    private List<QueryAnswerQuestionResponse.DataBean.RecordListBean> recordList;
    /**
     * Holds the list shown before a next-page request, so showAnswerQuestion can append the new
     * page to that same list object with addAll.
     */
    private List<QueryAnswerQuestionResponse.DataBean.RecordListBean> cachedRecords;
    private AnswerQuestionPresent presenter;
    private CompositeDisposable disposables;
    private SSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultiItemTypeAdapter adapter;
    private NyCompatEditText searchEdit;
    private TextView titleView;
    /**
     * Both are pixel values used only by refreshList to judge whether the rows reach past the
     * bottom of the screen.
     */
    private int titleBottom;
    private int screenHeight;
    /**
     * Stays true until a response arrives for a pageIndex equal to pageCount; it drives both
     * setCanLoadMore and the placeholder row.
     */
    private boolean hasMore = true;
    /**
     * Empty record with no question text, so the row binder shows it as a blank row without an
     * arrow.
     */
    private QueryAnswerQuestionResponse.DataBean.RecordListBean placeholderRecord;
    /**
     * Sent only with the first query, then set false; the debounced search callback runs after
     * initData returns, so it always passes false.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_question);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "疑难解答", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // initView must come first, because initData subscribes to searchEdit, which initView
        // looks up.
        initView();
        initData();
    }


    /**
     * A single instance reused for every tap; each tap overwrites its template before posting it.
     */
    private HtmlCodeEntity htmlCode = new HtmlCodeEntity();

    private void initData() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
        placeholderRecord = new QueryAnswerQuestionResponse.DataBean.RecordListBean();
        presenter = new AnswerQuestionPresent(this);
        a(presenter);
        disposables = new CompositeDisposable();

        // Only the text that stays unchanged for 500 ms reaches onSearchTextChanged, so typing
        // "abc" quickly sends one query for "abc". debounce emits off the main thread, so
        // observeOn switches back before the handler runs.
        RxTextView.textChanges(searchEdit)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that disposables.clear() in onDestroy ends the
                        // subscription.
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

        // The first query runs with keyword still null and page 1.
        presenter.queryQuestions(keyword, pageIndex, firstLoad);
        firstLoad = false;
    }

    /**
     * Layout positions are only reliable once the window has focus; until then titleBottom stays
     * 0.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 记录该视图底部相对父布局的位置
        titleBottom = titleView.getBottom();
    }

    /**
     * Each new search starts again at page 1. Null or empty text becomes "", which keeps the
     * equals check in showAnswerQuestion comparable.
     */
    private void onSearchTextChanged(CharSequence charSequence) {
        pageIndex = 1;
        if (!TextUtils.isEmpty(charSequence)) {
            keyword = charSequence.toString();
        } else {
            keyword = "";
        }
        presenter.queryQuestions(keyword, pageIndex, firstLoad);
    }

    private void initView() {
        titleView = (TextView) c(R.id.tv);
        recyclerView = (RecyclerView) c(R.id.recycler_view);
        refreshLayout = (SSwipeRefreshLayout) c(R.id.swipe_refresh_layout);
        searchEdit = (NyCompatEditText) c(R.id.et_search);

        ViewUtils.setupRefreshLayout(this, refreshLayout, new ViewUtils.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current keyword and requests only page 1, which replaces the
                // whole list.
                pageIndex = 1;
                presenter.queryQuestions(keyword, pageIndex, false);
            }

            @Override
            public void onLoadMore() {
                AnswerQuestionActivity.this.onLoadMore();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // position indexes recordList, the same list given to the adapter in refreshList. Taps are
        // limited to one per 2000 ms, and rows with an empty template do nothing.
        new AddItemListener(recyclerView, new ItemCallback() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                ClickLimitUtils.setViewClickLimit(holder.itemView, 2000);
                String template = recordList.get(position).getTemplate();
                if (!StringUtil.isEmpty(template)) {
                    htmlCode.setTemplate(template);
                    EventBusHelper.postSticky(htmlCode);//跳转到html页并传递htmlstring
                    a(WebLoadHtmlCodeActivity.class);
                }
            }
        });

        // Rows with an empty question show blank text and hide the arrow; the placeholder row is
        // displayed this way.
        adapter = new SimpleAdapter<QueryAnswerQuestionResponse.DataBean.RecordListBean>(this, recyclerView, R.layout.mine_questions_recycler_item, recordList) {
            @Override
            public void a(@NonNull ViewHolder holder, @NonNull QueryAnswerQuestionResponse.DataBean.RecordListBean item, int position) {
                TextView textView = (TextView) holder.a(R.id.tv);
                ImageView arrow = (ImageView) holder.a(R.id.iv);
                if (TextUtils.isEmpty(item.getQuestion())) {
                    textView.setText("");
                    arrow.setVisibility(View.GONE);
                } else {
                    textView.setText(item.getQuestion());
                    arrow.setVisibility(View.VISIBLE);
                }
            }
        };

        recyclerView.setAdapter(adapter);
    }

    private void onLoadMore() {
        // Example: with pageCount 3 and pageIndex 3, 4 > 3 ends load-more without a request; a
        // currentPage of 0 also stops it.
        if (currentPage < 1 || pageIndex + 1 > pageCount) {
            refreshLayout.setLoadMore(false);
        } else {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        // This keeps a reference, not a copy, so the next page's records are added into the list
        // object that is already shown.
        cachedRecords = recordList;
        presenter.queryQuestions(keyword, ++pageIndex, false);
    }

    /**
     * The placeholder is added to recordList itself, the same list the click handler indexes.
     */
    private void refreshList() {
        // 没有更多数据且列表超出屏幕高度时，追加一个空的占位项
        if (!hasMore && titleBottom + Utils.a(AnswerQuestionActivity.this, 43) * recordList.size() > screenHeight) {
            recordList.add(placeholderRecord);
        }
        adapter.a(recordList);
        AdapterUtils.a(recyclerView, adapter);
    }

    @Override
    public void showAnswerQuestion(QueryAnswerQuestionResponse data) {
        // A response without data leaves the list, the counters and the refresh indicators
        // unchanged.
        if (data.getData() == null) {
            return;
        }
        QueryAnswerQuestionResponse.DataBean dataBean = data.getData();
        pageCount = dataBean.getPageCount();
        currentPage = dataBean.getCurrentPage();
        // Example: with pageCount 2, the response for page 2 sets hasMore false and disables
        // load-more.
        if (pageIndex == pageCount) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        refreshLayout.setCanLoadMore(hasMore);
        // Results are applied only if their keyword still equals the search text, so a late
        // response for "ab" is dropped once "abc" is typed. getText().toString() is never null, so
        // a response requested with a null keyword never matches.
        if (searchEdit.getText().toString().equals(keyword)) {
            recordList = dataBean.getRecordList();
            // For pages after the first, the new records are appended to cachedRecords, and that
            // merged list becomes recordList.
            if (pageIndex > 1) {
                cachedRecords.addAll(recordList);
                recordList = cachedRecords;
            }
            refreshList();
            f();
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoadMore(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the debounced search subscription so no queries are sent after destruction.
        disposables.clear();
    }
}
