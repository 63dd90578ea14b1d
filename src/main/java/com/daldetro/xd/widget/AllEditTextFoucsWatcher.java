package com.daldetro.xd.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 输入框的清除图标与格式化：图标只在输入框有焦点且有内容时显示。
 * type 0 按手机号 3-4-4 分组，1 按银行卡号每 4 位分组，其他值不格式化。
 * 焦点监听在构造时挂上；文字监听由调用方 addTextChangedListener 加入。
 */
public class AllEditTextFoucsWatcher implements TextWatcher, View.OnFocusChangeListener {

    private final EditText editText;
    private final ImageView deleteIcon;
    private final int type;
    private boolean formatting;

    public AllEditTextFoucsWatcher(EditText editText, ImageView deleteIcon, int type) {
        this.editText = editText;
        this.deleteIcon = deleteIcon;
        this.type = type;
        editText.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateIcon();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateIcon();
        if (formatting || (type != 0 && type != 1)) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // 手机号在第 3、7 位后断开，银行卡每 4 位断开
            if (i > 0 && (type == 0 ? (i == 3 || i == 7) : i % 4 == 0)) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            editText.setSelection(s.length());
            formatting = false;
        }
    }

    private void updateIcon() {
        boolean show = editText.hasFocus() && editText.getText().length() > 0;
        deleteIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
