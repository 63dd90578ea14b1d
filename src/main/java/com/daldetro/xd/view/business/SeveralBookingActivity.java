/*
 * Paged list of the customer's online bookings, with pull-to-refresh and load-more, plus a button
 * to start a new booking. initData requests page 1 from SeveralBookingPresenter. showBookingList
 * stores the paging counters, appends later pages onto the earlier records and enables the button.
 * The button asks CheckFirstBookPresenter for the booking state. showOrderState then saves two
 * flags through SpManager, and navigateAfterCheck either opens FristBookingActivity or shows a
 * dialog. pageIndex, recordList and previousRecordList are shared by the refresh callbacks,
 * loadNextPage and showBookingList.
 */
package com.daldetro.xd.view.business;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.recyclerview.SSwipeRefreshLayout;
import com.acmenxd.recyclerview.adapter.AdapterUtils;
import com.acmenxd.recyclerview.adapter.MultiItemTypeAdapter;
import com.acmenxd.recyclerview.adapter.SimpleAdapter;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.acmenxd.recyclerview.listener.AddItemListener;
import com.acmenxd.recyclerview.listener.ItemCallback;
import com.acmenxd.sptool.SpManager;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.AccepOrderState;
import com.daldetro.xd.model.response.BookingDetailsEntity;
import com.daldetro.xd.model.response.BookingListEntity;
import com.daldetro.xd.presenter.business.CheckFirstBookPresenter;
import com.daldetro.xd.presenter.business.ICheckfirstbookState;
import com.daldetro.xd.presenter.onlinebooking.ISeveralBooking;
import com.daldetro.xd.presenter.onlinebooking.SeveralBookingPresenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.DataFormatUtils;
import com.daldetro.xd.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SeveralBookingActivity.java
 * 支持下拉刷新/上拉加载更多.
 */
public class SeveralBookingActivity extends BaseActivity implements ICheckfirstbookState.IView ,ISeveralBooking.IView {

    private RecyclerView recyclerView;
    private MultiItemTypeAdapter adapter;
    private SSwipeRefreshLayout refreshLayout;
    private SeveralBookingPresenter bookingPresenter;
    CheckFirstBookPresenter checkPresenter;
    private Button addBookingButton;
    /**
     * pageCount and currentPage are copied from each response and read only by loadMore.
     */
    private int pageCount;
    private int currentPage;
    /**
     * One-based number of the most recent page requested: reset to 1 by a refresh and
     * pre-incremented by loadNextPage.
     */
    private int pageIndex = 1;
    private String customerId;
    /**
     * Reassigned on each response; row binding and item clicks both index into it.
     */
    private List<BookingListEntity.Data.RecordList> recordList = new ArrayList<>();
    /**
     * Holds the rows shown before a load-more request, so the next page can be appended to them.
     */
    private List<BookingListEntity.Data.RecordList> previousRecordList =new ArrayList<>();

    @Override
    protected void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_several_booking);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(),R.drawable.left,"在线预约","",new ViewUtils.OnTitleListener(){
            @Override
            public void onBackClick() {
                finish();
            }
        });
        initView();
        initData();
    }

    private void initData(){
        customerId =DataContans.getIdNumber() ;
        checkPresenter = new CheckFirstBookPresenter(this);
        bookingPresenter = new SeveralBookingPresenter(this);
        // Both presenters exist before the first request, and both are passed to a afterwards.
        bookingPresenter.loadBookingList(customerId,pageIndex);
        a(bookingPresenter,checkPresenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        recyclerView = (RecyclerView) c(R.id.recycler_view);
        refreshLayout = (SSwipeRefreshLayout) c(R.id.swipe_refresh_layout);
        addBookingButton=(Button) c(R.id.add_booking_btn);
        // The button starts in the first colour and unclickable; showBookingList switches it to
        // the second colour and enables it.
        addBookingButton.setBackgroundColor(Color.parseColor("#D9D9D9"));
        addBookingButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                //防止双击
                ClickLimitUtils.setViewClickLimit(view,2000L);
                checkPresenter.checkFirstBookState(DataContans.getIdNumber());
            }
        });
        // Must follow setOnClickListener, because setting a click listener makes an Android view
        // clickable again.
        addBookingButton.setClickable(false);

        ViewUtils.setupRefreshLayout(this,refreshLayout, new ViewUtils.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so showBookingList replaces the list instead of
                // appending to it.
                pageIndex =1;
                bookingPresenter.loadBookingList(customerId,pageIndex);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        //设置LayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        //列表的Item点击回调
        new AddItemListener(recyclerView, new ItemCallback() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                if(recordList.isEmpty()){
                    return;
                }
                // Records with an empty id are not opened; otherwise the id and order state go to
                // BookingDetailsActivity under "user_id_number" and "order_state".
                if(!"".equals(recordList.get(position).getId())) {
                    BookingListEntity.Data.RecordList recordData = recordList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id_number",recordData.getId());
                    bundle.putString("order_state",recordData.getOrderState());
                    SeveralBookingActivity.this.a(BookingDetailsActivity.class,bundle);
                }
            }
        });

        adapter = new SimpleAdapter<BookingListEntity.Data.RecordList>(this, recyclerView, R.layout.list_booking_item, recordList) {
            @Override
            public void a(ViewHolder viewHolder, BookingListEntity.Data.RecordList record, int position) {
                TextView userNameTV = (TextView) viewHolder.a(R.id.booking_user_name_tv);
                TextView userPhoneTV = (TextView) viewHolder.a(R.id.booking_user_phone_tv);
                TextView timeTV = (TextView) viewHolder.a(R.id.booking_time_tv);
                ImageView stateIv = (ImageView) viewHolder.a(R.id.state_picture_iv);

                // This local shadows the field, and it reads the field's list at position rather
                // than the record argument.
                BookingListEntity.Data.RecordList recordList = SeveralBookingActivity.this.recordList.get(position);
                if (recordList!=null){
                    // 姓名处理: 第一个字符用*代替
                    String name = recordList.getCustName();
                    // Replaces the first character with an asterisk, so "ABC" becomes "*BC" and a
                    // single character becomes just "*".
                    userNameTV.setText(TextUtils.isEmpty(name) ? "" : "*" + name.substring(1, name.length()));
                    //手机号码处理: 第4~第7位用*代替（subString(0,3)：0~2位,subString(7,11):7-10位）
                    String phone = recordList.getMobile();
                    // Numbers shorter than 11 characters are blanked; otherwise characters 4 to 7
                    // are masked, so "12345678901" shows as "123****8901" and anything past the
                    // eleventh character is dropped.
                    if(TextUtils.isEmpty(phone) || phone.length()<11){
                        userPhoneTV.setText("");
                    }else{
                        userPhoneTV.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
                    }
                    timeTV.setText(DataFormatUtils.formatDate(recordList.getOrderDate()));
                    //预约状态(00已完成,其他未完成)
                    if(recordList!=null && "00".equals(recordList.getOrderState())) {
                        stateIv.setBackgroundResource(R.drawable.over_ic);
                    }else {
                        stateIv.setBackgroundResource(R.drawable.submmit_ic);
                    }

                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void loadMore() {
        // Stops when the server reports a current page below 1 or the next page would pass
        // pageCount. With pageCount 3, after page 3 the check is 4 > 3 and loading stops; after
        // page 2 the check is 3 ≤ 3 and page 3 is requested.
        if(currentPage < 1 || (pageIndex+1) > pageCount){
            refreshLayout.setLoadMore(false);   //停止加载更多
        }else {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        // Keeps a reference to the rows shown so far so that showBookingList can append the next
        // page to them.
        previousRecordList = recordList;
        // The pre-increment means the request, and the later pageIndex > 1 check in
        // showBookingList, both see the new page number.
        bookingPresenter.loadBookingList(customerId,++pageIndex);
    }

    /**
     * 加载成功,刷新适配器数据
     */
    private void refreshAdapter() {
        adapter.a(recordList);  //刷新UI
        AdapterUtils.a(recyclerView, adapter);
    }

    @Override
    public  void showBookingList(BookingListEntity entity){
        // Returns before the list, the refresh indicators or the button are touched.
        if (entity == null || entity.getData() == null) {
            return;
        }
        pageCount = entity.getData().getPageCount();
        currentPage = entity.getData().getCurrentPage();
        recordList = entity.getData().getRecordList();
        // From page 2 on, the new records are appended to previousRecordList, which becomes
        // recordList; page 1 replaces the list outright. For example, 10 rows shown plus a second
        // page of 10 gives 20 rows.
        if(pageIndex >1){
            previousRecordList.addAll(recordList);
            recordList = previousRecordList;
        }
        // Both indicators are stopped, whether the load was a refresh or a load-more.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadMore(false);
        refreshAdapter();
        f();
        // The button only becomes usable after a list response has arrived.
        addBookingButton.setClickable(true);
        addBookingButton.setBackgroundColor(Color.parseColor("#2DA8E1"));
    }

    @Override
    public void showBookingDetails(BookingDetailsEntity bookingDetailsEntity) {

    }

    private void navigateAfterCheck(){
        //为true时跳转首次预约页面,否则弹出提示框
        if (DataContans.isAcceptOrderSubmit()){
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_frist_booking",false);
            a(FristBookingActivity.class,bundle);
            finish();
        }else {
            showBookingDialog();
        }
    }

    //已预约提示对话框
    private void showBookingDialog(){
        Dialog.Builder builder = new Dialog.Builder(this);
        builder.a("在线预约");
        builder.b("您已在我平台进行在线预约,工作人员将会尽快与您联系,请耐心等待!");
        builder.a("确定", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View which) {
                dialog.dismiss();

            }
        });
        builder.a().show();
    }

    @Override
    public void showOrderState(AccepOrderState orderState) {
        // With no data, nothing is saved and no navigation happens.
        if (orderState.getData()==null){
            return;
        }
        // Both flags are saved to the user preferences before navigateAfterCheck runs.
        SpManager.a(AppConfig.config.spUser).a("is_frist_booking",orderState.getData().getIsAccepOrder());
        SpManager.a(AppConfig.config.spUser).a("isAccepOrderSubmit",orderState.getData().getIsAccepOrderSubmit());
        navigateAfterCheck();
    }
}
