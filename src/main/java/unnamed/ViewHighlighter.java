/*
 * Two volatile flags and a synchronized set of views. addHighlight and removeHighlight only change
 * the set. showHighlight and hideHighlight post the foreground change to the main looper, so they
 * return before anything is drawn. reset hides every view in the set and then empties it.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Frames views on screen. Active while "show all tracked views" is on; enabled while highlights
 * are shown. Callable from any thread: the views change on the main thread.
 */
public final class ViewHighlighter {

    /**
     * Public, and written directly by ViewTrackingState.
     */
    public static volatile boolean enabled;
    private static volatile boolean active;
    private static final HashSet<View> views = new HashSet<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private ViewHighlighter() {
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean active) {
        ViewHighlighter.active = active;
    }

    public static synchronized void addHighlight(View view) {
        if (view != null) {
            views.add(view);
        }
    }

    public static synchronized void removeHighlight(View view) {
        views.remove(view);
    }

    public static void showHighlight(View view) {
        if (view != null) {
            main.post(() -> {
                GradientDrawable frame = new GradientDrawable();
                // The stroke width is 2 dp converted to pixels and truncated; at density 3 it is 6
                // pixels.
                frame.setStroke((int) (2 * view.getResources().getDisplayMetrics().density), 0xFFFF3B30);
                // setForeground replaces any foreground the view already had, and hideHighlight
                // later sets it back to null.
                view.setForeground(frame);
            });
        }
    }

    public static void hideHighlight(View view) {
        if (view != null) {
            main.post(() -> view.setForeground(null));
        }
    }

    /** Drops all highlights. */
    public static synchronized void reset() {
        // Iterates a copy while holding the lock. The hides run later on the main thread, after
        // the set has been emptied.
        for (View view : new ArrayList<>(views)) {
            hideHighlight(view);
        }
        views.clear();
    }
}
