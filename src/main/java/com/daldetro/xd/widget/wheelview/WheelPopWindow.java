package com.daldetro.xd.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 单列选择弹窗：从屏幕底部弹出标题和选项列表，点中一项即回传下标并关闭。
 * type 由调用方设置（setCurrentEntry），用来区分同一个弹窗服务的不同字段。
 */
public class WheelPopWindow extends PopupWindow {

    /** 选中回调：回传选中项的下标 */
    public interface OnSelectedResultInterface {
        void onSelectedResult(int index);
    }

    private final TextView titleView;
    private final ListView listView;
    private String[] entries = new String[0];
    private int type;
    private OnSelectedResultInterface listener;

    public WheelPopWindow(Context context, int type) {
        super(context);
        this.type = type;
        titleView = new TextView(context);
        listView = createList(context);
        LinearLayout root = createPanel(context, titleView);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight(context)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onSelectedResult(position);
                }
                dismiss();
            }
        });
        setupWindow(this, root);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setData(String[] data) {
        entries = data == null ? new String[0] : data;
        listView.setAdapter(new ArrayAdapter<String>(listView.getContext(), android.R.layout.simple_list_item_1, entries));
    }

    public void setCurrentEntry(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** 设置触发弹窗的控件并立即弹出 */
    public void setTargetView(View targetView) {
        show(targetView);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setOnSelectedResultInterface(OnSelectedResultInterface listener) {
        this.listener = listener;
    }

    // ---- 供各选择弹窗共用 ----

    static LinearLayout createPanel(Context context, TextView titleView) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(context, 12);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    static ListView createList(Context context) {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        return list;
    }

    static void setupWindow(PopupWindow window, View content) {
        window.setContentView(content);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    static int listHeight(Context context) {
        return dp(context, 240);
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
