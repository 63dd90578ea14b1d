package com.daldetro.xd.widget.wheelview;

import android.content.Context;

/**
 * 地区单级选择弹窗（省、市、区或机构名称中的一级），选中后回传下标
 */
public class SelectCityPopWindowShow1 extends WheelPopWindow {

    public SelectCityPopWindowShow1(Context context, String[] names) {
        super(context, 1);
        setTitle("请选择");
        setData(names);
    }
}
