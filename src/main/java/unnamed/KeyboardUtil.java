/*
 * Shows, hides and detects the soft keyboard for an activity through the platform
 * InputMethodManager; each method fetches that service anew and keeps no state, so the three can
 * be called in any order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void showKeyboard(Activity activity, View view) {
        // Focus is asked for first because showSoftInput acts on the view holding input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still names the activity's window,
        // so the keyboard is hidden either way.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The keyboard is taken to show when it hides more than a quarter of the window. */
    public static boolean isKeyboardShowing(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Integer division: a 2000 px root with a 1200 px visible frame hides 800, more than 500,
        // so true; with 1900 visible only 100 is hidden, so false.
        return root.getHeight() - visible.height() > root.getHeight() / 4;
    }
}
