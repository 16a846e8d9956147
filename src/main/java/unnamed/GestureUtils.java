/*
 * Tells whether a gesture pattern is stored, which is true only for a non-empty value under the
 * gesture key. It also opens the pattern check through its action, limited to this app's package
 * so only an activity of this app can answer it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * The gesture lock: its pattern is kept in the key-value store. Turning the lock off while a
 * pattern is set asks for the pattern first.
 */
public class GestureUtils {

    static final String KEY_GESTURE_PASSWORD = "gesture_password";
    static final String ACTION_VERIFY = "apartment.tuya.com.action.GESTURE_VERIFY";

    public static boolean hasGesturePassword() {
        return !TextUtils.isEmpty(LocalCacheUtil.getString(KEY_GESTURE_PASSWORD));
    }

    /** Opens the pattern check; its answer comes back to the activity under the request code. */
    public static void startVerify(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(ACTION_VERIFY).setPackage(activity.getPackageName()), requestCode);
    }
}
