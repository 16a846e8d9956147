package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tuya.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

/**
 * Stand-in for the vendor's pull-to-refresh layout. Pulling the target view down from its top
 * past a threshold refreshes, pulling it up from its bottom loads more; a spinner shows in the
 * uncovered gap until the caller turns the state off.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private final ProgressBar indicator;
    private final int touchSlop;
    private final int triggerDistance;
    private View targetView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int refreshCompleteDelay;
    private int loadMoreCompleteDelay;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;

    private final Runnable reset = new Runnable() {
        @Override
        public void run() {
            indicator.setVisibility(GONE);
            if (targetView != null) {
                targetView.setTranslationY(0);
            }
        }
    };

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
        // A plain ProgressBar stands in here for the header and footer views that the real layout
        // takes from its own children.
        indicator = new ProgressBar(context);
        indicator.setVisibility(GONE);
        int size = triggerDistance / 2;
        addView(indicator, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    /**
     * The target must be set by hand here; the real layout finds its header, target and footer
     * children by id when it is inflated.
     */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** How long the spinner stays after a refresh ends, in ms. */
    public void setRefreshCompleteDelayDuration(int duration) {
        refreshCompleteDelay = duration;
    }

    /** How long the spinner stays after loading more ends, in ms. */
    public void setLoadMoreCompleteDelayDuration(int duration) {
        loadMoreCompleteDelay = duration;
    }

    /** Starting a refresh calls the refresh listener; ending one hides the spinner after the delay. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            show(1);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            postDelayed(reset, refreshCompleteDelay);
        }
    }

    /** Starting to load more calls the load-more listener; ending hides the spinner after the delay. */
    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        if (loadingMore) {
            show(-1);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else {
            postDelayed(reset, loadMoreCompleteDelay);
        }
    }

    /** Whether a refresh is running. */
    public boolean c() {
        return refreshing;
    }

    private void show(int direction) {
        removeCallbacks(reset);
        ((LayoutParams) indicator.getLayoutParams()).gravity =
                Gravity.CENTER_HORIZONTAL | (direction > 0 ? Gravity.TOP : Gravity.BOTTOM);
        indicator.setVisibility(VISIBLE);
        indicator.requestLayout();
        if (targetView != null) {
            targetView.setTranslationY(direction * triggerDistance);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (dragDirection != 0 || startDrag(ev.getY() - downY)) {
                    targetView.setTranslationY(pullDistance(ev));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(pullDistance(ev)) >= triggerDistance;
                    int direction = dragDirection;
                    dragDirection = 0;
                    targetView.setTranslationY(0);
                    if (released && direction > 0) {
                        setRefreshing(true);
                    } else if (released) {
                        setLoadingMore(true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a pull when the finger moved past the slop towards an enabled, reachable end. */
    private boolean startDrag(float dy) {
        if (!isEnabled() || targetView == null || refreshing || loadingMore) {
            return false;
        }
        if (dy > touchSlop && refreshEnabled && refreshListener != null
                && !targetView.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && loadMoreEnabled && loadMoreListener != null
                && !targetView.canScrollVertically(1)) {
            dragDirection = -1;
        }
        return dragDirection != 0;
    }

    /** The target follows the finger at half speed, only in the pull's direction. */
    private float pullDistance(MotionEvent ev) {
        float distance = (ev.getY() - downY) / 2;
        return dragDirection > 0 ? Math.max(0, distance) : Math.min(0, distance);
    }
}
