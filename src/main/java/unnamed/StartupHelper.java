/*
 * Writes one info log line when the home screen starts and does nothing else.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;

/**
 * The app's start, complete once a home screen has opened.
 */
public final class StartupHelper {

    private StartupHelper() {
    }

    public static void onHomeStarted() {
        L.i("StartupHelper", "home started");
    }
}
