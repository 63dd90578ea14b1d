/*
 * Shows the user's credit authorization applications as a vertical list and reacts to row taps by
 * each row's state. onResume asks AuthCreditListPresenter for the list by user id every time the
 * screen comes to the front. onAuthCreditList then either stores the received rows and hands them
 * to the adapter, or shows the empty page. Row binding and the tap handler both read the
 * authCreditList field, so both use whatever list the latest non-empty response stored. A tap on a
 * row in state "0" only shows a wait message; any other state opens CreditAwardingDetailActivity
 * with that state and the row id.
 */
package com.daldetro.xd.view.creditawarding;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acmenxd.recyclerview.SSwipeRefreshLayout;
import com.acmenxd.recyclerview.adapter.AdapterUtils;
import com.acmenxd.recyclerview.adapter.MultiItemTypeAdapter;
import com.acmenxd.recyclerview.adapter.SimpleAdapter;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.acmenxd.recyclerview.listener.AddItemListener;
import com.acmenxd.recyclerview.listener.ItemCallback;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.AuthCreditList;
import com.daldetro.xd.presenter.creditawarding.AuthCreditListPresenter;
import com.daldetro.xd.presenter.creditawarding.IauthCreditList;
import com.daldetro.xd.utils.DataFormatUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 授信列表
 *
 */
public class CreditAwardingListActivity extends BaseActivity implements IauthCreditList.IView {

    SSwipeRefreshLayout swipeRefreshLayout;

    LinearLayout nullWorkView;
    private RecyclerView recyclerView;
    private MultiItemTypeAdapter adapter;
    /**
     * Starts as an empty list so the adapter and tap handler have a list before the first response
     * arrives; a non-empty response replaces it rather than appending to it.
     */
    private List<AuthCreditList.DataBean> authCreditList = new ArrayList<>();
    //presenter
    AuthCreditListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditawlist);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "授信列表", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                CreditAwardingListActivity.this.finish();
            }
        });
        initViews();

        initPresenter();
    }

    private void initPresenter() {
        presenter = new AuthCreditListPresenter(this);
        a(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means returning from the detail screen reloads the
        // list, so changed states show up.
        presenter.getAuthCreditList(DataContans.getUserId());
    }

    private void initViews() {
        recyclerView = c(R.id.recycler_view);
        swipeRefreshLayout = c(R.id.swipe_refresh_layout);   //刷新
        nullWorkView = c(R.id.null_work);        //数据为空时的空白页面
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        new AddItemListener(recyclerView, new ItemCallback() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                // The position indexes the field as it is at tap time, which is the list that was
                // last passed to the adapter.
                String authCreditState = authCreditList.get(position).getAuthCreditState();
                // Only the exact string "0" keeps the user here; any other value, null included,
                // goes to the detail screen with that value.
                if ("0".equals(authCreditState)) {
                    Toaster.a("尊敬的客户，请您耐心等待审核结果");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("authCreditState", authCreditState);
                    bundle.putString("id", authCreditList.get(position).getId());
                    a(CreditAwardingDetailActivity.class,bundle);
                }
            }
        });
        adapter = new SimpleAdapter<AuthCreditList.DataBean>(this, recyclerView, R.layout.list_authcredit_item, authCreditList) {
            @Override
            public void a(ViewHolder holder, AuthCreditList.DataBean data, int position) {
                TextView userName = holder.a(R.id.user_name_tv);
                TextView loanAmt = holder.a(R.id.tv_loanAmt);
                TextView createDate = holder.a(R.id.tv_createtime);
                ImageView imageView = holder.a(R.id.state_picture_iv);
                String custName = data.getCustName();
                // Only the first character is masked, e.g. "张三" becomes "*三". A name of one
                // character or less is shown blank.
                userName.setText("");
                if (!StringUtil.isEmpty(custName)) {
                    if (custName.length() > 1) {
                        userName.setText("*" + custName.substring(1, custName.length()));
                    }
                }
                loanAmt.setText(StringUtil.formatAmount(data.getLoanAmt(),2));
                // createDate must be a numeric string, because Long.parseLong throws
                // NumberFormatException on null or non-digit text.
                createDate.setText(DataFormatUtils.formatDate(Long.parseLong(data.getCreateDate())));
                // States "0" to "3" each set their own status image; any other value leaves the
                // image's background as it already was.
                if ("0".equals(data.getAuthCreditState())) {
                    imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.credit_start));
                }
                if ("1".equals(data.getAuthCreditState())) {
                    imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.credit_success));
                }
                if ("2".equals(data.getAuthCreditState())) {
                    imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.credit_failed));
                }
                if ("3".equals(data.getAuthCreditState())) {
                    imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.credit_end));
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAuthCreditList(AuthCreditList list) {
        // A null or empty data list hides the refresh layout and shows the empty page, and it
        // keeps the previous authCreditList and adapter contents.
        if (list.getData() != null && list.getData().size() > 0) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            nullWorkView.setVisibility(View.GONE);
            // The field is replaced before the adapter is updated, so the tap handler and the
            // displayed rows index the same list.
            authCreditList = list.getData();
            adapter.a(authCreditList);
            AdapterUtils.a(recyclerView, adapter);
        } else {
            swipeRefreshLayout.setVisibility(View.GONE);
            nullWorkView.setVisibility(View.VISIBLE);
        }
    }

}
