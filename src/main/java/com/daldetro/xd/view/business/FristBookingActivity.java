/*
 * Collects a booking request: it shows the stored user's masked name, phone and ID number, takes a
 * bank card number, loan amount, referrer phone and address, and lets the user pick a province,
 * city and district from a popup. The province list comes from a cache file when that file's
 * modification time and saved day of month both match the values recorded after the last write,
 * and from presenter.queryCity otherwise. Each showCities result is displayed and then written
 * back to the cache. Submit validates the form and passes it to the presenter, whose success,
 * rejection and mismatch callbacks each open a dialog. The cityListLoaded and cityPickPending
 * flags handle a city tap that arrives before the list is ready.
 */
package com.daldetro.xd.view.business;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.utils.AndroidBug5497Workaround;
import com.acmenxd.frame.utils.FileUtils;
import com.acmenxd.frame.utils.IOUtils;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.city.CityModel;
import com.daldetro.xd.model.city.DistrictModel;
import com.daldetro.xd.model.city.ProvinceModel;
import com.daldetro.xd.model.response.QueryCityEntity;
import com.daldetro.xd.model.response.busniess.SmUsers;
import com.daldetro.xd.presenter.onlinebooking.FristBookingPresenter;
import com.daldetro.xd.presenter.onlinebooking.IFristBooking;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.MainActivity;
import com.daldetro.xd.widget.AllEditTextFoucsWatcher;
import com.daldetro.xd.widget.wheelview.SelectCityPopWindow;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * 在线预约:首次预约
 */
public class FristBookingActivity extends BaseActivity implements View.OnClickListener, IFristBooking.IView {
    /**
     * Built in showProvinces once provinces are available and null before that, so it is opened
     * only when cityListLoaded is true or from showProvinces itself.
     */
    private SelectCityPopWindow cityPopWindow;
    private FristBookingPresenter presenter;

    //将地址文件缓存到本地
    private File cityFile;
    /**
     * Main-thread handler that carries the cached city list back from the reader thread; its
     * pending posts are removed in onDestroy.
     */
    private Handler handler;
    /**
     * Card number from DataContans; when present, the card field shows it but is made
     * non-focusable.
     */
    private String bankCardNumber;
    private ImageView moneyDeleteIc;
    private ImageView cardNumberDeleteIc;
    private ImageView referrerDeleteIc;
    private AppCompatEditText bankCardNumberEt;
    private AppCompatEditText referrerPhoneEt;
    private AppCompatEditText addressDetailsEt;
    private TextView userNameTv;
    private TextView phoneNumberTv;
    private TextView idNumberTv;
    /**
     * Taken from the launch extras; after a successful booking it chooses MainActivity (true) or
     * SeveralBookingActivity (false).
     */
    private boolean isFristBooking;
    private TextView chooseCityTv;
    private TextView referrerNameTv ;

    private String realName;
    private String phoneNumber;
    private String idNumber;

    /**
     * Set once provinces have been shown, from either the cache file or the presenter; onClick
     * opens the popup only after this is set.
     */
    private boolean cityListLoaded = false;
    /**
     * Set when the city field is tapped before the list has loaded, so showProvinces opens the
     * popup and closes the loading dialog as soon as the data arrives.
     */
    private boolean cityPickPending = false;
    /**
     * Filled by the popup's selection listener; submit refuses to proceed while province is null.
     */
    protected ProvinceModel province;
    protected CityModel city;
    protected DistrictModel district;
    private Button submitBtn;
    private AppCompatEditText lendMoneyAmountEt;
    /**
     * Created by showCityLoadingDialog while a city tap waits for data, and dismissed in
     * showProvinces.
     */
    Dialog loadingDialog;
    LinearLayout showNameLayout;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frist_booking);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "在线预约", "", new ViewUtils.OnTitleListener() {
            @Override public void onBackClick() {
                finish();
            }
        });
        handler = new Handler();

        //输入法遮挡的解决方式
        AndroidBug5497Workaround.a(this);

        initViews();
        realName = DataContans.getRealName();
        phoneNumber = DataContans.getPhoneNumber();
        idNumber = DataContans.getIdNumber();

        // Replaces the first character with an asterisk and keeps the rest, so "abc" shows as
        // "*bc"; an empty name shows nothing.
        userNameTv.setText(TextUtils.isEmpty(realName) ? "" : "*" + realName.substring(1, realName.length()));
        // Keeps characters 0-2 and 7-10 with four stars between, so "12345678901" shows as
        // "123****8901"; numbers shorter than 11 characters show blank.
        phoneNumberTv.setText(TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11 ? "" : phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11));
        // Keeps the first six and characters 14-17 around eight stars, so "123456789012345678"
        // becomes "123456********5678"; IDs shorter than 18 characters show blank.
        idNumberTv.setText(TextUtils.isEmpty(idNumber) || idNumber.length() < 18 ? "" : idNumber.substring(0, 6) + "********" + idNumber.substring(14, 18));

        bankCardNumber = DataContans.getBankCardNumber();
        // A stored card is displayed read-only and its delete icon is hidden; without one, the
        // field starts empty for input.
        if (StringUtil.isNotEmpty(bankCardNumber)) {
            bankCardNumberEt.setFocusable(false);
            bankCardNumberEt.setText(bankCardNumber);
            cardNumberDeleteIc.setVisibility(View.GONE);
        } else {
            bankCardNumberEt.setText("");
        }

        // Created only after initViews, because the presenter's callbacks write into the views
        // bound there.
        presenter = new FristBookingPresenter(this);
        a(presenter);

        //格式化城市列表
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        cityFile = new File(getCacheDir(), "temp" + File.separator + "city.txt");
        // The cache is used only if the file exists, its lastModified equals the time saved by
        // cacheCityData, and the saved day equals today; any mismatch falls through to a network
        // query.
        if (cityFile.exists()) {
            //判断是否为同一天或者缓存地址是否有更新
            long updateCityTime = DataContans.getUpdateCityTime();
            long updateCityDay = DataContans.getUpdateCityDay();
            long currentTimeMillis = cityFile.lastModified();
            if (updateCityTime == currentTimeMillis) {
                currentTimeMillis = System.currentTimeMillis();
                if (day == updateCityDay) {
                    // The file is read off the main thread, and the result is posted through the
                    // handler because showProvinces builds a popup and touches views.
                    new Thread() {
                        @Override public void run() {
                            super.run();
                            final QueryCityEntity fileCity = (QueryCityEntity) IOUtils.a(cityFile);
                            handler.post(new Runnable() {
                                @Override public void run() {
                                    showProvinces(fileCity.getProvinces());
                                    cityListLoaded = true;
                                }
                            });
                        }
                    }.start();
                } else {
                    presenter.queryCity();
                }
            } else {
                presenter.queryCity();
            }
        } else {
            presenter.queryCity();
        }
    }

    private void initViews() {
        userNameTv = (TextView) c(R.id.user_name_tv);
        phoneNumberTv = (TextView) c(R.id.phone_number_tv);
        idNumberTv = (TextView) c(R.id.id_number_tv);
        lendMoneyAmountEt = (AppCompatEditText) c(R.id.et_lendMoneyAmount);
        bankCardNumberEt = (AppCompatEditText) c(R.id.bank_card_number_et);
        referrerPhoneEt = (AppCompatEditText) c(R.id.referrer_phone_et);
        moneyDeleteIc = (ImageView) c(R.id.money_delete_ic);
        cardNumberDeleteIc = (ImageView) c(R.id.card_number_delete_ic);
        referrerDeleteIc = (ImageView) c(R.id.referrer_delete_ic);
        addressDetailsEt = (AppCompatEditText) c(R.id.adress_details_et);
        chooseCityTv = (TextView) c(R.id.choose_city_tv);
        submitBtn = (Button) c(R.id.submit_btn);
        referrerNameTv = (TextView) c(R.id.referrer_name) ;
        showNameLayout = (LinearLayout) c(R.id.show_name) ;
        //首次？
        Bundle isFristBooking = e();
        this.isFristBooking = isFristBooking.getBoolean("is_frist_booking");

        bindListeners();
    }

    private void bindListeners() {
        submitBtn.setOnClickListener(this);
        chooseCityTv.setOnClickListener(this);
        moneyDeleteIc.setOnClickListener(this);
        cardNumberDeleteIc.setOnClickListener(this);
        referrerDeleteIc.setOnClickListener(this);
        new AllEditTextFoucsWatcher(referrerPhoneEt, referrerDeleteIc,0);

        AllEditTextFoucsWatcher lendeyWath = new AllEditTextFoucsWatcher(lendMoneyAmountEt, moneyDeleteIc,-1);
        AllEditTextFoucsWatcher bankWath = new AllEditTextFoucsWatcher(bankCardNumberEt, cardNumberDeleteIc,1);

        lendMoneyAmountEt.addTextChangedListener(lendeyWath);
        bankCardNumberEt.addTextChangedListener(bankWath);


        //推荐人
        referrerPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(!hasFocus)
                {
                    String phoneNum = ViewUtils.getTrimmedText(referrerPhoneEt);

                    if(StringUtil.isEmpty(phoneNum))
                    {
                        return;
                    }
                    else
                    {
                        if(!StringUtil.isMobileNumber(phoneNum))
                        {
                            Toaster.a("请输入正确的推荐人手机号") ;
                            referrerPhoneEt.setText("");
                        }
                        else
                        {
                            presenter.loadSmUsers(ViewUtils.getTrimmedText(referrerPhoneEt),"AX02") ;
                        }

                    }

                }

            }
        });




    }

    @Override public void onClick(View v) {
        // Blocks repeat taps on the same view for 2000 ms.
        ClickLimitUtils.setViewClickLimit(v, 2000);
        // Clearing focus here fires the referrer focus listener, so a number still being typed is
        // checked and looked up before the click is handled.
        if (referrerPhoneEt.hasFocus()) referrerPhoneEt.clearFocus();
        switch (v.getId()) {
            case R.id.submit_btn: {
                //表单验证
                String mBanCardNumber = getBankCardNumber();
                String mReferrerPhone = getReferrerPhone();
                String mAddressDetails = getAddress();

                // Checks run in order (card, referrer, address, then province), and the first
                // failure shows a toast and returns. An empty referrer passes the focus check but
                // is rejected here.
                if (StringUtil.isEmpty(mBanCardNumber) || !StringUtil.isBankCardNumber(mBanCardNumber)) {
                    Toaster.a("请输入正确的银行卡号") ;
                    return;
                }else if(StringUtil.isEmpty(mReferrerPhone) || !StringUtil.isMobileNumber(mReferrerPhone))
                {
                    Toaster.a("请输入正确的推荐人手机号")  ;

                    return;
                }
                else if (StringUtil.isEmpty(mAddressDetails)) {
                    Toaster.a("现居住地址不能为空!") ;
                    return;
                } else if (province == null) {
                    Toaster.a("请选择现居住地") ;
                    return;
                }
                // The literal codes are passed through unchanged. District name and id are sent as
                // "" when the popup returned no district.
                presenter.submitBooking("5",
                    realName,
                    phoneNumber,
                    "01",
                    idNumber,
                    getLendMoneyAmount(),
                    mAddressDetails,
                    "02",
                    province.getAreaName(),
                    city.getAreaName(),
                    district != null ? district.getAreaName() : "",
                    mBanCardNumber,
                    mReferrerPhone,
                    province.getId(),
                    city != null ? city.getId() : "",
                    district != null ? district.getId() : "");
                break;
            }
            case R.id.money_delete_ic: {
                lendMoneyAmountEt.setText("");
                break;
            }
            case R.id.card_number_delete_ic: {
                bankCardNumberEt.setText("");
                break;
            }
            case R.id.referrer_delete_ic: {
                referrerPhoneEt.setText("");
                break;
            }
            case R.id.choose_city_tv: {
                // Moves focus to the city field and hides the keyboard so the popup is not
                // covered.
                chooseCityTv.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(chooseCityTv.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // If data is not ready, the request is remembered and a loading dialog is shown;
                // showProvinces then opens the popup.
                if (cityListLoaded) {
                    cityPopWindow.showAt(chooseCityTv);
                } else {
                    cityPickPending = true;
                    showCityLoadingDialog();
                }
                break;
            }
        }
    }

    public String getLendMoneyAmount() {
        return lendMoneyAmountEt.getText().toString().trim();
    }

    public String getAddress() {
        return addressDetailsEt.getText().toString().trim();
    }

    /**
     * Strips every space, so "6222 0000 1111" becomes "622200001111" before validation.
     */
    public String getBankCardNumber() {
        return bankCardNumberEt.getText().toString().trim().replaceAll(" ", "");
    }

    public String getReferrerPhone() {
        return referrerPhoneEt.getText().toString().trim().replaceAll(" ", "");
    }

    @Override public void onBookingSucceeded() {
        // Confirming opens the next screen, chosen by isFristBooking, then finishes this activity
        // and dismisses the dialog.
        Dialog.OnClickListener onClickListener = new Dialog.OnClickListener() {
            @Override public void onClick(Dialog dialog, View confirmButton) {
                if (isFristBooking) {
                    a(MainActivity.class);
                } else {
                    a(SeveralBookingActivity.class);
                }
                finish();
                dialog.dismiss();
            }
        };

        Dialog.Builder builder = new Dialog.Builder(this);
        builder.a("预约成功");
        builder.b("尊敬的客户,您已在我平台完成预约申请,我司工作人员将会立刻与您联系！");
        builder.a("确定", onClickListener);
        builder.a(onClickListener);
        builder.a().show();
    }

    /**
     * Only dismisses, leaving the form as it was.
     */
    @Override public void onBookingRejected() {
        Dialog.Builder builder = new Dialog.Builder(this);
        builder.a("预约受限");
        builder.b("尊敬的客户，由于您的信用值过低，暂时无法为您办理业务，如有疑问请拨打客服电话。");
        builder.a("确定", new Dialog.OnClickListener() {
            @Override public void onClick(Dialog dialog, View confirmButton) {
                dialog.dismiss();
            }
        });
        builder.a().show();
    }

    /**
     * Only dismisses, so the user can re-enter the card number in the same form.
     */
    @Override public void onBookingInvalid() {
        Dialog.Builder builder = new Dialog.Builder(this);
        builder.a("信息不符");
        builder.b("您当前输入银行卡号与当前身份认证信息不符,请重新输入银行卡号,谢谢!");
        builder.a("确定", new Dialog.OnClickListener() {
            @Override public void onClick(Dialog dialog, View confirmButton) {
                dialog.dismiss();
            }
        });
        builder.a().show();
    }

    /**
     * A new dialog is built on each call, with a background dim of 0.3; showProvinces dismisses it
     * when a pick is pending.
     */
    public void showCityLoadingDialog() {
        loadingDialog = new Dialog(this, R.style.dialog);
        loadingDialog.setContentView(R.layout.dialog);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.3f;
        window.setAttributes(lp);
        loadingDialog.show();
    }

    /**
     * Marks the list as loaded, shows it, then caches it. When the file is missing, FileUtils.a is
     * called first inside a try, and an IOException there is printed and skips caching.
     */
    @Override public void showCities(final QueryCityEntity queryCityEntity) {
        cityListLoaded = true;

        final List<ProvinceModel> provinces = queryCityEntity.getProvinces();
        showProvinces(provinces);

        if (!cityFile.exists()) {
            try {
                FileUtils.a(cityFile, false);
                cacheCityData(queryCityEntity);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else
        {
            cacheCityData(queryCityEntity);
        }
    }

    private void showProvinces(final List<ProvinceModel> provinces) {

        // A new popup replaces any earlier one each time provinces arrive, so the selection
        // listener below is attached again.
        cityPopWindow = new SelectCityPopWindow(this, provinces);
        if (cityPickPending) {
            cityPopWindow.showAt(chooseCityTv);
            loadingDialog.dismiss();
        }
        cityPopWindow.setOnSelectedResultListener(new SelectCityPopWindow.OnSelectedResultInterface() {
            @Override
            public void onSelectedResult(ProvinceModel topProvinceModel, CityModel topCityModel,
                DistrictModel topDistrictModel) {
                // Stores the picked levels for submit and shows their names joined, so province
                // "A", city "B" and no district read "AB"; the text colour switches to the
                // filled-in shade.
                province = topProvinceModel;
                city = topCityModel;
                district = topDistrictModel;
                // 这里拿到选中省-市-区的信息
                String showAddr = district != null ? district.getAreaName() : "";
                chooseCityTv.setText(province.getAreaName()+city.getAreaName()+showAddr);
                chooseCityTv.setTextColor(Color.parseColor("#333333"));

            }
        });
    }

    /**
     * Captures today's day of month on the calling thread, then writes the file on a worker
     * thread. Afterward it records the file's new lastModified and that day, which are exactly the
     * two values onCreate compares on the next launch.
     */
    private void cacheCityData(final QueryCityEntity queryCityEntity) {
        //得到当前日期
        final int updateCityDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        //每次去请求地址,并进行缓存
        new Thread() {
            @Override public void run() {
                super.run();
                //修改文件中的数据
                IOUtils.a(cityFile, queryCityEntity);
                //记录修改后文件的修改时间
                DataContans.setUpdateCityTime(cityFile.lastModified());
                DataContans.setUpdateCityDay(updateCityDay);
            }
        }.start();
    }

    @Override
    public void showSmUsers(SmUsers smUsers) {

        // Code 100000 shows the first entry's user name under the referrer field. Any other code
        // hides that row, clears the field and puts focus back on it.
        if(smUsers.getCode() == 100000)
        {

            showNameLayout.setVisibility(View.VISIBLE);
            referrerNameTv.setText(((SmUsers.DataBean) smUsers.getData().get(0)).getUserName());

        }else
        {
            showNameLayout.setVisibility(View.GONE);
            Toaster.a("无当前推荐人，请重新输入！");
            referrerPhoneEt.setText("");
            referrerPhoneEt.requestFocus();
        }


    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Drops pending posts so a late cache read does not update this destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
