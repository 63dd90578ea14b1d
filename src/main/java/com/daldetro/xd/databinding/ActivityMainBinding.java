package com.daldetro.xd.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.daldetro.xd.R;
import com.daldetro.xd.widget.NoScrollViewPager;

/**
 * 布局 activity_main 的绑定类
 */
public class ActivityMainBinding extends ViewDataBinding {

    public final NoScrollViewPager mianViewpager;
    public final RadioButton actHomeTabHome;
    public final RadioButton actTabWork;
    public final RadioButton actMineTabMine;
    // 下载进度布局
    public final LinearLayout view;

    public ActivityMainBinding(View root) {
        super(root);
        mianViewpager = (NoScrollViewPager) root.findViewById(R.id.mian_viewpager);
        actHomeTabHome = (RadioButton) root.findViewById(R.id.act_home_tabHome);
        actTabWork = (RadioButton) root.findViewById(R.id.act_tabWork);
        actMineTabMine = (RadioButton) root.findViewById(R.id.act_mine_tabMine);
        view = (LinearLayout) root.findViewById(R.id.view);
    }
}
