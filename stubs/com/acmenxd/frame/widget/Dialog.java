// Stand-in for the com.acmenxd frame library's Dialog, which no registry serves: a platform dialog
// with a Builder for title, message, cancelable flag and two buttons.
package com.acmenxd.frame.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Dialog extends android.app.Dialog {

    public Dialog(Context context) {
        super(context);
    }

    public Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnClickListener {
        void onClick(Dialog dialog, View view);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private boolean cancelable = true;
        private String positiveText, negativeText;
        private OnClickListener positiveListener, negativeListener, cancelListener;
        private boolean hasNegative;

        public Builder(Context context) {
            this.context = context;
        }

        /** 标题 */
        public Builder a(String title) {
            this.title = title;
            return this;
        }

        /** 内容 */
        public Builder b(String message) {
            this.message = message;
            return this;
        }

        public Builder a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** 确定按钮; a null text shows 确定 */
        public Builder a(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** 取消按钮; a null text shows 取消 */
        public Builder b(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            hasNegative = true;
            return this;
        }

        /** Called with a null view when the dialog is cancelled (back key or outside touch). */
        public Builder a(OnClickListener listener) {
            cancelListener = listener;
            return this;
        }

        public Dialog a() {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * dp);
            root.setBackground(bg);
            int pad = (int) (16 * dp);
            if (!TextUtils.isEmpty(title)) {
                TextView tv = text(title, 18, Color.BLACK);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setPadding(pad, pad, pad, 0);
                root.addView(tv);
            }
            TextView msg = text(message, 15, 0xff333333);
            msg.setPadding(pad, pad, pad, pad);
            root.addView(msg);
            View line = new View(context);
            line.setBackgroundColor(0xffeeeeee);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));
            LinearLayout buttons = new LinearLayout(context);
            if (hasNegative) {
                buttons.addView(button(dialog, negativeText == null ? "取消" : negativeText, 0xff999999, negativeListener),
                        new LinearLayout.LayoutParams(0, (int) (44 * dp), 1));
            }
            buttons.addView(button(dialog, positiveText == null ? "确定" : positiveText, 0xff2da8e1, positiveListener),
                    new LinearLayout.LayoutParams(0, (int) (44 * dp), 1));
            root.addView(buttons);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            if (cancelListener != null) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        cancelListener.onClick(dialog, null);
                    }
                });
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private TextView text(String s, int sp, int color) {
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

        private TextView button(final Dialog dialog, String s, int color, final OnClickListener listener) {
            TextView tv = text(s, 16, color);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, v);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return tv;
        }
    }
}
