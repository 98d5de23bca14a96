// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (not served by any registry): a
// pull-to-refresh container around its single child, the swipe_target list.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private final int touchSlop;
    /** Pull (in px of target offset) needed to trigger a refresh on release. */
    private final float triggerOffset;
    private View target;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerOffset = 48 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = getChildAt(0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Starting a refresh (only while enabled) calls the listener; false ends it. */
    public void setRefreshing(boolean refresh) {
        if (refresh) {
            if (refreshEnabled && !refreshing) {
                refreshing = true;
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        } else {
            refreshing = false;
        }
    }

    /**
     * This stub only stores the flag: nothing moves and no load-more listener is called, whereas
     * the library's setLoadingMore(true) scrolls its footer into view and calls
     * OnLoadMoreListener.
     */
    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    private boolean canPull() {
        return refreshEnabled && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull() && ev.getY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The list follows the finger at half speed.
                    target.setTranslationY(Math.max(0, (ev.getY() - downY) / 2));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                boolean pulled = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && target.getTranslationY() >= triggerOffset;
                target.setTranslationY(0);
                dragging = false;
                if (pulled) {
                    setRefreshing(true);
                }
                return true;
            default:
                return dragging;
        }
    }
}
