/*
 * A floating icon added straight to a window through WindowManager, which the user can drag across
 * the screen or tap. onTouchEvent handles touches itself: moving past the slop turns the gesture
 * into a drag that moves the window, and a release without a drag becomes a click. Clicks go to
 * the tracker agent and then to the listener as single or double clicks. show must run before any
 * drag, since it supplies the layout params that each move rewrites.
 */
package com.tuya.smart.tracker.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.tracker.tool.event.IFloatViewEvent;

public class FloatView extends AppCompatImageView implements View.OnClickListener {
    public final String className = getClass().getSimpleName();

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * Static, so the double-click window is shared by every FloatView instance.
     */
    private static long lastClickTime;

    /**
     * Movement threshold in pixels, set to 5 dp: at density 3 it is 15 px.
     */
    private int touchSlop = 0;

    private int downX = 0;
    private int downY = 0;

    private int iconSize = 48;

    private IFloatViewEvent eventListener;

    private boolean dragging = false;

    private DisplayMetrics displayMetrics;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayMetrics = getResources().getDisplayMetrics();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = (int) (getResources().getDisplayMetrics().density * 5);
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is always a square of iconSize dp, whatever the parent allows; at density 2 the
        // default 48 dp gives 96 px.
        int width = dpToPx(iconSize);
        int height = dpToPx(iconSize);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // The move that first crosses the slop only starts the drag; the window moves
                    // from the next move on.
                    if (Math.abs(x - downX) >= touchSlop || Math.abs(y - downY) >= touchSlop) {
                        dragging = true;
                    }
                } else {
                    // Places the window so the finger sits at the centre of the icon's bottom
                    // edge.
                    layoutParams.x = x - getWidth() / 2;
                    layoutParams.y = y - getHeight();
                    windowManager.updateViewLayout(this, layoutParams);
                    if (eventListener != null) {
                        eventListener.onDrag(x, y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                } else {
                    if (eventListener != null) {
                        eventListener.onDragEnd();
                    }
                }
                // Consuming the release keeps the base class from handling it, so the click is
                // raised here through performClick.
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void show(WindowManager.LayoutParams layoutParams, int iconSize, int iconResId) {
        this.layoutParams = layoutParams;
        if (iconSize > 0) {
            this.iconSize = iconSize;
        }

        setImageResource(iconResId);
        windowManager.addView(this, layoutParams);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * After the first call windowManager is null, so later calls do nothing.
     */
    public void dismiss() {
        if (windowManager != null) {
            windowManager.removeView(this);
            windowManager = null;
            layoutParams = null;
        }
    }

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: 48 dp at density 2.75 is 132, plus 0.5, truncated to 132.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    public void setEventListener(IFloatViewEvent eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onClick(View v) {
        ViewTrackerAgent.onClick(v);

        if (eventListener == null) {
            return;
        }

        long curMillis = System.currentTimeMillis();

        // Two clicks within 300 ms count as a double click
        if (curMillis - lastClickTime < 300) {
            eventListener.onDoubleClick();
        } else {
            eventListener.onSingleClick();
        }

        lastClickTime = curMillis;
    }
}
