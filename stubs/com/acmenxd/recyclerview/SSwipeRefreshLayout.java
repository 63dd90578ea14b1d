// Stand-in for the com.acmenxd recyclerview library's SSwipeRefreshLayout, which no registry serves:
// a pull-down-to-refresh / push-up-to-load-more layout around one scrolling child, with custom
// header and footer views.
package com.acmenxd.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SSwipeRefreshLayout extends ViewGroup {

    /** a(): refresh starts; a(int): pulled distance; a(boolean): whether releasing now refreshes */
    public interface OnRefreshListener {
        void a();

        void a(int offset);

        void a(boolean canRefresh);
    }

    /** The same three calls for pushing up at the bottom. */
    public interface OnLoadMoreListener {
        void a();

        void a(int offset);

        void a(boolean canLoad);
    }

    private final FrameLayout headerBox, footerBox;
    private final int touchSlop, minThreshold;
    private View target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean targetScrollWithLayout = true;
    private boolean canLoadMore = true;
    private boolean refreshing, loadingMore;
    private int offset; // >0 pulled down, <0 pushed up
    private float startY;
    private boolean dragging, pullingDown;
    private Boolean lastEnable;

    public SSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minThreshold = (int) (50 * context.getResources().getDisplayMetrics().density);
        headerBox = new FrameLayout(context);
        footerBox = new FrameLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addBoxes();
    }

    private void addBoxes() {
        if (headerBox.getParent() == null) {
            addView(headerBox);
            addView(footerBox);
        }
    }

    private View target() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v != headerBox && v != footerBox) {
                    target = v;
                    break;
                }
            }
        }
        return target;
    }

    public void setHeaderView(View view) {
        addBoxes();
        headerBox.removeAllViews();
        headerBox.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(View view) {
        addBoxes();
        footerBox.removeAllViews();
        footerBox.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHeaderBackgroundColor(int color) {
        headerBox.setBackgroundColor(color);
    }

    /** true: the content moves down/up with the header/footer while pulling */
    public void setTargetScrollWithLayout(boolean b) {
        targetScrollWithLayout = b;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setCanLoadMore(boolean b) {
        canLoadMore = b;
    }

    public void setRefreshing(boolean b) {
        refreshing = b;
        setOffset(b ? threshold(headerBox) : (loadingMore ? offset : 0));
    }

    public void setLoadMore(boolean b) {
        loadingMore = b;
        setOffset(b ? -threshold(footerBox) : (refreshing ? offset : 0));
    }

    private int threshold(View box) {
        return Math.max(box.getMeasuredHeight(), minThreshold);
    }

    private void setOffset(int o) {
        if (offset != o) {
            offset = o;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        View t = target();
        if (t != null) {
            t.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, h - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        int bw = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), bh = MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST);
        headerBox.measure(bw, bh);
        footerBox.measure(bw, bh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        View v = target();
        if (v != null) {
            int shift = targetScrollWithLayout ? offset : 0;
            v.layout(getPaddingLeft(), getPaddingTop() + shift,
                    getPaddingLeft() + v.getMeasuredWidth(), getPaddingTop() + shift + v.getMeasuredHeight());
        }
        int down = Math.max(offset, 0), up = Math.min(offset, 0);
        headerBox.layout(0, down - headerBox.getMeasuredHeight(), w, down);
        footerBox.layout(0, h + up, w, h + up + footerBox.getMeasuredHeight());
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // The child may not stop the pull: it is only taken over where the child cannot scroll on.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View t = target();
        if (!isEnabled() || t == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(t, ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    private void checkDrag(View t, float y) {
        float dy = y - startY;
        if (!dragging && Math.abs(dy) > touchSlop) {
            if (dy > 0 && refreshListener != null && !t.canScrollVertically(-1)) {
                startDrag(true, y);
            } else if (dy < 0 && loadMoreListener != null && canLoadMore && !t.canScrollVertically(1)) {
                startDrag(false, y);
            }
        }
    }

    private void startDrag(boolean down, float y) {
        dragging = true;
        pullingDown = down;
        startY = y;
        lastEnable = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && target() != null && !refreshing && !loadingMore) {
                    checkDrag(target(), ev.getY());
                }
                if (dragging) {
                    int o = (int) ((ev.getY() - startY) * 0.5f);
                    o = pullingDown ? Math.max(o, 0) : Math.min(o, 0);
                    setOffset(o);
                    boolean enable = Math.abs(o) >= threshold(pullingDown ? headerBox : footerBox);
                    if (pullingDown) {
                        refreshListener.a(o);
                        if (lastEnable == null || lastEnable != enable) refreshListener.a(enable);
                    } else {
                        loadMoreListener.a(-o);
                        if (lastEnable == null || lastEnable != enable) loadMoreListener.a(enable);
                    }
                    lastEnable = enable;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (lastEnable != null && lastEnable) {
                        if (pullingDown) {
                            setRefreshing(true);
                            refreshListener.a();
                        } else {
                            setLoadMore(true);
                            loadMoreListener.a();
                        }
                    } else {
                        setOffset(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
