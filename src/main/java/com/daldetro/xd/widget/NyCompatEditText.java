package com.daldetro.xd.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带输入规则的输入框：设置规则后每次文字变化都按规则重排；
 * 焦点变化转给 setmOnFocusChangeListener 设置的监听。
 */
public class NyCompatEditText extends AppCompatEditText implements TextWatcher {

    /** 输入规则：把当前文字转换成显示的文字 */
    public interface EditerRuler {
        String format(String text);
    }

    private EditerRuler ruler;
    private OnFocusChangeListener mOnFocusChangeListener;
    private boolean formatting;

    public NyCompatEditText(Context context) {
        super(context);
        init();
    }

    public NyCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NyCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(this);
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mOnFocusChangeListener != null) {
                    mOnFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    public void setRuler(EditerRuler ruler) {
        this.ruler = ruler;
        if (ruler != null && getText() != null) {
            afterTextChanged(getText());
        }
    }

    public void setmOnFocusChangeListener(OnFocusChangeListener listener) {
        this.mOnFocusChangeListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (ruler == null || formatting) {
            return;
        }
        String formatted = ruler.format(s.toString());
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            setSelection(s.length());
            formatting = false;
        }
    }
}
