package unnamed;

import android.os.Looper;

/**
 * An application-not-responding report: how long the main thread stalled, with the main thread's
 * stack at the time it was found.
 */
public class ANRError extends Error {

    private final long duration;

    private ANRError(String message, long duration) {
        super(message);
        this.duration = duration;
        setStackTrace(Looper.getMainLooper().getThread().getStackTrace());
    }

    /** A report of the main thread; the watchdog's threads carry the prefix in their names. */
    public static ANRError create(long duration, String prefix, boolean logThreadsWithoutStackTrace) {
        return createDefault(duration);
    }

    /** A report of the main thread alone. */
    public static ANRError createDefault(long duration) {
        return new ANRError("Application Not Responding for at least " + duration + " ms", duration);
    }

    public long getDuration() {
        return duration;
    }
}
