package com.daldetro.xd.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回，中间标题
 */
public class TopBar extends RelativeLayout {

    public interface OnLeftLayoutListener {
        void onLeftLayoutClick();
    }

    private TextView leftView;
    private TextView titleView;
    private OnLeftLayoutListener leftLayoutListener;

    public TopBar(Context context) {
        super(context);
        init(context);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.WHITE);

        leftView = new TextView(context);
        leftView.setText("返回");
        leftView.setTextColor(Color.parseColor("#333333"));
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftView, leftParams);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftLayoutListener != null) {
                    leftLayoutListener.onLeftLayoutClick();
                }
            }
        });

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    public void setonTopbarLeftLayoutListener(OnLeftLayoutListener listener) {
        this.leftLayoutListener = listener;
    }

    public void setTopbarTitle(String title) {
        titleView.setText(title == null ? "" : title);
    }

    public String getTopBarTitle() {
        return titleView.getText().toString();
    }
}
