/*
 * Keeps one FloatView, added with application-window layout params and rebuilt whenever the
 * current activity changes. Drag events feed ViewNodeHelper's selection. A single tap schedules
 * openChooser on the main thread after 300 ms. A double tap cancels that pending run, toggles
 * ViewHighlighter's active flag and asks DoubleClickProcessor to refresh. openChooser falls back
 * to the content view, captures a screenshot and starts TrackTypeChooseActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tuya.smart.tracker.tool.ActivityLifeManager;
import com.tuya.smart.tracker.tool.DoubleClickProcessor;
import com.tuya.smart.tracker.tool.activity.TrackTypeChooseActivity;
import com.tuya.smart.tracker.tool.event.IFloatViewEvent;
import com.tuya.smart.tracker.tool.screen.ScreenshotManager;
import com.tuya.smart.tracker.tool.util.ViewNodeHelper;
import com.tuya.smart.tracker.tool.util.ViewParseUtils;
import com.tuya.smart.tracker.tool.view.FloatView;

/**
 * Owns the tool's floating icon over the current screen. Dragging it selects the view under the
 * finger; a tap opens the type choice for the selected view (or the page); a double tap turns
 * "show all tracked views" on or off.
 */
public final class TrackToolController implements IFloatViewEvent {

    /**
     * Not final and package-visible, so TrackerInitializer can replace it on init; getInstance
     * returns whichever instance is current.
     */
    static TrackToolController instance = new TrackToolController();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that removeCallbacks in onDoubleClick matches the exact Runnable that was
     * posted; a fresh method reference would not match, and the chooser would still open.
     */
    private final Runnable openChooser = this::openChooser;
    private FloatView floatView;

    public static TrackToolController getInstance() {
        return instance;
    }

    /** Shows the icon over the current screen while the tool is open, moving it there if needed. */
    public void show() {
        Activity activity = ActivityLifeManager.getInstance().getCurrentActivity();
        // Nothing is shown unless the tool is enabled and there is a current activity.
        if (!TrackEnableChecker.isEnabled() || activity == null) {
            return;
        }
        // The same activity reuses its view, and only the visibility is restored after hide.
        if (floatView != null && floatView.getContext() == activity) {
            floatView.setVisibility(View.VISIBLE);
            return;
        }
        // Drops the previous activity's view before building one for this activity's window.
        remove();
        floatView = new FloatView(activity);
        floatView.setEventListener(this);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        // Starts at the left edge, halfway down the display; for example, y is 960 on a screen
        // 1920 pixels high.
        params.y = activity.getResources().getDisplayMetrics().heightPixels / 2;
        floatView.show(params, 48, R.drawable.track_tool_icon);
    }

    public void hide() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    public void remove() {
        // dismiss runs only while the view is attached, but the reference is cleared either way,
        // so the next show builds a new view.
        if (floatView != null && floatView.isAttachedToWindow()) {
            floatView.dismiss();
        }
        floatView = null;
    }

    @Override
    public void onDrag(int x, int y) {
        // A point that hits no view leaves the cached view as it was.
        View view = ViewParseUtils.getViewAtActivity(ActivityLifeManager.getInstance().getCurrentActivity(), x, y);
        if (view != null) {
            ViewNodeHelper.getInstance().cacheView(view);
        }
    }

    @Override
    public void onDragEnd() {
        // Collects the identity of whatever view is selected when the drag ends; if none is
        // selected, nothing is collected.
        View view = ViewNodeHelper.getInstance().getSelectView();
        if (view != null) {
            ViewNodeHelper.getInstance().collectViewInfo(view);
        }
    }

    /** Waits out a second tap before opening the choice. */
    @Override
    public void onSingleClick() {
        // If no second tap arrives within 300 ms, openChooser runs on the main thread.
        handler.postDelayed(openChooser, 300);
    }

    @Override
    public void onDoubleClick() {
        // Cancels the pending single-tap action, so a double tap never also opens the chooser.
        handler.removeCallbacks(openChooser);
        ViewHighlighter.setActive(!ViewHighlighter.isActive());
        DoubleClickProcessor.getInstance().refresh();
    }

    /** Without a selected view on this screen, the page itself is the selection. */
    private void openChooser() {
        Activity activity = ActivityLifeManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        View page = activity.findViewById(android.R.id.content);
        ViewNodeHelper helper = ViewNodeHelper.getInstance();
        View view = helper.getSelectView();
        // A selected view whose root differs from this page's root belongs to another window or
        // screen, so the page's content view is collected, cached and used instead.
        if (view == null || view.getRootView() != page.getRootView()) {
            helper.collectViewInfo(page);
            helper.cacheView(page);
            view = page;
        }
        ScreenshotManager.capture(page, view);
        activity.startActivity(new Intent(activity, TrackTypeChooseActivity.class));
    }
}
