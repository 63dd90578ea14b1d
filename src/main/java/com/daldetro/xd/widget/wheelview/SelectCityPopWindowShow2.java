package com.daldetro.xd.widget.wheelview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldetro.xd.model.city.CityModel2;
import com.daldetro.xd.model.city.ProvinceModel2;

import java.util.ArrayList;
import java.util.List;

/**
 * 省-市两列选择弹窗：点省份列出城市，点城市完成选择
 */
public class SelectCityPopWindowShow2 extends PopupWindow {

    public interface OnSelectedResultInterface {
        void onSelected(ProvinceModel2 provinceModel, CityModel2 cityModel);
    }

    private final List<ProvinceModel2> provinces;
    private final ListView provinceList, cityList;
    private ProvinceModel2 province;
    private OnSelectedResultInterface listener;

    public SelectCityPopWindowShow2(Context context, List<ProvinceModel2> provinces) {
        super(context);
        this.provinces = provinces == null ? new ArrayList<ProvinceModel2>() : provinces;
        TextView titleView = new TextView(context);
        titleView.setText("选择省市");
        LinearLayout root = WheelPopWindow.createPanel(context, titleView);
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        provinceList = WheelPopWindow.createList(context);
        cityList = WheelPopWindow.createList(context);
        columns.addView(provinceList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        columns.addView(cityList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WheelPopWindow.listHeight(context)));
        WheelPopWindow.setupWindow(this, root);

        List<String> names = new ArrayList<>();
        for (ProvinceModel2 p : this.provinces) {
            names.add(p.getAreaName());
        }
        setNames(provinceList, names);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = SelectCityPopWindowShow2.this.provinces.get(position);
                List<String> cityNames = new ArrayList<>();
                if (province.getCitys() != null) {
                    for (CityModel2 c : province.getCitys()) {
                        cityNames.add(c.getAreaName());
                    }
                }
                setNames(cityList, cityNames);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onSelected(province, province.getCitys().get(position));
                }
                dismiss();
            }
        });
    }

    private static void setNames(ListView list, List<String> names) {
        list.clearChoices();
        list.setAdapter(new ArrayAdapter<String>(list.getContext(), android.R.layout.simple_list_item_activated_1, names));
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setOnSelectedResultInterface(OnSelectedResultInterface listener) {
        this.listener = listener;
    }
}
