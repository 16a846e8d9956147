/*
 * Static helpers that wrap Activity calls. Both start methods share afterStart, so the transition
 * and the finish happen right after the start call.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts and leaves screens: a non-zero anim fades between the two screens, and finishCaller
 * closes the screen that starts the next one.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void startActivity(Activity activity, Intent intent, int anim, boolean finishCaller) {
        activity.startActivity(intent);
        afterStart(activity, anim, finishCaller);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int anim, boolean finishCaller) {
        activity.startActivityForResult(intent, requestCode);
        afterStart(activity, anim, finishCaller);
    }

    /**
     * Leaves the screen with no transition override.
     */
    public static void goBack(Activity activity) {
        activity.finish();
    }

    /**
     * overridePendingTransition applies only when called right after startActivity or finish, so
     * it runs before finish. Any non-zero anim gives the same fade pair.
     */
    private static void afterStart(Activity activity, int anim, boolean finishCaller) {
        if (anim != 0) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        if (finishCaller) {
            activity.finish();
        }
    }
}
