/*
 * Shows a paged list of messages for the current user in a RecyclerView with pull-to-refresh and
 * load-more. Page 1 is requested on every onResume and on every refresh. Load-more asks for the
 * next page only while the last response reported more pages than pageNumber. showMessageList
 * replaces the list for page 1 or appends to the earlier list for later pages, then hands the
 * result to the SimpleAdapter. If nothing has been shown and a response has no records, a ViewStub
 * placeholder replaces the refresh layout. Tapping a row opens NotificationWebViewActivity with
 * that row's bean.
 */
package com.daldetro.xd.view.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.utils.DateUtils;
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
import com.daldetro.xd.model.response.GetLoopMessageDataBean;
import com.daldetro.xd.model.response.GetMessageListDataBean;
import com.daldetro.xd.model.response.GetMessageListResponse;
import com.daldetro.xd.presenter.message.GetMessageListPresenter;
import com.daldetro.xd.presenter.message.IGetMessageList;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.web.NotificationWebViewActivity;

import java.util.List;

/**
 * Describe: 消息中心
 */
public class MsgListActivity extends BaseActivity implements IGetMessageList.IView{
    private RecyclerView recyclerView;
    private SSwipeRefreshLayout refreshLayout;
    private MultiItemTypeAdapter adapter;
    private GetMessageListPresenter presenter;

    /**
     * Both are copied from the last response and stay 0 before it arrives, so loadMoreIfAvailable
     * only stops the indicator until then.
     */
    private int currentPage,totalPages;

    /**
     * The 1-based page most recently requested. showMessageList reads it to decide between
     * replacing and appending.
     */
    private int pageNumber=1;
    /**
     * messages is the list last given to the adapter. cachedMessages is set to it just before a
     * next-page request, so that page's records are appended to it.
     */
    private List<GetLoopMessageDataBean> messages,cachedMessages;

    private ViewStub emptyStub;//缺省提示
    /**
     * Stays null until the stub is inflated. The null check in showMessageList keeps the stub from
     * being inflated twice, which a ViewStub does not allow.
     */
    private View emptyView;

    private String userId;
    private boolean hasMore=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        initTitle();
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter=new GetMessageListPresenter(this);
        a(presenter);
        // Read once here, before the first onResume, and reused for every request.
        userId = DataContans.getUserId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取消息列表
        pageNumber=1;
        presenter.getMessageList(false, userId,pageNumber);
    }

    private void initViews(){
        recyclerView = c(R.id.recycler_view);
        refreshLayout = c(R.id.swipe_refresh_layout);
        emptyStub=c(R.id.vs_emptyMsg);

        ViewUtils.setupRefreshLayout(this, refreshLayout, new ViewUtils.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 1, so the response replaces the list
                // instead of appending to it.
                pageNumber=1;
                presenter.getMessageList(true,userId,pageNumber);
            }

            @Override
            public void onLoadMore() {
                loadMoreIfAvailable();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        new AddItemListener(recyclerView, new ItemCallback() {
            @Override
            public void onClick(RecyclerView.ViewHolder vh, int position) {
                ClickLimitUtils.setViewClickLimit(vh.itemView, 2000L);
                Bundle bundle=new Bundle();
                // The position indexes messages, the same list most recently handed to the adapter
                // in refreshAdapter.
                GetLoopMessageDataBean dataBean= messages.get(position);
                bundle.putSerializable(MsgListActivity.this.getString(R.string.dataBean),dataBean);
                MsgListActivity.this.a(NotificationWebViewActivity.class, bundle);
            }
        });
        // messages is still null here because no response has arrived yet. The real list is
        // supplied later through refreshAdapter.
        adapter=new SimpleAdapter<GetLoopMessageDataBean>(this,recyclerView,R.layout.item_msg_list_activity_rv,messages) {

            @Override
            public void a(@NonNull ViewHolder holder, @NonNull GetLoopMessageDataBean data, int position) {
                    TextView msgTitle=holder.a(R.id.tv_title);
                    ImageView ivRead=holder.a(R.id.iv_read);
                    TextView time=holder.a(R.id.tv_time);
                    TextView level=holder.a(R.id.tv_type);
                    // A state of 0 shows the read indicator, a dark title and bg_msg_type. Any
                    // other state hides the indicator, greys the title and uses bg_msg_type1.
                    if (data.getState()==0){
                        ivRead.setVisibility(View.VISIBLE);
                        msgTitle.setTextColor(Color.parseColor("#080808"));
                        level.setBackground(MsgListActivity.this.getResources().getDrawable(R.drawable.bg_msg_type));
                    }else {
                        ivRead.setVisibility(View.GONE);
                        msgTitle.setTextColor(Color.parseColor("#7b7b7b"));
                        level.setBackground(MsgListActivity.this.getResources().getDrawable(R.drawable.bg_msg_type1));
                    }
                msgTitle.setText(data.getTitle());
                time.setText(DateUtils.a(data.getPushTime(),"yyyy-MM-dd HH:mm:ss"));
                level.setText(data.getMessageTypeTxt());
            }
        };

        recyclerView.setAdapter(adapter);
    }
    private void loadMoreIfAvailable() {
        // Suppose a response reported currentPage 1 and totalPages 3. With pageNumber 1, 2 <= 3,
        // so page 2 is requested. Once pageNumber is 3, 4 > 3, so only the load-more indicator is
        // stopped.
        if (currentPage>=1&&pageNumber+1<=totalPages) {
            requestNextPage();
        } else {
            refreshLayout.setLoadMore(false);
        }
    }
    private void requestNextPage() {
        // The current list is kept before pageNumber is incremented. When the next page arrives,
        // its records are added to this list.
        cachedMessages=messages;
        pageNumber++;
        presenter.getMessageList(true, userId,pageNumber);
    }



    private void refreshAdapter(){
        adapter.a(messages);
        AdapterUtils.a(recyclerView, adapter);
    }

    private void initTitle(){
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "消息中心", "",new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                MsgListActivity.this .finish();
            }
        });

    }

    @Override
    public void showMessageList(GetMessageListResponse response) {
        // Both indicators are stopped whenever a response arrives.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadMore(false);
        // When the response carries no data, only the indicators are stopped and the list stays as
        // it was.
        if (response.getData()!=null){
            GetMessageListDataBean dataBean=response.getData();
             // The page counts are updated before the records are checked, so an empty page still
             // updates them.
             totalPages=dataBean.getPageCount();
             currentPage=dataBean.getCurrentPage();
             List<GetLoopMessageDataBean> records=dataBean.getRecordList();
            if (records!=null&&records.size()>0){

                // A later page appends to cachedMessages. Page 1 replaces the list outright, so a
                // refresh drops previously appended pages.
                if (pageNumber>1){
                    cachedMessages.addAll(records);
                    messages=cachedMessages;
                } else {
                    messages=records;
                }
                refreshAdapter();
                f();
            }else if (messages==null||messages.isEmpty()){
                // When nothing is shown yet, an empty or null record list inflates the stub only
                // once and hides the refresh layout.
                if (emptyView==null){
                    emptyView= emptyStub.inflate();
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        }
    }

}
