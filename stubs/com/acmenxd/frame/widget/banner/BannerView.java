// Stand-in for the com.acmenxd frame library's BannerView, which no registry serves: an
// auto-playing ViewPager of slides made by the caller, with a row of indicator dots.
package com.acmenxd.frame.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    public interface OnListener<T> {
        void onClick(int position, T data);

        /** indicator drawable; the current slide's dot is set selected */
        int a();

        /** the view of one slide */
        ViewGroup a(int position, T data);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<Object> datas = new ArrayList<>();
    private OnListener listener;
    private int indicatorWidthDip = 6, indicatorHeightDip = 6, indicatorSpaceDip = 5;
    private int autoDuration = 3;
    private boolean playing;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
            handler.postDelayed(this, autoDuration * 1000L);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final Object data = datas.get(position);
                View view = listener.a(position, data);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(position, data);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    private int px(int dip) {
        return dip < 0 ? dip : (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setIndicatorGravity(int gravity) {
        ((LayoutParams) indicatorLayout.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        indicatorLayout.requestLayout();
    }

    /** a negative value is a LayoutParams size (-2 wrap_content) */
    public void setIndicatorWidthDip(int dip) {
        indicatorWidthDip = dip;
    }

    public void setIndicatorHeightDip(int dip) {
        indicatorHeightDip = dip;
    }

    public void setIndicatorSpaceDip(int dip) {
        indicatorSpaceDip = dip;
    }

    public void setIindicatorLayoutPaddingBottomDip(int dip) {
        indicatorLayout.setPadding(0, 0, 0, px(dip));
    }

    /** 自动播放的时长(秒) */
    public void setAutoDuration(int seconds) {
        autoDuration = seconds;
    }

    public void setOnListener(OnListener listener) {
        this.listener = listener;
    }

    /** 设置页面切换的Scroller */
    public void a(ViewPagerScroller scroller) {
        scroller.attach(viewPager);
    }

    /** 设置数据并刷新 */
    @SuppressWarnings("unchecked")
    public void setDataCommit(List datas) {
        this.datas = datas == null ? new ArrayList<>() : new ArrayList<Object>(datas);
        viewPager.getAdapter().notifyDataSetChanged();
        indicatorLayout.removeAllViews();
        for (int i = 0; i < this.datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(listener.a());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px(indicatorWidthDip), px(indicatorHeightDip));
            if (i > 0) {
                lp.leftMargin = px(indicatorSpaceDip);
            }
            indicatorLayout.addView(dot, lp);
        }
        viewPager.setCurrentItem(0, false);
        selectIndicator(0);
        if (playing) {
            a();
        }
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setSelected(i == position);
        }
    }

    /** 开始自动播放 */
    public void a() {
        playing = true;
        handler.removeCallbacks(autoPlay);
        handler.postDelayed(autoPlay, autoDuration * 1000L);
    }

    /** 停止自动播放 */
    public void b() {
        playing = false;
        handler.removeCallbacks(autoPlay);
    }
}
