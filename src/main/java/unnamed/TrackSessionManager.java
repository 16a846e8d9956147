/*
 * Sends one visit record for the current activity to the m.track.tool.visit request, keyed by the
 * activity's full class name.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.tracker.tool.ActivityLifeManager;

/**
 * Reports the visit of the screen that is closing to the cloud, for the pages' visit trends.
 */
public final class TrackSessionManager {

    private static final TrackSessionManager instance = new TrackSessionManager();

    public static TrackSessionManager getInstance() {
        return instance;
    }

    public void flush() {
        Activity activity = ActivityLifeManager.getInstance().getCurrentActivity();
        // No request is made without a current activity, and the result callback does nothing with
        // the Boolean it receives.
        if (activity != null) {
            ApiClient.getInstance().request("m.track.tool.visit", Boolean.class, ok -> {
            }, "pageKey", activity.getClass().getName());
        }
    }
}
