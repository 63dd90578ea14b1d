/*
 * Lets the user pick a province, city and district from area data, type a detail address, and
 * returns names, ids and the address as result extras. onCreate fills the fields from intent
 * extras and calls loadCityData, which either reads today's cache file on a background thread or
 * asks the presenter; fresh data arrives in showCityEntity, which also rewrites the cache. Both
 * paths end in showProvincePicker, which builds name arrays and lookup maps, matches the prefilled
 * text and creates the province popup. The popup callbacks share the selected indices into
 * provinces, and save maps those indices back to models. A province tap before data arrives shows
 * a loading dialog and sets a flag, so the popup opens once the data lands.
 */
package com.daldetro.xd.view.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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
import com.daldetro.xd.presenter.business.ISaveAdress;
import com.daldetro.xd.presenter.business.SaveAdressPresenter;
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

public class AddAdressActivity extends BaseActivity implements View.OnClickListener, ISaveAdress.IView {
    AppCompatEditText addressDetails;
    SaveAdressPresenter savePresenter;
    Dialog loadingDialog;
    protected String[] provinceNames;
    protected String[] cityNames;
    protected String[] districtNames;

    private TextView titleView;//标题

    private TextView saveView;//保存
    private TextView provinceView;//省
    private TextView cityView;//市
    private TextView districtView;//区
    private SelectCityPopWindowShow1 cityPopup;
    private SelectCityPopWindowShow1 provincePopup;
    private SelectCityPopWindowShow1 districtPopup;
    /**
     * -1 means no province is chosen; save refuses to finish while this or selectedCityIndex is
     * -1.
     */
    private int selectedProvinceIndex = -1;
    private int selectedCityIndex = -1;
    /**
     * Starts at 0, but every path that sets a city index first resets this to -1, so save only
     * sees a real district pick, a prefilled match, or -1.
     */
    private int selectedDistrictIndex;
    /**
     * Set only after provincePopup exists, so the province click can show it directly.
     */
    private boolean citiesLoaded = false;
    /**
     * Records a province tap made while data was still loading; showProvincePicker reads it to
     * open the popup and dismiss the loading dialog.
     */
    private boolean pendingProvincePick = false;
    // key - 省 value - 市
    protected Map<String, String[]> provinceCitiesMap = new HashMap<>();
    // key - 省/市 values - 区
    protected Map<String, String[]> cityDistrictsMap = new HashMap<>();
    private File cityCacheFile;
    /**
     * Kept in the same order as provinceNames, so a selected index maps back to the model holding
     * ids.
     */
    private List<ProvinceModel> provinces = new ArrayList<>();
    /**
     * Created on the main thread in onCreate, so the background cache read can post its result
     * back to the UI.
     */
    private Handler handler;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addadress);
        d(R.layout.layout_title);
        handler = new Handler();
        Bundle bundle = getIntent().getExtras();
        // Only 1 and 2 set up the title bar; any other value leaves it unset.
        int type = bundle.getInt("type");
        if (type == 1) {
            ViewUtils.setupTitleBar(g(), R.drawable.left, "户口所在地", "", new ViewUtils.OnTitleListener() {
                @Override
                public void onBackClick() {
                    AddAdressActivity.this.finish();
                }
            });
        }
        if (type == 2) {
            ViewUtils.setupTitleBar(g(), R.drawable.left, "现居住地址", "", new ViewUtils.OnTitleListener() {
                @Override
                public void onBackClick() {
                    AddAdressActivity.this.finish();
                }
            });
        }

        // The prefill extras below each default to an empty string.
        initViews();
        String pName = bundle.getString("pName", "");
        String cName = bundle.getString("cName", "");
        String dName = bundle.getString("dName", "");
        String dAddress = bundle.getString("dAddress", "");

        // The prefilled names are only text here; selectPrefilledArea later matches them against
        // the loaded data to restore the indices.
        addressDetails.setText(dAddress);
        provinceView.setText(pName);
        cityView.setText(cName);
        districtView.setText(dName);


        loadCityData();
    }

    public void initViews() {
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.saveView = (TextView) findViewById(R.id.save);//保存
        this.provinceView = (TextView) findViewById(R.id.check_provider);//省
        this.cityView = (TextView) findViewById(R.id.check_city);//市
        this.districtView = (TextView) findViewById(R.id.check_contruy);//区
        this.addressDetails = (AppCompatEditText) findViewById(R.id.adress_details_et);
        this.saveView.setOnClickListener(this);
        this.provinceView.setOnClickListener(this);
        this.cityView.setOnClickListener(this);
        this.districtView.setOnClickListener(this);
    }

    /**
     * The cached file is used only when its modified time equals the stored save time and the
     * file was saved today. Otherwise the presenter loads fresh data. Example: a cache saved on the
     * 5th is reused on the 5th and reloaded on the 6th or a month later.
     */
    public void loadCityData() {
        savePresenter = new SaveAdressPresenter(this);
        a(this.savePresenter);
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DATE);
        // The cache lives at temp/city.txt under the app cache directory; cacheCityData writes the
        // same path.
        this.cityCacheFile = new File(getCacheDir(), "temp" + File.separator + "city.txt");
        if (this.cityCacheFile.exists()) {
            long saveTime = DataContans.getUpdateCityTime();
            long saveTimeNew = DataContans.getUpdateCityDay();
            // The file's modified time must equal the one stored right after the last write, so a
            // file changed by anything else is fetched again.
            if (saveTime == this.cityCacheFile.lastModified()) {
                long time = System.currentTimeMillis();
                // The stored value is the day of the month, so it has to agree with today's day
                // and with DataContans' own today check.
                if (day == saveTimeNew && DataContans.isCityUpdatedToday()) {
                    // cache is from today: read it off the main thread
                    (new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            final QueryCityEntity quaryCityBean = (QueryCityEntity) IOUtils.a(cityCacheFile);
                            // The popup and views must be built on the UI thread, so the result is
                            // handed to the handler.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The read can finish after the activity is gone; touching its
                                    // views then is skipped.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    showProvincePicker(quaryCityBean.getProvinces());
                                    // Set after the picker is built, so a tap in between still
                                    // takes the loading path.
                                    citiesLoaded = true;
                                }
                            });
                        }
                    }).start();
                } else {
                    this.savePresenter.loadAreas();
                }
            } else {
                this.savePresenter.loadAreas();
            }
        } else {
            this.savePresenter.loadAreas();
        }

    }

    /**
     * Each call builds a new dialog and overwrites loadingDialog, so only the latest one is
     * dismissed later.
     */
    public void showLoadingDialog() {
        loadingDialog = new Dialog(AddAdressActivity.this, R.style.dialog);
        loadingDialog.setContentView(R.layout.dialog);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0.3 dims the screen behind the dialog lightly; 0 would not dim, 1 would black it out.
        lp.dimAmount = 0.3f;
        window.setAttributes(lp);
        loadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        ClickLimitUtils.setViewClickLimit(v, 2000L);
        switch (v.getId()) {
            case R.id.check_city: {
                // cityNames stays null until a province is picked or the prefilled one is matched,
                // because initCityArrays clears it at the end.
                if (cityNames == null) {
                    Toaster.a("请先选择省份");
                    return;
                }
                // The popup is rebuilt on each tap from the current cityNames, so it always lists
                // the cities of the latest province.
                cityPopup = new SelectCityPopWindowShow1(getContext(), cityNames);
                cityPopup.show(cityView);
                cityPopup.setOnSelectedResultInterface(new SelectCityPopWindowShow1.OnSelectedResultInterface() {
                    @Override
                    public void onSelectedResult(int index) {
                        cityView.setText(cityNames[index]);
                        // Districts are looked up by province and city name. A city with no districts disables
                        // the district field and shows a single space instead of a name.
                        districtNames = cityDistrictsMap.get(provinceNames[selectedProvinceIndex] + "/" + cityNames[index]);
                        if (districtNames == null || districtNames.length == 0) {
                            districtView.setClickable(false);
                            districtView.setText(" ");
                        } else {
                            districtView.setClickable(true);
                            districtView.setText("");
                        }
                        // The district index is reset so a district picked under the previous city
                        // is not saved under the new one.
                        selectedCityIndex = index;
                        selectedDistrictIndex = -1;
                    }
                });
                break;
            }
            case R.id.check_contruy: {
                // districtNames stays null until a city is picked or the prefilled one is matched.
                if (districtNames == null) {
                    Toaster.a("请先选择城市");
                    return;
                }
                districtPopup = new SelectCityPopWindowShow1(getContext(), districtNames);
                districtPopup.show(districtView);
                districtPopup.setOnSelectedResultInterface(new SelectCityPopWindowShow1.OnSelectedResultInterface() {
                    @Override
                    public void onSelectedResult(int index) {
                        districtView.setText(districtNames[index]);
                        // The index refers to districtNames, which save later uses to index the
                        // city's district list.
                        selectedDistrictIndex = index;
                    }
                });
                break;
            }
            case R.id.check_provider: {
                // citiesLoaded guarantees provincePopup was created by showProvincePicker.
                if (this.citiesLoaded) {
                    this.provincePopup.show(this.provinceView);
                } else {
                    this.pendingProvincePick = true;
                    this.showLoadingDialog();
                }
                break;
            }
            case R.id.save: {
                // Checks run in order province, city, detail address, then indices; the first
                // failure shows its toast and stops.
                String tempStr = this.provinceView.getText().toString();
                if (StringUtil.isEmpty(tempStr)) {
                    Toaster.a("请先选择省份");
                    return;
                }
                tempStr = this.cityView.getText().toString();
                if (StringUtil.isEmpty(tempStr)) {
                    Toaster.a("请先选择城市");
                    return;
                }
                tempStr = this.addressDetails.getText().toString();
                if (StringUtil.isEmpty(tempStr)) {
                    Toaster.a("填写详细地址");
                    return;
                }
                // Text can be prefilled without matching any loaded area, e.g. a province name
                // absent from the data leaves the index at -1, so the text checks alone are not
                // enough.
                if (this.selectedProvinceIndex == -1 || this.selectedCityIndex == -1) {
                    Toaster.a("请先选择省份");
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Indices line up because provinceNames and cityNames were built in the same order
                // as provinces and getCitys.
                ProvinceModel oneEntity = this.provinces.get(this.selectedProvinceIndex);
                CityModel cityEntity = oneEntity.getCitys().get(this.selectedCityIndex);
                // ------------- 省 -------------
                bundle.putString("pName", oneEntity.getAreaName());//省名
                bundle.putString("pCode", oneEntity.getId());//省Id
                // ------------- 市 -------------
                bundle.putString("cName", cityEntity.getAreaName());//市名
                bundle.putString("cCode", cityEntity.getId());//市Id
                // ------------- 区 -------------
                if (this.districtNames == null || this.districtNames.length == 0) {
                    bundle.putString("dName", "");
                    bundle.putString("dCode", "");
                } else {
                    if (this.selectedDistrictIndex == -1) {
                        bundle.putString("dName", "");
                        bundle.putString("dCode", "");
                    } else {
                        // districtNames and getDistricts share order, so the picked index points
                        // at the same district in the model.
                        DistrictModel districtEntity = cityEntity.getDistricts().get(this.selectedDistrictIndex);
                        bundle.putString("dName", districtEntity.getAreaName());//区名
                        bundle.putString("dCode", districtEntity.getId());//区Id
                    }
                }
                // ------------- 详细地址 -------------
                bundle.putString("dAddress", ViewUtils.getTrimmedText(this.addressDetails));
                intent.putExtras(bundle);
                this.setResult(RESULT_OK, intent);
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The day is read on the calling thread, then the background thread writes the file and stores
     * its modified time and that day, the two values loadCityData compares.
     */
    private void cacheCityData(final QueryCityEntity city) {
        final int day = Calendar.getInstance().get(Calendar.DATE);
        (new Thread() {
            @Override
            public void run() {
                super.run();
                IOUtils.a(cityCacheFile, city);
                // The modified time must be read after the write, or loadCityData's equality check
                // would never match.
                DataContans.setUpdateCityTime(cityCacheFile.lastModified());
                DataContans.setUpdateCityDay(day);
            }
        }).start();
    }

    /**
     * The picker is built before caching, so the user can pick even if writing the cache fails.
     */
    @Override
    public void showCityEntity(QueryCityEntity city) {
        List<ProvinceModel> quaryCities = city.getProvinces();
        this.citiesLoaded = true;
        this.showProvincePicker(quaryCities);
        if (this.cityCacheFile.exists()) {
            this.cacheCityData(city);
        } else {
            try {
                // When the file is missing FileUtils.a runs first; if it throws IOException the
                // data is not cached but the picker stays usable.
                FileUtils.a(this.cityCacheFile, false);
                this.cacheCityData(city);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private void showProvincePicker(List<ProvinceModel> quaryCities) {
        // The arrays and maps must exist before the prefilled match, which reads provinceNames and
        // both maps.
        this.initCityArrays(quaryCities);
        this.selectPrefilledArea();
        provincePopup = new SelectCityPopWindowShow1(this, provinceNames);
        // Opens the popup for a tap made while loading and closes the dialog that tap opened in
        // onClick.
        if (this.pendingProvincePick) {
            this.provincePopup.show(this.provinceView);
            loadingDialog.dismiss();
        }
        provincePopup.setOnSelectedResultInterface(new SelectCityPopWindowShow1.OnSelectedResultInterface() {
            @Override
            public void onSelectedResult(int index) {
                // A new province clears city and district text and indices and loads its cities,
                // so an old city can't be saved with it.
                provinceView.setText(provinceNames[index]);
                cityNames = provinceCitiesMap.get(provinceNames[index]);
                selectedProvinceIndex = index;
                cityView.setText("");
                districtView.setText("");
                selectedCityIndex = -1;
                selectedDistrictIndex = -1;
            }
        });
    }

    /**
     * Fills provinceNames and two lookup maps: province name to its city names, and province and
     * city name to its district names. cityNames and districtNames serve as scratch arrays and are
     * nulled at the end, so the city and district pickers stay locked until a parent is picked.
     */
    protected void initCityArrays(List<ProvinceModel> quaryCities) {
        this.provinces = quaryCities;
        this.provinceNames = new String[quaryCities.size()];
        // Each province gets a fresh cityNames array and each city a fresh districtNames array, so
        // the arrays stored in the maps are never shared.
        for (int i = 0; i < quaryCities.size(); i++) {
            this.provinceNames[i] = quaryCities.get(i).getAreaName();
            List<CityModel> cities = quaryCities.get(i).getCitys();
            this.cityNames = new String[cities.size()];
            for (int j = 0; j < cities.size(); j++) {
                this.cityNames[j] = cities.get(j).getAreaName();
                List<DistrictModel> districts = cities.get(j).getDistricts();
                this.districtNames = new String[districts.size()];
                DistrictModel[] districtEntity = new DistrictModel[districts.size()];
                for (int k = 0; k < districts.size(); k++) {
                    // The DistrictModel copies carry only the name and are used just to fill
                    // districtNames.
                    DistrictModel entityTMP = new DistrictModel();
                    entityTMP.setAreaName(districts.get(k).getAreaName());
                    districtEntity[k] = entityTMP;
                    this.districtNames[k] = districtEntity[k].getAreaName();
                }
                // Keys join province and city with a slash, e.g. province A and city B give "A/B",
                // so cities with the same name in different provinces stay apart.
                this.cityDistrictsMap.put(quaryCities.get(i).getAreaName() + "/" + this.cityNames[j], this.districtNames);
            }

            // The maps are not cleared first; a repeated province or city name overwrites the
            // earlier entry.
            this.provinceCitiesMap.put(quaryCities.get(i).getAreaName(), this.cityNames);
        }
        this.cityNames = null;
        this.districtNames = null;
    }

    /**
     * Matches the prefilled province, city and district text against the loaded data, so save
     * returns the prefilled area when only the detail address is edited.
     */
    private void selectPrefilledArea() {
        // Reads the text onCreate set from the intent extras.
        String pName = this.provinceView.getText().toString();
        String cName = this.cityView.getText().toString();
        String dName = this.districtView.getText().toString();
        // The first province whose name matches wins; no match leaves every index and array as
        // initCityArrays left them.
        for (int i = 0; i < this.provinceNames.length; i++) {
            if (!pName.equals(this.provinceNames[i])) {
                continue;
            }
            this.selectedProvinceIndex = i;
            // Setting cityNames here unlocks the city picker for the prefilled province even when
            // no city matches.
            this.cityNames = this.provinceCitiesMap.get(pName);
            for (int j = 0; j < this.cityNames.length; j++) {
                if (!cName.equals(this.cityNames[j])) {
                    continue;
                }
                this.selectedCityIndex = j;
                this.districtNames = this.cityDistrictsMap.get(pName + "/" + cName);
                this.selectedDistrictIndex = -1;
                // The loop does not stop at a match, so with repeated district names the last one
                // wins; no match keeps -1.
                for (int k = 0; this.districtNames != null && k < this.districtNames.length; k++) {
                    if (dName.equals(this.districtNames[k])) {
                        this.selectedDistrictIndex = k;
                    }
                }
                return;
            }
            // A matched province returns here even if no city matched, leaving districtNames null
            // so the district picker stays locked.
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending posts; a cache read that posts later is skipped once destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }
}
