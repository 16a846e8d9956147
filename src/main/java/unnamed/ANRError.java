/*
 * An Error built only through the two factories, and both of them just pass the duration on.
 */
package unnamed;

import android.os.Looper;

/**
 * An application-not-responding report: how long the main thread stalled, with the main thread's
 * stack at the time it was found.
 */
public class ANRError extends Error {

    private ANRError(long duration) {
        super("Application Not Responding for at least " + duration + " ms");
        // Replacing the trace makes the report show where the main thread was, not the code that
        // created the error.
        setStackTrace(Looper.getMainLooper().getThread().getStackTrace());
    }

    /** A report of the main thread; no other thread's stack is added, whatever the prefix. */
    public static ANRError create(long duration, String prefix, boolean logThreadsWithoutStackTrace) {
        return new ANRError(duration);
    }

    /** A report of the main thread alone. */
    public static ANRError createDefault(long duration) {
        return new ANRError(duration);
    }
}
