package com.daldetro.xd.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 防止连续点击: 点击后一段时间内控件不可点击
 */
public final class ClickLimitUtils {

    private ClickLimitUtils() {
    }

    public static void setViewClickLimit(final View view, long millis) {
        view.setClickable(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, millis);
    }
}
