/*
 * A stateless singleton; report logs at error level under one tag.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

/**
 * Reports an ANR found by the watchdog: writes it, with the stalled main thread's stack, to the log.
 */
public final class ANRReporter {

    private static final String TAG = "ANRReporter";
    private static final ANRReporter INSTANCE = new ANRReporter();

    private ANRReporter() {
    }

    public static ANRReporter getInstance() {
        return INSTANCE;
    }

    public void report(Application application, ANRError error) {
        // The prefix is the package name followed by ": ", and it is empty when no Application is
        // given.
        String app = application == null ? "" : application.getPackageName() + ": ";
        // Passing the error as the throwable puts its main-thread stack into the log.
        Log.e(TAG, app + error.getMessage(), error);
    }
}
