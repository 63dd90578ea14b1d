package com.daldetro.xd.widget.wheelview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldetro.xd.model.city.CityModel;
import com.daldetro.xd.model.city.DistrictModel;
import com.daldetro.xd.model.city.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 省-市-区三列选择弹窗：点省份列出城市，点城市列出区县，点区县完成选择；
 * 没有区县的城市点中即完成，区县回传 null。
 */
public class SelectCityPopWindow extends PopupWindow {

    public interface OnSelectedResultInterface {
        void onSelectedResult(ProvinceModel province, CityModel city, DistrictModel district);
    }

    private final List<ProvinceModel> provinces;
    private final ListView provinceList, cityList, districtList;
    private ProvinceModel province;
    private CityModel city;
    private OnSelectedResultInterface listener;

    public SelectCityPopWindow(Context context, List<ProvinceModel> provinces) {
        super(context);
        this.provinces = provinces == null ? new ArrayList<ProvinceModel>() : provinces;
        TextView titleView = new TextView(context);
        titleView.setText("选择省市区");
        LinearLayout root = WheelPopWindow.createPanel(context, titleView);
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        provinceList = WheelPopWindow.createList(context);
        cityList = WheelPopWindow.createList(context);
        districtList = WheelPopWindow.createList(context);
        for (ListView list : new ListView[]{provinceList, cityList, districtList}) {
            columns.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WheelPopWindow.listHeight(context)));
        WheelPopWindow.setupWindow(this, root);

        List<String> names = new ArrayList<>();
        for (ProvinceModel p : this.provinces) {
            names.add(p.getAreaName());
        }
        setNames(provinceList, names);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = SelectCityPopWindow.this.provinces.get(position);
                city = null;
                List<String> cityNames = new ArrayList<>();
                if (province.getCitys() != null) {
                    for (CityModel c : province.getCitys()) {
                        cityNames.add(c.getAreaName());
                    }
                }
                setNames(cityList, cityNames);
                setNames(districtList, new ArrayList<String>());
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = province.getCitys().get(position);
                List<DistrictModel> districts = city.getDistricts();
                if (districts == null || districts.size() == 0) {
                    finishWith(null);
                    return;
                }
                List<String> districtNames = new ArrayList<>();
                for (DistrictModel d : districts) {
                    districtNames.add(d.getAreaName());
                }
                setNames(districtList, districtNames);
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                finishWith(city.getDistricts().get(position));
            }
        });
    }

    private void finishWith(DistrictModel district) {
        if (listener != null) {
            listener.onSelectedResult(province, city, district);
        }
        dismiss();
    }

    private static void setNames(ListView list, List<String> names) {
        list.clearChoices();
        list.setAdapter(new ArrayAdapter<String>(list.getContext(), android.R.layout.simple_list_item_activated_1, names));
    }

    public void showAt(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setOnSelectedResultListener(OnSelectedResultInterface listener) {
        this.listener = listener;
    }
}
