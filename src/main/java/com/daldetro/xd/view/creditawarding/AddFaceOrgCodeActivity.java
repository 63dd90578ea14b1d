/*
 * Lets the user pick a province, then a city within it, then an organisation listed for that city,
 * and returns the chosen organisation's name and code to the caller as the activity result.
 * Province and city lists come either from a cached file or from addressPresenter.loadAreas, whose
 * answer arrives in showCityEntity; both paths end in setupProvincePicker. Choosing a province
 * clears the city and organisation, and choosing a city clears the organisation. Each choice calls
 * updateSubmitState, which gates the submit button. The wheel indexes, the provinces list, cityMap
 * and orgList are shared between the pickers and the submit step and must stay consistent with the
 * texts shown.
 */
package com.daldetro.xd.view.creditawarding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.utils.FileUtils;
import com.acmenxd.frame.utils.IOUtils;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.city.CityModel;
import com.daldetro.xd.model.city.ProvinceModel;
import com.daldetro.xd.model.response.CommonSmOrg;
import com.daldetro.xd.model.response.QueryCityEntity;
import com.daldetro.xd.presenter.business.ISaveAdress;
import com.daldetro.xd.presenter.business.SaveAdressPresenter;
import com.daldetro.xd.presenter.creditawarding.CheckSmOrgPresenter;
import com.daldetro.xd.presenter.creditawarding.IcommonSmOrg;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.widget.wheelview.SelectCityPopWindowShow1;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for both presenters: showCityEntity receives the area data and
 * showCommonSmOrg receives the organisations for the chosen city.
 */
public class AddFaceOrgCodeActivity extends BaseActivity implements View.OnClickListener, ISaveAdress.IView,IcommonSmOrg.IView {

    Button submitButton;
    private TextView titleView;
    private TextView providerText;
    private TextView cityText;
    private TextView orgCodeText;
    private Handler uiHandler;
    private SelectCityPopWindowShow1 provincePopup;
    protected String[] provinceNames;
    protected String[] cityNames;
    private SelectCityPopWindowShow1 cityPopup;
    private SelectCityPopWindowShow1 orgPopup;
    SaveAdressPresenter addressPresenter;
    Dialog loadingDialog;
    private boolean isLoadSuccess = false;
    /**
     * Maps a province's display name to its city names. A duplicate province name keeps only the
     * last province's cities.
     */
    protected Map<String, String[]> cityMap = new HashMap<String, String[]>();
    protected Map<String, String[]> cityMapBackup = new HashMap<String, String[]>();
    private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
    // becomes false once the province picker was requested before the city data had loaded
    private boolean isFristInit = true;

    CheckSmOrgPresenter checkSmOrgPresenter;
    /**
     * Replaced on every organisation query; orgWheelIndex indexes into the current list.
     */
    List<CommonSmOrg.DataBean> orgList = new ArrayList<>();
    boolean isCheckEd = false;
    /**
     * Positions chosen in each picker; -1 marks a level cleared by a change at a higher level.
     */
    private int provinceWheelIndex;
    private int cityWheelIndex;
    private int orgWheelIndex;
    /**
     * Lives at temp/city.txt under the app cache directory. Its lastModified time is stored beside
     * the data so initData can tell whether the file was rewritten.
     */
    private File cityCacheFile;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faceorgcode);
        d(R.layout.layout_title);
        uiHandler = new Handler();
        ViewUtils.setupTitleBar(g(), R.drawable.left, "面审机构", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        // Views are looked up first because the pickers and callbacks started by initData write
        // into them.
        initViews();
        initData();
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        submitButton = (Button) findViewById(R.id.btn_submit);
        providerText = (TextView) findViewById(R.id.check_provider);
        cityText = (TextView) findViewById(R.id.check_city);
        orgCodeText = (TextView) findViewById(R.id.check_orgcode);

        submitButton.setOnClickListener(this);
        providerText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        orgCodeText.setOnClickListener(this);
    }

    public void initData() {
        addressPresenter = new SaveAdressPresenter(this);
        checkSmOrgPresenter = new CheckSmOrgPresenter(this);
        a(addressPresenter,checkSmOrgPresenter);
        Calendar calendar1 = Calendar.getInstance();
        // Only the day of the month is stored and compared, not the full date.
        int i_day = calendar1.get(Calendar.DAY_OF_MONTH);
        cityCacheFile = new File(getCacheDir(), "temp" + File.separator + "city.txt");
        // the cached file is only reused if it is unchanged since it was written and was written today
        if (cityCacheFile.exists()) {
            long cityupdatetime = DataContans.getUpdateCityTime();
            long cityupdateday = DataContans.getUpdateCityDay();
            // A stored time equal to the file's lastModified means the file is exactly as
            // cacheCityData last left it; any other write changes the time and forces a reload.
            if (cityupdatetime == cityCacheFile.lastModified()) {
                long cityLastModifyTime = System.currentTimeMillis();
                // Either a different day or the DataContans flag being false sends the request to
                // the network instead of the cache.
                if (i_day != cityupdateday || !DataContans.isCityUpdatedToday()) {
                    addressPresenter.loadAreas();
                } else {
                    // 从缓存里获取城市数据
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            final QueryCityEntity queryCityEntity = (QueryCityEntity) IOUtils.a(cityCacheFile);
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // This runnable is dropped in onDestroy or skipped if posted
                                    // after it, so the picker is never built after the activity is gone.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    setupProvincePicker(queryCityEntity.getProvinces());
                                    // Set only after the popup exists, so a province click never
                                    // shows a null popup.
                                    isLoadSuccess = true;
                                }
                            });

                        }
                    }.start();
                }
            } else {
                addressPresenter.loadAreas();
            }

        } else {
            addressPresenter.loadAreas();
        }
    }

    /**
     * Shown when the province field is tapped before the data has arrived. setupProvincePicker
     * dismisses it once the picker is ready.
     */
    public void showLoadingDialog() {
        loadingDialog = new Dialog(this, R.style.dialog);
        loadingDialog.setContentView(R.layout.dialog);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.3f;
        window.setAttributes(layoutParams);
        loadingDialog.show();
    }
    @Override
    public void onClick(View v) {
        ClickLimitUtils.setViewClickLimit(v, 2000L);
        switch (v.getId()) {
            case R.id.check_provider:
                if (isLoadSuccess) {
                    provincePopup.show(providerText);
                } else {
                    isFristInit = false;
                    showLoadingDialog();
                }
                break;
            case R.id.check_city:
                // cityNames stays null until a province is chosen, because buildProvinceData
                // resets it after using it as scratch.
                if(cityNames==null){
                    Toaster.a("请先选择省份");
                }else{
                    cityPopup = new SelectCityPopWindowShow1(getContext(), cityNames);
                    cityPopup.show(cityText);
                    cityPopup.setOnSelectedResultInterface(new SelectCityPopWindowShow1.OnSelectedResultInterface() {
                        @Override
                        public void onSelectedResult(int position) {
                            cityText.setText(cityNames[position]);
                            cityWheelIndex = position;
                            // A new city invalidates any organisation chosen for the old one.
                            orgWheelIndex = -1;
                            orgCodeText.setText("");
                            updateSubmitState();
                        }
                    });
                }
                break;
            case R.id.btn_submit: {

                // isCheckEd is true only when all three texts are non-empty, which also means all
                // three wheel indexes have been set by their pickers.
                if (!isCheckEd) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                ProvinceModel province = provinces.get(provinceWheelIndex);
                CityModel city = province.getCitys().get(cityWheelIndex);
                // Only the organisation's name and code go back to the caller.
                CommonSmOrg.DataBean dataBean = orgList.get(orgWheelIndex);
                bundle.putString("orgName",dataBean.getOrgName());
                bundle.putString("orgCode",dataBean.getOrgCode());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case R.id.check_orgcode:
                // The city text is cleared whenever the province changes, so a non-empty text
                // guarantees cityWheelIndex points into the current province's cities.
                if(StringUtil.isEmpty(cityText.getText().toString())){
                    Toaster.a("请先选择城市");
                }else{
                    ProvinceModel province = provinces.get(provinceWheelIndex);
                    CityModel city = province.getCitys().get(cityWheelIndex);
                    String provinceId = province.getId();
                    String cityId = city.getId();
                    // The answer arrives in showCommonSmOrg, which opens the organisation picker.
                    checkSmOrgPresenter.checkSmOrg(provinceId,cityId);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Compares trimmed texts, so whitespace-only values count as empty; the button background
     * shows whether submit will act.
     */
    public void updateSubmitState() {
        if (StringUtil.isNotEmpty(ViewUtils.getTrimmedText(providerText))
                && StringUtil.isNotEmpty(ViewUtils.getTrimmedText(cityText))
                && StringUtil.isNotEmpty(ViewUtils.getTrimmedText(orgCodeText))) {
            isCheckEd = true;
            submitButton.setBackground(getResources().getDrawable(R.drawable.normal_btn_bg));
        } else {
            submitButton.setBackground(getResources().getDrawable(R.drawable.unnormal_btn_bg));
            isCheckEd = false;
        }
    }
    /**
     * The file is written before its lastModified is read and stored, so the saved time matches
     * the new file. The day is captured on the calling thread before the writer thread starts.
     */
    private void cacheCityData(final QueryCityEntity entity){
        final Calendar calendar = Calendar.getInstance();
        final int i_day = calendar.get(Calendar.DAY_OF_MONTH);
        new Thread() {
            @Override
            public void run() {
                super.run();
                IOUtils.a(cityCacheFile, entity);
                DataContans.setUpdateCityTime(cityCacheFile.lastModified());
                DataContans.setUpdateCityDay(i_day);
            }
        }.start();
    }
    @Override
    public void showCityEntity(final QueryCityEntity entity) {
        List<ProvinceModel> provinces = entity.getProvinces();
        isLoadSuccess = true;
        setupProvincePicker(provinces);
        if (cityCacheFile.exists()) {
            cacheCityData(entity);
        } else {
            try {
                FileUtils.a(cityCacheFile, false);
                cacheCityData(entity);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * When the user already tapped the province field (isFristInit false), the popup opens at once
     * and the loading dialog is closed.
     */
    private void setupProvincePicker(List<ProvinceModel> provinceList) {
        buildProvinceData(provinceList);
        provincePopup = new SelectCityPopWindowShow1(this, provinceNames);
        if (!isFristInit) {
            provincePopup.show(providerText);
            loadingDialog.dismiss();
        }
        provincePopup.setOnSelectedResultInterface(new SelectCityPopWindowShow1.OnSelectedResultInterface() {
            @Override
            public void onSelectedResult(int position) {
                providerText.setText(provinceNames[position]);
                // Looks up the cities by the selected province name in cityMap.
                cityNames = cityMap.get(provinceNames[position]);
                provinceWheelIndex = position;
                cityText.setText("");
                orgCodeText.setText("");
                cityWheelIndex = -1;
                orgWheelIndex = -1;
                updateSubmitState();
            }
        });

    }

    /**
     * Fills provinces, provinceNames and cityMap in list order. For example, two provinces with 3
     * and 5 cities give provinceNames of length 2 and cityMap arrays of length 3 and 5. cityMap is
     * not cleared, so entries are overwritten only by equal names.
     */
    protected void buildProvinceData(List<ProvinceModel> provinceList) {
        provinces =provinceList;
        provinceNames = new String[provinceList.size()];
        for (int i = 0; i < provinceList.size(); i++) {
            provinceNames[i] = provinceList.get(i).getAreaName();
            List<CityModel> cityList = provinceList.get(i).getCitys();
            cityNames = new String[cityList.size()];
            for (int j = 0; j < cityList.size(); j++) {
                cityNames[j] = cityList.get(j).getAreaName();
            }
            cityMap.put(provinceList.get(i).getAreaName(), cityNames);
        }
        cityNames = null;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending cache-load runnable so no UI work runs after destruction.
        uiHandler.removeCallbacksAndMessages(null);
    }
    private String[] orgNames;
    @Override
    public void showCommonSmOrg(CommonSmOrg commonSmOrg) {
        orgList = commonSmOrg.getData();
        orgNames = new String[orgList.size()];
        for(int i=0;i<orgList.size();i++){
            CommonSmOrg.DataBean dataBean = orgList.get(i);
            orgNames[i] = dataBean.getOrgName();
        }
        orgPopup = new SelectCityPopWindowShow1(getContext(), orgNames);
        orgPopup.show(orgCodeText);
        orgPopup.setOnSelectedResultInterface(new SelectCityPopWindowShow1.OnSelectedResultInterface() {
            @Override
            public void onSelectedResult(int position) {
                orgCodeText.setText(orgNames[position]);
                orgWheelIndex = position;
                updateSubmitState();
            }
        });
    }
}
