/*
 * Lists the loan products for one mode, loads them page by page with pull-to-refresh, and starts
 * an application for a chosen product. initData reads the mode and asks ProductListPresenter for
 * page 1. onProductList records the page counts and, for pages after the first, appends the new
 * records to the list saved by loadNextPage. Tapping a row's submit button runs checkProductAuth,
 * which gathers required permissions from the product's auth configs, checks the real-name and OCR
 * flags, and then asks CheckAuthCreditPresenter. Its reply, onAuthCreditChecked, goes to
 * BasicAuthenticationActivity directly or after a permission round, so checkProductAuth must run
 * first to set permissions and productId.
 */
package com.daldetro.xd.view.creditawarding;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.acmenxd.frame.utils.PermissionsUtils;
import com.acmenxd.recyclerview.SSwipeRefreshLayout;
import com.acmenxd.recyclerview.adapter.AdapterUtils;
import com.acmenxd.recyclerview.adapter.SimpleAdapter;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.acmenxd.toaster.Toaster;
import com.jakewharton.rxbinding2.view.RxView;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.ToastMessage;
import com.daldetro.xd.model.response.ProductResponse;
import com.daldetro.xd.presenter.creditawarding.CheckAuthCreditPresenter;
import com.daldetro.xd.presenter.creditawarding.IProductList;
import com.daldetro.xd.presenter.creditawarding.IcheckAuthCreditState;
import com.daldetro.xd.presenter.creditawarding.ProductListPresenter;
import com.daldetro.xd.utils.DialogUtils;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.realname.OCRScanIdCardActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 产品列表
 *
 */
public class ProductListActivity extends BaseActivity implements IProductList.IView, IcheckAuthCreditState.IView {

    private RecyclerView recyclerView;
    private SSwipeRefreshLayout refreshLayout;
    private SimpleAdapter adapter;
    /**
     * productList is what the adapter shows; previousList holds the shown list captured before a
     * next-page request, so the new page can be appended to it.
     */
    private List<ProductResponse.DataBean.RecordListBean> productList, previousList;
    private ProductListPresenter productPresenter;
    private CheckAuthCreditPresenter checkAuthPresenter;
    private String modeType;
    private String title, productId;
    /**
     * Both are copied from every response that has data; loadMore compares them with pageIndex to
     * decide whether another page exists.
     */
    private int currentPage, pageCount;
    /**
     * Counters for a single requestPermissions round; they are reset at its start so an earlier
     * round's answers don't count.
     */
    private int permissionCallbackCount = 0, deniedCount = 0;
    private String[] permissions;
    private List<String> permissionList = new ArrayList<>();
    /**
     * The 1-based page of the latest request; it moves forward before a load-more request and
     * moves back when that response has no data.
     */
    private int pageIndex = 1;

    /**
     * Display names of the required auth configs, sent to OpenPermissionActivity as
     * "perMissonNameList" when a permission is refused.
     */
    private ArrayList<String> authNames = new ArrayList<>();

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productlist);
        d(R.layout.layout_title);

        // initData assigns title, so the title bar has to be set up after it; initViews goes first
        // so the refresh listener and adapter exist before the first load.
        initViews();
        initData();
        ViewUtils.setupTitleBar(g(), R.drawable.left, title, "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                ProductListActivity.this.finish();
            }
        });
    }

    public void initData() {
        Bundle bundle = e();
        // The key is the text of the modeType string resource, the same key goToBasicAuth writes
        // for the next screen.
        modeType = bundle.getString(getString(R.string.modeType));
        // "0" and "1" pick their own titles; any other value, null included, gets the third title.
        if ("0".equals(modeType)) {
            title = "极速模式";
        } else if ("1".equals(modeType)) {
            title = "工薪模式";
        } else {
            title = "同业模式";
        }
        productPresenter = new ProductListPresenter(this);
        checkAuthPresenter = new CheckAuthCreditPresenter(this);
        a(productPresenter, checkAuthPresenter);
        productPresenter.loadProductList(pageIndex, modeType);
    }

    public void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        ViewUtils.setupRefreshLayout(this, refreshLayout, new ViewUtils.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, and with pageIndex at 1, onProductList replaces the
                // list instead of appending to it.
                pageIndex = 1;
                productPresenter.loadProductList(pageIndex, modeType);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SimpleAdapter<ProductResponse.DataBean.RecordListBean>(this, recyclerView, R.layout.item_productlist, productList) {

            @Override
            public void a(@NonNull ViewHolder holder, @NonNull final ProductResponse.DataBean.RecordListBean data, final int position) {
                TextView productName = holder.a(R.id.tv_productName);
                TextView money = holder.a(R.id.tv_money);
                TextView productTime = holder.a(R.id.tv_productTime);
                TextView mouthRate = holder.a(R.id.tv_mouthRate);
                RelativeLayout showMsg = holder.a(R.id.rl_showMsg);
                RelativeLayout showMsg1 = holder.a(R.id.rl_showMsg1);
                final TextView showMsgTv = holder.a(R.id.tv_showMsg);
                final ImageView imageView = holder.a(R.id.iv_show);

                final Button submit = holder.a(R.id.btn_submit);
                final ImageView rmbImage = holder.a(R.id.iv_mouthRate);
                productName.setText(data.getProductName());
                money.setText(data.getMinAmount()+"～"+data.getMaxAmount()+"万");
                productTime.setText("期限 " + data.getTerms() + "月");
                mouthRate.setText("月费率可低至" + data.getMinMonthRate() + "%" );
                showMsgTv.setText( data.getCreditRequire());
                // The requirement text starts collapsed with the down arrow when more than one
                // product is loaded, and expanded with the up arrow when there is only one.
                if (productList.size() > 1) {
                    showMsgTv.setVisibility(View.GONE);
                    imageView.setBackground(getResources().getDrawable(R.drawable.product_bottom_jiantou));
                } else {
                    showMsgTv.setVisibility(View.VISIBLE);
                    imageView.setBackground(getResources().getDrawable(R.drawable.product_top_jiantou));
                }

                // Either header area toggles the text and its arrow; the open or closed state is
                // read from the text view's own visibility.
                Observable.merge(RxView.clicks(showMsg), RxView.clicks(showMsg1)).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (showMsgTv.getVisibility() == View.VISIBLE) {
                            showMsgTv.setVisibility(View.GONE);
                            imageView.setBackground(getResources().getDrawable(R.drawable.product_bottom_jiantou));
                        } else {
                            showMsgTv.setVisibility(View.VISIBLE);
                            imageView.setBackground(getResources().getDrawable(R.drawable.product_top_jiantou));
                        }
                    }
                });
                //防抖动
                RxView.clicks(submit).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The position is the one captured when this row was bound, and it indexes
                        // productList at tap time.
                        checkProductAuth(position);
                    }
                });

                RxView.clicks(rmbImage).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Toaster.a(data.getMinMonthRatedDetails());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void loadMore() {
        // Stops when no page has loaded yet (currentPage is still 0) or the next page would pass
        // pageCount; for example, with pageCount 3 and pageIndex 3, 3 + 1 > 3 ends loading.
        if (currentPage < 1 || pageIndex + 1 > pageCount) {
            refreshLayout.setLoadMore(false);
            return;
        }
        loadNextPage();
    }

    private void loadNextPage() {
        // previousList and productList now point to the same list, which is the one onProductList
        // later grows with the next page.
        previousList = productList;
        // The page number moves forward before the request, so onProductList sees a value above 1
        // and appends.
        pageIndex += 1;
        productPresenter.loadProductList(pageIndex, modeType);
    }

    private void updateProductList() {
        adapter.a(productList);
        AdapterUtils.a(recyclerView, adapter);
    }

    //首先判断实名认证，然后检查用户能否授信
    public void checkProductAuth(int position) {
        // Both lists are cleared so they hold only the tapped product's requirements, not those of
        // an earlier tap.
        permissionList.clear();
        authNames.clear();
        for (ProductResponse.DataBean.RecordListBean.ProductAuthConfigsBean bean : productList.get(position).getProductAuthConfigs()) {
            // A config with requestPassId 1 and must 1 adds both location permissions; one with
            // requestPassId 0 and must 1 adds contacts; all other configs add nothing.
            if (1 == bean.getRequestPassId() && 1 == bean.getMust()) {
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                authNames.add(bean.getAuthName());

            }
            if (bean.getRequestPassId() == 0) {
                if (1 == bean.getMust()) {
                    permissionList.add(Manifest.permission.READ_CONTACTS);
                    authNames.add(bean.getAuthName());
                }
            }
        }
        // permissions and productId are stored here because onAuthCreditChecked and goToBasicAuth
        // run later, after the presenter replies.
        permissions = permissionList.toArray(new String[permissionList.size()]);
        productId = productList.get(position).getId();
        // Three cases: not real-name verified gives one dialog, verified without OCR gives
        // another, and both flags set goes to the server check; both dialogs jump to the ID-card
        // scan screen.
        if (DataContans.isRealNameVerified()) {
            if (!DataContans.isOcrVerified()) {
                DialogUtils.showDialogWithJump(this.getContext(), "实名信息未完善，请您完善!", OCRScanIdCardActivity.class);
            } else {
                //去判断用户能否贷款    极速模式传产品id  其它模式不传
                checkAuthPresenter.checkAuthCredit(DataContans.getIdNumber(), DataContans.getRealName(), DataContans.getUserId(), "0".equals(modeType) ? productList.get(position).getId() : null);
            }
        } else {
            DialogUtils.showDialogWithJump(this.getContext(), ToastMessage.unverifiedRealNameToast, OCRScanIdCardActivity.class);
        }
    }


    //动态权限
    public void requestPermissions() {
        //清空回调计数
        permissionCallbackCount = 0;
        deniedCount = 0;
        PermissionsUtils.a(this, new PermissionsUtils.Callback() {
            @Override
            public void a(@NonNull String permission, boolean isGranted, boolean isRationale) {

                // Each callback is counted, and the outcome is decided only once the count reaches
                // permissions.length. For example, with the two location permissions plus contacts
                // (3 entries), zero refusals after the third callback opens basic auth, and any
                // refusal opens OpenPermissionActivity.
                permissionCallbackCount++;
                if (!isGranted) {
                    deniedCount++;  //用户拒绝后   动态权限时拒绝
                }
                if (permissionCallbackCount == permissions.length) {
                    if (deniedCount == 0) {
                        goToBasicAuth();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("perMissonNameList", authNames);
                        ProductListActivity.this.a(OpenPermissionActivity.class, bundle);
                    }
                }
            }
        }, permissions);
    }

    public void goToBasicAuth() {
        Bundle bundle = new Bundle();
        // These are the same resource-string keys that initData reads, so the next screen can read
        // them the same way.
        bundle.putString(getString(R.string.productId), productId);
        bundle.putString(getString(R.string.modeType), modeType);
        a(BasicAuthenticationActivity.class, bundle);
    }

    @Override
    public void onProductList(ProductResponse response) {
        // When the response or its data is missing, a load-more step is undone so the next attempt
        // asks for the same page again; page 1 never goes below 1.
        if (response == null || response.getData() == null) {
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoadMore(false);
            return;
        }
        ProductResponse.DataBean dataBean = response.getData();
        // The counts are updated even when the record list turns out to be empty.
        pageCount = dataBean.getPageCount();
        currentPage = dataBean.getCurrentPage();
        List<ProductResponse.DataBean.RecordListBean> records = dataBean.getRecordList();
        // An empty or null record list leaves productList and the rows unchanged, and the advanced
        // pageIndex stays as it is.
        if (records != null && records.size() > 0) {
            productList = records;
            if (pageIndex > 1) {
                // previousList is the list that was showing, so addAll grows it in place; for
                // example, 10 shown rows plus 10 new ones become 20, and productList points back
                // to that list.
                previousList.addAll(productList);
                productList = previousList;
            }
            updateProductList();

            f();
        }

        // Both the refresh and the load-more indicators are stopped on every path that returns
        // data.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadMore(false);
    }

    @Override
    public void onAuthCreditChecked() {
        //需要权限时先申请，否则直接进入基础认证
        if (permissions == null || permissions.length == 0) {
            goToBasicAuth();
        } else {
            requestPermissions();
        }
    }
}
