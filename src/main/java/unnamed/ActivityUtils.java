/*
 * A screen counts as alive only when it exists, is not finishing and is not destroyed.
 */
package unnamed;

import android.app.Activity;

/**
 * Whether an activity can still be shown.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
