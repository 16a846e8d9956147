/*
 * Turns off change animations on a list's animator, so a row updated in place redraws at once.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Common set-up of the app's lists: a changed row is redrawn in place, without the cross-fade.
 */
public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    public static void setup(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Other animator types, and a list with no animator (null fails instanceof), are left as
        // they are.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
