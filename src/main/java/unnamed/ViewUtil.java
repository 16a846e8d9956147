/*
 * Thin wrappers over View and TextView calls; none of them checks for a null view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Small view helpers: click listeners, visibility and a row's right-hand arrow.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        // GONE also removes the view from layout, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    public static void setRightDrawable(TextView view, int drawableRes) {
        // An id of 0 means no drawable, so this also clears any left, top or bottom drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    public static void clearDrawables(TextView view) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
