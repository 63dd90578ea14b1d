package com.daldetro.xd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.acmenxd.frame.widget.Dialog;

/**
 * 常用对话框
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * 加载框: 转圈加文字, 不可取消; 由调用方 show/dismiss
     */
    public static Dialog createMessageDialog(Context context, String message) {
        Dialog dialog = new Dialog(context);
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setBackground(roundBackground(context));
        root.addView(new ProgressBar(context));
        TextView text = textView(context, message, 0xff333333);
        text.setPadding(0, pad / 2, 0, 0);
        root.addView(text);
        setContent(dialog, root);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 只有一个按钮的提示框, 点击按钮关闭并执行 listener
     */
    public static Dialog showConfirmDialog(Context context, String message, boolean cancelable, String button, ToDoListener listener) {
        return showConfirmDialogWithInt(context, Gravity.CENTER, message, cancelable, button, listener);
    }

    /**
     * 同 showConfirmDialog, 内容文字按 gravity 对齐
     */
    public static Dialog showConfirmDialogWithInt(Context context, int gravity, String message, boolean cancelable, String button, final ToDoListener listener) {
        final Dialog dialog = new Dialog(context);
        int pad = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(roundBackground(context));
        TextView text = textView(context, message, 0xff333333);
        text.setGravity(gravity);
        text.setPadding(pad, pad, pad, pad);
        root.addView(text);
        TextView btn = textView(context, button, 0xff2da8e1);
        btn.setGravity(Gravity.CENTER);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.execute();
                }
            }
        });
        root.addView(btn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));
        setContent(dialog, root);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * 权限被拒: 提示打开应用设置
     */
    public static void showGoSettingsDialog(final Context context, String message) {
        new Dialog.Builder(context)
                .b(message)
                .b("取消", null)
                .a("去设置", new Dialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        PermissionUtil.openAppSettings((Activity) context);
                    }
                })
                .a().show();
    }

    /**
     * 提示后跳转到 target 页面
     */
    public static void showDialogWithJump(final Context context, String message, final Class<? extends Activity> target) {
        new Dialog.Builder(context)
                .b(message)
                .b("取消", null)
                .a("确定", new Dialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        context.startActivity(new Intent(context, target));
                    }
                })
                .a().show();
    }

    private static void setContent(Dialog dialog, View root) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static TextView textView(Context context, String s, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private static GradientDrawable roundBackground(Context context) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        return bg;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
