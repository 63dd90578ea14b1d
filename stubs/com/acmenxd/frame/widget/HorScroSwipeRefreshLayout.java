// Stand-in for the com.acmenxd frame library's HorScroSwipeRefreshLayout, which no registry serves:
// an SSwipeRefreshLayout that leaves mostly-horizontal moves (a banner being swiped) to its children.
package com.acmenxd.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.acmenxd.recyclerview.SSwipeRefreshLayout;

public class HorScroSwipeRefreshLayout extends SSwipeRefreshLayout {
    private float downX, downY;
    private boolean horizontal;

    public HorScroSwipeRefreshLayout(Context context) {
        super(context);
    }

    public HorScroSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!horizontal && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    horizontal = true;
                }
                if (horizontal) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
