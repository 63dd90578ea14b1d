package com.daldetro.xd.view.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.utils.PermissionsUtils;
import com.acmenxd.frame.widget.HorScroSwipeRefreshLayout;
import com.acmenxd.frame.widget.SwitcherView;
import com.acmenxd.frame.widget.banner.BannerView;
import com.acmenxd.frame.widget.banner.ViewPagerScroller;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseFragment;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.AddressMessage;
import com.daldetro.xd.model.response.GetCarouselPicListDataBean;
import com.daldetro.xd.model.response.GetCarouselPicListResponse;
import com.daldetro.xd.model.response.GetLoopMessageDataBean;
import com.daldetro.xd.model.response.GetLoopMessageResponse;
import com.daldetro.xd.model.response.GetUnreadNumResponse;
import com.daldetro.xd.presenter.GetCarouselPicListPresenter;
import com.daldetro.xd.presenter.IGetCarouselPicList;
import com.daldetro.xd.presenter.login.HomeUpAddressPresenter;
import com.daldetro.xd.presenter.login.IHomeUpAddress;
import com.daldetro.xd.presenter.message.GetLoopMessagePresenter;
import com.daldetro.xd.presenter.message.GetUnreadMessageNumPresenter;
import com.daldetro.xd.presenter.message.IGetLoopMessage;
import com.daldetro.xd.presenter.message.IGetUnreadNum;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.DialogUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.creditawarding.ProductListActivity;
import com.daldetro.xd.view.login.MsgListActivity;
import com.daldetro.xd.view.web.NotificationWebViewActivity;
import com.daldetro.xd.view.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment
        implements View.OnClickListener, IGetCarouselPicList.IView, IHomeUpAddress.HomeView, IGetLoopMessage.IView, IGetUnreadNum.IView {

    /**
     * Both entries are counted in requestLocationPermission, and the array length decides when the
     * client restarts.
     */
    private static final String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Stays true until the first location with a city has been uploaded.
     */
    private boolean firstLocation = true;
    private int grantedCount = 0;
    private boolean firstLoad = true;
    /**
     * Read once when the fragment is constructed. The address upload reads the user id afresh each
     * time.
     */
    private String custId = DataContans.getUserId();
    private LocationClient locationClient;
    private LocationClientOption locationOption;
    private BDAbstractLocationListener locationListener;
    private LinearLayout gpsLayout;
    private TextView cityNameView;
    private HomeUpAddressPresenter homeUpAddressPresenter;
    private GetLoopMessagePresenter loopMessagePresenter;
    private GetUnreadMessageNumPresenter unreadMessageNumPresenter;
    private GetCarouselPicListPresenter carouselPicListPresenter;
    private BannerView bannerView;
    private SwitcherView switcherView;
    private ImageView messageIcon;

    private HorScroSwipeRefreshLayout swipeRefreshLayout;

    int messageCount = 0;
    private int savedIndex = -1;

    @SuppressLint("MissingSuperCall")
    @Override
    public View a(@NonNull LayoutInflater inflater, @NonNull Bundle savedInstanceState) {
        c = 0;
        View view = View.inflate(getContext(), R.layout.fragment_home, null);
        gpsLayout = (LinearLayout) view.findViewById(R.id.gps_button);
        gpsLayout.setOnClickListener(this);
        cityNameView = (TextView) view.findViewById(R.id.city_name);
        // A new client is built on every view creation. onDestroyView stops it.
        locationClient = new LocationClient(getContext());
        locationClient.setLocOption(getLocationOption());
        locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                try {
                    if (StringUtil.isNotEmpty(location.getCity())) {
                        cityNameView.setText(location.getCity());
                        List<AddressMessage.PoiIndicesBean> poiIndices = new ArrayList<>();
                        AddressMessage addressMessage = new AddressMessage();
                        addressMessage.setCustId(String.valueOf(DataContans.getUserId()));
                        // Without an address object, only the user id, coordinates and POI names
                        // are sent.
                        if (location.getAddress() != null) {
                            addressMessage.setAddress(location.getAddress().address);
                            addressMessage.setCountryCode(location.getAddress().countryCode);
                            addressMessage.setCountry(location.getAddress().country);
                            addressMessage.setProvince(location.getAddress().province);
                            addressMessage.setCityCode(location.getAddress().cityCode);
                            addressMessage.setCity(location.getAddress().city);
                            addressMessage.setDistrict(location.getAddress().district);
                            addressMessage.setStreet(location.getAddress().street);
                            addressMessage.setStreetNumber(location.getAddress().streetNumber);
                            addressMessage.setAdCode(location.getAddress().adcode);
                        }
                        // Coordinates are in bd09ll, the type set in getLocationOption.
                        addressMessage.setLatitude(String.valueOf(location.getLatitude()));// 纬度
                        addressMessage.setLongitude(String.valueOf(location.getLongitude()));// 经度
                        // 只有当 POI 列表不为空时才组装地址列表
                        if (location != null && location.getPoiList() != null && location.getPoiList().size() > 0) {
                            // Each POI contributes its name as one entry. With no POIs, an empty
                            // list is still uploaded.
                            for (int i = 0; i < location.getPoiList().size(); i++) {
                                AddressMessage.PoiIndicesBean poiIndicesBean = new AddressMessage.PoiIndicesBean();
                                poiIndicesBean.setPoiIndexResult(((Poi) location.getPoiList().get(i)).getName());
                                poiIndices.add(poiIndicesBean);
                            }
                        }
                        addressMessage.setPoiIndices(poiIndices);
                        // The address is uploaded once per fragment instance. After that,
                        // firstLocation stays false and onResume no longer restarts location.
                        if (firstLocation) {
                            firstLocation = false;
                            homeUpAddressPresenter.uploadAddress(new Gson().toJson(addressMessage));
                        }
                    } else {
                        // A result without a city uploads nothing and leaves firstLocation true,
                        // so the next onResume requests location again.
                        cityNameView.setText("定位获取 ");
                    }
                } catch (Exception e) {
                }
            }
        };
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        // Permissions are requested only on the first view creation of this instance. A view
        // re-created later skips them.
        if (firstLoad) {
            requestLocationPermission();
            requestContactsPermission();
            firstLoad = false;
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        homeUpAddressPresenter = new HomeUpAddressPresenter(this);
        loopMessagePresenter = new GetLoopMessagePresenter(this);
        unreadMessageNumPresenter = new GetUnreadMessageNumPresenter(this);
        carouselPicListPresenter = new GetCarouselPicListPresenter(this);

        a(homeUpAddressPresenter,
                loopMessagePresenter,
                unreadMessageNumPresenter,
                carouselPicListPresenter);

        // Pull-to-refresh in initViews repeats these same three requests.
        carouselPicListPresenter.requestCarouselPicList(false);
        loopMessagePresenter.getLoopMessage(false, custId);
        unreadMessageNumPresenter.getUnreadMessageNum(false, custId);
    }

    private void initViews(View view) {
        swipeRefreshLayout = (HorScroSwipeRefreshLayout) e(R.id.swipe_refresh_layout);
        ViewUtils.setupRefreshLayout(getContext(), swipeRefreshLayout, new ViewUtils.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                carouselPicListPresenter.requestCarouselPicList(false);
                loopMessagePresenter.getLoopMessage(false, custId);
                unreadMessageNumPresenter.getUnreadMessageNum(false, custId);
            }

            @Override
            public void onLoadMore() {
                // The home page has no further pages, so load-more ends at once.
                swipeRefreshLayout.setLoadMore(false);
            }
        }, true);
        view.findViewById(R.id.speedMode).setOnClickListener(this);
        view.findViewById(R.id.salaryMode).setOnClickListener(this);
        view.findViewById(R.id.peerMode).setOnClickListener(this);
        messageIcon = (ImageView) view.findViewById(R.id.iv_message);
        messageIcon.setOnClickListener(this);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        bannerView = (BannerView) view.findViewById(R.id.bannerView);
        bannerView.setIndicatorGravity(Gravity.CENTER);// 轮播指示器的位置
        bannerView.setIndicatorWidthDip(-2);// 轮播指示器的宽度
        bannerView.setIndicatorHeightDip(6);// 轮播指示器的高度
        bannerView.setIndicatorSpaceDip(5);// 轮播指示器圆点间的间距
        bannerView.setIindicatorLayoutPaddingBottomDip(5);// 指示器整体的底部间距
        bannerView.setAutoDuration(3);// 自动播放的幻灯时长(单位秒)
        bannerView.setOnListener(new BannerView.OnListener<GetCarouselPicListDataBean>() {

                    @Override
                    public void onClick(int position, GetCarouselPicListDataBean data) {
                        // A slide with an empty jump address opens nothing.
                        if (!StringUtil.isEmpty(data.getJumpAddress())) {
                            Bundle bundle = UrlConstans.buildWebBundle(data.getJumpAddress());
                            HomeFragment.this.a(WebActivity.class, bundle);
                        }
                    }

                    @Override
                    public int a() {
                        return R.drawable.indicator_home_banner;
                    }

                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public ViewGroup a(int position, GetCarouselPicListDataBean data) {
                        ViewGroup container = (ViewGroup) inflater.inflate(R.layout.container_home_banner, null);
                        ImageView iv = (ImageView) container.findViewById(R.id.iv);
                        Glide.with(getContext()).load(data.getPicUrl()).into(iv);
                        return container;
                    }
                });

        ViewPagerScroller scroller = new ViewPagerScroller(getActivity());
        scroller.a(500);
        bannerView.a(scroller);

        switcherView = (SwitcherView) view.findViewById(R.id.switcherView);
        switcherView.setAutoDuration(2);
        switcherView.setFactory(switcherView.new Factory<GetLoopMessageDataBean>() {

            @Override
            public int a() {
                return R.layout.item_home_fragment_switcherview;
            }

            @Override
            public void a(View container, int position, GetLoopMessageDataBean data) {
                TextView tv = (TextView) container.findViewById(R.id.tv);

                if (messageCount > 0) {
                    tv.setText(data.getTitle());
                } else {
                    tv.setText(data.getTitle());
                }
            }

            @Override
            public void onClick(View container, int position, GetLoopMessageDataBean data) {
                // Entries without content open nothing. The hotline entry built in showLoopMessage
                // has only a title set.
                if (!StringUtil.isEmpty(data.getContent())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(getString(R.string.dataBean), data);
                    HomeFragment.this.a(NotificationWebViewActivity.class, bundle);
                }
            }
        });
    }

    //每个定位权限都有结果后重新定位
    private void requestLocationPermission() {
        grantedCount = 0;
        PermissionsUtils.a(getActivity(), new PermissionsUtils.Callback() {
            @Override
            public void a(@NonNull String permission, boolean isRequest, boolean isGranted) {
                grantedCount++;
                // This counts callbacks, not grants. Once both location permissions have reported,
                // whatever the outcome, the client restarts so a single-shot request runs with the
                // new permission state.
                if (grantedCount == locationPermissions.length) {
                    locationClient.restart();
                }
            }
        }, locationPermissions);
    }

    //申请联系人权限
    private void requestContactsPermission() {
        grantedCount = 0;
        PermissionsUtils.a(getActivity(), new PermissionsUtils.Callback() {
            @Override
            public void a(@NonNull String permission, boolean isRequest, boolean isGranted) {

            }
        }, Manifest.permission.READ_CONTACTS);
    }

    @Override
    public void onResume() {
        super.onResume();
        unreadMessageNumPresenter.getUnreadMessageNum(false, custId);
        bannerView.a();
        switcherView.a();
        // Re-locating stops once an address has been uploaded. Until then, every resume restarts
        // the single-shot request.
        if (!firstLocation) {
            return;
        }
        locationClient.restart();

    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.b();
        switcherView.b();

        savedIndex = 0;
        // Cleared while paused. onResume fetches the unread count, which sets it again.
        messageCount = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        locationClient.stop();
    }

    @Override
    public void onClick(View v) {
        // The limit passed is 2 * 1000 = 2000 ms.
        ClickLimitUtils.setViewClickLimit(v, 2 * 1000);

        switch (v.getId()) {
            case R.id.gps_button:
                // Only coarse location is checked. When it is granted, the tap does nothing.
                boolean locationEnable = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (!locationEnable) {
                    DialogUtils.showGoSettingsDialog(getActivity(), "打开应用设置界面\n" +
                            "开启定位权限。");
                }
                break;
            case R.id.salaryMode:
                openProductList("1");
                break;
            case R.id.speedMode:
                openProductList("0");
                break;
            case R.id.peerMode:
                openProductList("2");
                break;
            case R.id.iv_message:
                a(MsgListActivity.class);
                break;
        }
    }

    /**
     * mode is "0" for speedMode, "1" for salaryMode and "2" for peerMode, stored under the
     * modeType key.
     */
    private void openProductList(String mode) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.modeType), mode);
        a(ProductListActivity.class, bundle);
    }

    /**
     * Built once and reused by every client this fragment creates. With a scan span of 0, each
     * start or restart yields one location result, which is why onResume and the permission
     * callback call restart.
     */
    public LocationClientOption getLocationOption() {
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            // 设置定位模式为高精度
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationOption.setCoorType("bd09ll");// 设置返回经纬度坐标类型
            locationOption.setScanSpan(0);// 设置发起定位请求的间隔，单位ms，0代表单次定位
            locationOption.setIsNeedAddress(true);// 需要地址信息
            locationOption.setIsNeedLocationDescribe(true);// 需要地址描述
            locationOption.setNeedDeviceDirect(false);// 不需要设备方向结果
            locationOption.setLocationNotify(false);// 设置是否当gps有效时按照1S/1次频率输出GPS结果
            locationOption.setIgnoreKillProcess(true);// stop的时候不杀死定位服务进程
            locationOption.setIsNeedLocationDescribe(true);// 需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
            locationOption.setIsNeedLocationPoiList(true);// 需要POI结果，可以在BDLocation.getPoiList里得到
            locationOption.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
            locationOption.setOpenGps(true);// 开启Gps定位
            locationOption.setIsNeedAltitude(false);// 定位时不需要海拔信息
        }
        return locationOption;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationClient.stop();
    }

    @Override
    public void showUnreadNum(GetUnreadNumResponse response) {
        // 有未读消息时切换消息图标
        messageCount = response.getData();
        if (messageCount > 0) {
            messageIcon.setImageDrawable(getResources().getDrawable(R.drawable.yes_message));
        } else {
            messageIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_message));
        }
    }

    @Override
    public void showLoopMessage(GetLoopMessageResponse response) {
        if (response != null) {
            if (response.getData() != null) {
                // Only this response ends the pull-to-refresh spinner. The carousel and
                // unread-count responses leave it running.
                swipeRefreshLayout.setRefreshing(false);
                List<GetLoopMessageDataBean> data = response.getData();
                // messageCount takes the real size before the hotline entry is added, so an empty
                // list gives 0 while the switcher still shows one item. showUnreadNum also writes
                // messageCount, so whichever response arrives last decides its value.
                messageCount = data.size();
                if (data.size() == 0) {
                    GetLoopMessageDataBean getLoopMessageDataBean = new GetLoopMessageDataBean();
                    getLoopMessageDataBean.setTitle("示例金融客户服务热线：400-000-0000");
                    data.add(getLoopMessageDataBean);
                }
                switcherView.setData(data);
            }
        }
    }

    @Override
    public void showCarouselPicList(GetCarouselPicListResponse response) {
        if (response != null) {
            if (response.getData() != null) {
                List<GetCarouselPicListDataBean> picList = response.getData();
                bannerView.setDataCommit(picList);
            }
        }
    }
}
