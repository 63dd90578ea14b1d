/*
 * Lets the user pick a city, then fill in and submit a social security or housing fund login for
 * it, depending on the category passed in. Control runs in a fixed order through presenter
 * callbacks: city list, city picker, login types for the chosen city, form input, blacklist check,
 * submission, and on to verification or success. The presenter's results come back into fields the
 * activity shares between steps (securityData, loginType, loginName, fieldCount), so later steps
 * depend on earlier callbacks having set them. One loading dialog field is created before waits
 * and dismissed by whichever callback ends them.
 */
package com.daldetro.xd.view.security;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.utils.AndroidBug5497Workaround;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.adapter.SecurityAdapter;
import com.daldetro.xd.adapter.SecurityPropertyAdapter;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.city.CityModel2;
import com.daldetro.xd.model.city.ProvinceModel2;
import com.daldetro.xd.model.request.SecurityFund;
import com.daldetro.xd.model.response.BlackNameTable;
import com.daldetro.xd.model.response.SecurityFundResponse;
import com.daldetro.xd.model.response.SecurityUIMode;
import com.daldetro.xd.presenter.security.ISecurity;
import com.daldetro.xd.presenter.security.SecurityPersenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.web.WebActivity;
import com.daldetro.xd.widget.wheelview.SelectCityPopWindowShow2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：  社保/公积金
 */
public class SecurityActivity extends BaseActivity implements ISecurity.IView {
    /**
     * Read from the "security_fund" extra; "01" picks the first error table in showErrorMessage
     * and the "2" city query type, and is passed on to the presenter and the next screens.
     */
    String category;
    private SelectCityPopWindowShow2 cityPicker;
    /**
     * Becomes true only when a non-empty city list has arrived and cityPicker has been built;
     * until then tapping the address shows the loading dialog instead.
     */
    private boolean cityListReady = false;
    private TextView selectAddressView;
    private SecurityPersenter presenter;
    private RecyclerView inputRecyclerView;
    private RecyclerView typeRecyclerView;
    private String defaultCertType = "id_card";
    /**
     * Number of input fields the selected login type has; submit refuses when the adapter returns
     * fewer values than this.
     */
    private int fieldCount = 0;
    /**
     * Fields of the first login type, used when the input list is first built.
     */
    List<SecurityUIMode.DataBean.LoginElementsBean.FieldsBean> fields = new ArrayList<>();
    List<SecurityUIMode.DataBean.LoginElementsBean.FieldsBean> currentFields = new ArrayList<>();
    List<String> labels = new ArrayList<>();
    boolean agreed = false;
    /**
     * Login types for the chosen city, indexed in the same order as labels so a tap position in
     * the type list maps straight to its entry here.
     */
    List<SecurityUIMode.DataBean.LoginElementsBean> loginElements = new ArrayList<>();
    Map<String, String> queryParams = new HashMap<>();
    SecurityPropertyAdapter propertyAdapter;
    private String loginName;
    private String loginType;
    ImageView agreeImageView;
    SecurityUIMode.DataBean securityData;
    SecurityFund securityFund;
    String queryType;
    /**
     * Replaced by each showLoadingDialog call; the callbacks dismiss whichever dialog was created
     * last.
     */
    Dialog loadingDialog;
    /**
     * Sets the content and title bar, then initViews starts the city list request, so views must
     * be found before any presenter callback arrives.
     */
    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        d(R.layout.layout_title);
        category = e().getString("security_fund");
        String title = e().getString("title");
        ViewUtils.setupTitleBar(g(), R.drawable.left, title, "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        AndroidBug5497Workaround.a(this);
        initViews();
    }

    /**
     * Builds the vertical input list once login types load; propertyAdapter is created here, so
     * submit works only after onLoginElementsLoaded has run.
     */
    private void setupInputList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        inputRecyclerView.setLayoutManager(layoutManager);
        propertyAdapter = new SecurityPropertyAdapter();
        inputRecyclerView.setAdapter(propertyAdapter);
        propertyAdapter.setFields(fields);
        propertyAdapter.notifyDataSetChanged();
    }

    /**
     * The city query type depends on category: "01" sends "2", any other value (including null)
     * sends "1".
     */
    private void initViews() {
        selectAddressView = (TextView) findViewById(R.id.select_address);
        typeRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        inputRecyclerView = (RecyclerView) findViewById(R.id.input_recyclerView);
        agreeImageView = (ImageView) findViewById(R.id.pro_deal_img_deal);
        presenter = new SecurityPersenter(this);
        a(presenter);
        if ("01".equals(category)) {
            queryType = "2";
        } else {
            queryType = "1";
        }
        presenter.loadCityList(queryType);
    }

    /**
     * Builds the horizontal list of login type labels; a new adapter is made on each load,
     * replacing the one from an earlier city.
     */
    public void setupTypeList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecyclerView.setLayoutManager(layoutManager);
        SecurityAdapter securityTypeAdapter = new SecurityAdapter();
        securityTypeAdapter.setOnRecyclerViewListener(new SecurityAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Switching type swaps the login type, key name, visible fields and fieldCount
                // together, so submit checks and sends values for the type now shown.
                loginType = loginElements.get(position).getLogin_type();
                loginName = loginElements.get(position).getName();
                securityTypeAdapter.setSelectedPosition(position);
                securityTypeAdapter.notifyDataSetChanged();
                // Old input rows are dropped from the layout before the adapter gets the new field
                // list, so rows from the previous type are not left in place.
                inputRecyclerView.removeAllViewsInLayout();
                currentFields = loginElements.get(position).getFields();
                fieldCount = currentFields.size();
                propertyAdapter.setFields(currentFields);
                propertyAdapter.notifyDataSetChanged();
            }

        });
        typeRecyclerView.setAdapter(securityTypeAdapter);
        securityTypeAdapter.addItems(labels);
        securityTypeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void a(@NonNull Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    /**
     * Builds a new dialog each time and dims the window behind it to 0.3, so callers must call
     * this before any callback that dismisses loadingDialog.
     */
    public void showLoadingDialog() {
        loadingDialog = new Dialog(this, R.style.dialog);
        loadingDialog.setContentView(R.layout.dialog);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.3f;
        window.setAttributes(lp);
        loadingDialog.show();
    }

    public void onClick(View v) {
        InputMethodManager imm;
        switch (v.getId()) {
            case R.id.select_address:
                // The keyboard is hidden first so it does not cover the city picker.
                imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(selectAddressView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                if (cityListReady) {
                    cityPicker.show(selectAddressView);
                } else {
                    // the picker is shown once the city list arrives
                    waitingForCities = true;
                    showLoadingDialog();
                }
                break;
            // Toggles agreement and swaps the background between the agree and unagree images; the
            // bitmap is cleared so only the background shows.
            case R.id.pro_deal_img_deal:
                if (agreed) {
                    agreed = false;
                    agreeImageView.setImageBitmap(null);
                    Drawable drawable = getResources().getDrawable(R.drawable.unagree_ic);
                    agreeImageView.setBackground(drawable);
                } else {
                    agreed = true;
                    agreeImageView.setImageBitmap(null);
                    Drawable drawable = getResources().getDrawable(R.drawable.agree_ic);
                    agreeImageView.setBackground(drawable);
                }
                break;
            case R.id.btn_submit:
                // Limits repeated taps for 2000 ms so one tap does not start two blacklist checks
                // and submissions.
                ClickLimitUtils.setViewClickLimit((Button) c(R.id.btn_submit), 2000L);
                if (!agreed) {
                    Toaster.a("请认真阅读协议内容，如同意请勾选");
                    return;
                }
                queryParams = propertyAdapter.getValues();
                // A missing value makes the map smaller than the field count, e.g. 3 fields with 2
                // filled gives 3 > 2 and the form is rejected.
                if (fieldCount > queryParams.size()) {
                    Toaster.a("请填写完整数据");
                    return;
                }
                showLoadingDialog();
                // Submission continues only in onBlackListChecked, which adds the login type and
                // identity values to queryParams.
                presenter.checkBlackList(DataContans.getUserId(), DataContans.getIdNumber(), DataContans.getRealName());
                break;
            case R.id.auth_agreement:
                ClickLimitUtils.setViewClickLimit((Button) c(R.id.auth_agreement), 2000L);
                // The agreement URL comes from shared preferences under "certificateUrl", with an
                // empty string as the default.
                String ss = SpManager.a(AppConfig.config.spUrl).b("certificateUrl", "");
                Bundle bundle = UrlConstans.buildWebBundle(ss);
                bundle.putString("web_title", "授权协议");
                bundle.putString("web_url", ss);
                a(WebActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onLoginElementsLoaded(SecurityUIMode data) {
        // labels is cleared and securityData kept before the code check, so a response with a code
        // other than 100000 leaves the previous lists on screen but no labels behind them.
        if (data == null) return;
        labels.clear();
        securityData = data.getData();
        if (data.getCode() != 100000) return;
        loginElements = securityData.getLoginElements();
        if (loginElements == null || loginElements.size() == 0) {
            Toaster.a(data.getData().getErrorMsg());
            return;
        }
        for (int i = 0; i < loginElements.size(); i++) {
            labels.add(loginElements.get(i).getLabel());
        }
        //初始化属性列表
        fields = loginElements.get(0).getFields();
        loginType = loginElements.get(0).getLogin_type();
        loginName = loginElements.get(0).getName();
        fieldCount = fields.size();
        setupTypeList();
        setupInputList();
        c(R.id.show_view).setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubmitSucceeded(SecurityFundResponse data) {
        // The dialog shown at submit is dismissed for every outcome, including a "0" success flag
        // with a phase status other than "01" or "02", which does nothing further.
        loadingDialog.dismiss();
        if ("0".equals(data.getData().getSuccFlag())) {
            // Phase "01" needs another verification step: the request, task id and the server's
            // input type, value and wait time go to VerifyActivity so it can continue the same
            // task.
            if (data.getData().getPhaseStatus().equals("01")) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", securityFund);
                bundle.putString("phaseStatus", data.getData().getPhaseStatus());
                bundle.putString("orgType",securityData.getOrgType());
                bundle.putString("category",category);
                bundle.putString("type", data.getData().getInput().getType());
                bundle.putString("value", data.getData().getInput().getValue());
                bundle.putString("taskId", data.getData().getTaskId());
                bundle.putString("waitSeconds", data.getData().getInput().getWaitSeconds());
                a(VerifyActivity.class, bundle);
            } else if (data.getData().getPhaseStatus().equals("02")) {
                Bundle bundle = new Bundle();
                bundle.putString("category", category);
                a(GrantSucceedActivity.class, bundle);
                finish();
            }
        } else {
            // A success flag other than "0" is turned into a user message by error code.
            showErrorMessage(data.getData().getErrorCode(), data.getData().getErrorMsg());
        }
    }

    @Override
    public void onLoginElementsFailed(SecurityUIMode data){
        Toaster.a(data.getMsg());
        typeRecyclerView.removeAllViewsInLayout();
        inputRecyclerView.removeAllViewsInLayout();
        c(R.id.show_view).setVisibility(View.INVISIBLE);
    }
    /**
     * Maps the server error code to an index, then the index to a message; the two tables split on
     * category. Any code not listed keeps result -1 and shows the server's msg. For example,
     * category "02" with "FULO-21301-30" gives 8 and the maintenance message. code must not be
     * null, since a String switch throws on null.
     */
    public void showErrorMessage(String code, String msg) {
        int result = -1;
        if ("01".equals(category)) {
            switch (code) {
                case "SELO-10104-10":
                    result = 0;
                    break;
                case "SELO-10105-10":
                    result = 1;
                    break;
                case "SELO-10106-10":
                    result = 2;
                    break;
                case "SELO-10108-10":
                    result = 3;
                    break;
                case "SELO-10110-10":
                    result = 4;
                    break;
                case "SELO-20103-20":
                    result = 5;
                    break;
                case "SELO-20101-20":
                    result = 6;
                    break;
                case "SECR-30311-30":
                    result = 7;
                    break;
                case "SELO-30999-30":
                    result = 8;
                    break;
            }
            switch (result) {
                case 0:
                    Toaster.a("密码错误，请重新输入");
                    break;
                case 1:
                    Toaster.a("账号错误，请重新输入");
                    break;
                case 2:
                    Toaster.a("账号密码错误，请重新输入");
                    break;
                case 3:
                    Toaster.a("无参保信息，请尝试其他方式登录");
                    break;
                case 4:
                    Toaster.a("附加码输入错误");
                    break;
                case 5:
                    Toaster.a("请求失败，请重试");
                    break;
                case 6:
                    Toaster.a("官网系统繁忙,请稍后重试");
                    break;
                case 7:
                case 8:
                    Toaster.a("授权失败，请重试");
                    break;
                default:
                    Toaster.a(msg);
                    break;
            }
        } else {
            // Every category other than "01" uses this table; ten codes share index 7 and the busy
            // message.
            switch (code) {
                case "FULO-22001-10":
                    result = 0;
                    break;
                case "FULO-22108-10":
                    //用户名输入错误
                    result = 1;
                    break;
                case "FULO-22111-10":
                    //账号密码错误
                    result = 2;
                    break;
                case "FULO-22112-10":
                    result = 3;
                    break;
                case "FULO-22109-10":
                    //账号与身份证号码不匹配，请重新输入
                    result = 4;
                    break;
                case "FULO-22109-11":
                    //系统繁忙,请稍后重试
                    result = 5;
                    break;
                case "FULO_00402_20":
                    result = 6;
                    break;
                case "FULO-20313-30":
                case "FULO-20322-30":
                case "FULO-22102-10":
                case "FULO-22102-15":
                case "FULO-22102-16":
                case "FUEX-20311-30":
                case "FULO-01400-30":
                case "FULO-01401-30":
                case "FULO-20901-30":
                case "FULO-21302-30": {
                    result = 7;
                    break;
                }
                case "FULO-21301-30": {
                    result = 8;
                    break;
                }
            }
            switch (result) {
                case 0:
                    Toaster.a("密码错误，请重新输入");
                    break;
                case 1:
                    Toaster.a("账号输入错误");
                    break;
                case 2:
                    Toaster.a("账号或密码输入错误");
                    break;
                case 3:
                    Toaster.a("身份证号码输入错误");
                    break;
                case 4:
                    Toaster.a("账号与身份证号码不匹配，请重新输入");
                    break;
                case 5:
                    Toaster.a("系统繁忙,请稍后重试");
                    break;
                case 6:
                    //暂不支持该城市公积金授权操作
                    Toaster.a("暂不支持该城市公积金授权操作");
                    break;
                case 7:
                    Toaster.a("系统繁忙,请稍后重试");
                    break;
                case 8:
                    Toaster.a("系统维护中，请稍后重试");
                    break;
                default:
                    Toaster.a(msg);
                    break;
            }
        }
    }

    /**
     * Set when the address is tapped before the city list arrives, so onCityListLoaded opens the
     * picker at once.
     */
    private boolean waitingForCities = false;

    @Override
    public void onCityListLoaded(List<ProvinceModel2> provinceList) {
        // An empty or null list leaves cityListReady false, so later taps on the address keep
        // taking the waiting path.
        if (provinceList == null || provinceList.size() == 0) return;
        cityListReady = true;
        cityPicker = new SelectCityPopWindowShow2(this, provinceList);
        if (waitingForCities) {
            cityPicker.show(selectAddressView);
            // Dismisses the dialog that the tap on the address showed while cities were still
            // loading.
            loadingDialog.dismiss();
        }
        cityPicker.setOnSelectedResultInterface(new SelectCityPopWindowShow2.OnSelectedResultInterface() {
            @Override
            public void onSelected(ProvinceModel2 provinceModel, CityModel2 cityModel) {
                // The address shows the province and city names joined with no separator, e.g.
                // "AB" for province "A" and city "B".
                selectAddressView.setText(provinceModel.getAreaName() + cityModel.getAreaName());
                selectAddressView.setTextColor(Color.parseColor("#333333"));
                // Each selection reloads the login types for that city, and onLoginElementsLoaded
                // rebuilds both lists.
                presenter.loadLoginElements(cityModel.getId(), category);
            }
        });
    }

    @Override
    public void onBlackListChecked(Boolean b) {
        // true means the user is blocked: the dialog is closed and nothing is submitted.
        if (b) {
            loadingDialog.dismiss();
            Toaster.a("尊敬的客户，由于您的信用值过低，暂时无法为您办理业务，如有疑问请拨打客服电话。");
        } else {
            securityFund = new SecurityFund();
            securityFund.setOrgType(securityData.getOrgType());
            securityFund.setCategory(category);
            // The login type goes under loginName as the key when the selected type has one, and
            // under "login_type" otherwise.
            if (StringUtil.isEmpty(loginName)) {
                queryParams.put("login_type", loginType);
            } else {
                queryParams.put(loginName, loginType);
            }
            queryParams.put("area_code", securityData.getArea_code());
            // The certificate number and real name come from DataContans, not from the form, and
            // are added to the user's field values before sending.
            queryParams.put("certCode", DataContans.getIdNumber());
            queryParams.put("custName", DataContans.getRealName());
            securityFund.setQueryParams(queryParams);
            // fieldCount now counts the added keys as well, so until a type is tapped or login
            // types reload, the next submit requires at least this many values from the adapter.
            fieldCount = queryParams.size();
            presenter.submitSecurityFund(securityFund);
        }
    }

    @Override
    public void onBlackListCheckFailed(BlackNameTable associatedBlackNameList) {
        // Only the dialog is closed; the user gets no message and can tap submit again.
        loadingDialog.dismiss();
    }

    @Override
    public void onSubmitFailed(SecurityFundResponse data) {
        loadingDialog.dismiss();
        Toaster.a(data.getMsg());
    }

}
