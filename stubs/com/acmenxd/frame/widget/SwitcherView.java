// Stand-in for the com.acmenxd frame library's SwitcherView, which no registry serves: a one-line
// view that shows list items in turn, sliding each new one up from below.
package com.acmenxd.frame.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewSwitcher;

import java.util.List;

public class SwitcherView extends ViewSwitcher {

    /** Makes and fills the item views. */
    public abstract class Factory<T> {
        /** item layout */
        public abstract int a();

        public abstract void a(View container, int position, T data);

        public abstract void onClick(View container, int position, T data);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Factory factory;
    private List<?> datas;
    private int index;
    private int autoDuration = 3;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (factory != null && datas != null && datas.size() > 1) {
                index = (index + 1) % datas.size();
                bind(getNextView(), index);
                showNext();
            }
            handler.postDelayed(this, autoDuration * 1000L);
        }
    };

    public SwitcherView(Context context) {
        this(context, null);
    }

    public SwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float from, float to) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        a.setDuration(300);
        return a;
    }

    /** 每条显示的时长(秒) */
    public void setAutoDuration(int seconds) {
        autoDuration = seconds;
    }

    public void setFactory(final Factory factory) {
        this.factory = factory;
        removeAllViews();
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                return LayoutInflater.from(getContext()).inflate(factory.a(), SwitcherView.this, false);
            }
        });
        if (datas != null && !datas.isEmpty()) {
            bind(getCurrentView(), index);
        }
    }

    public void setData(List<?> datas) {
        this.datas = datas;
        index = 0;
        if (factory != null && datas != null && !datas.isEmpty()) {
            bind(getCurrentView(), 0);
        }
    }

    @SuppressWarnings("unchecked")
    private void bind(final View view, final int position) {
        final Object data = datas.get(position);
        factory.a(view, position, data);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                factory.onClick(view, position, data);
            }
        });
    }

    /** 开始轮播 */
    public void a() {
        handler.removeCallbacks(autoPlay);
        handler.postDelayed(autoPlay, autoDuration * 1000L);
    }

    /** 停止轮播 */
    public void b() {
        handler.removeCallbacks(autoPlay);
    }
}
