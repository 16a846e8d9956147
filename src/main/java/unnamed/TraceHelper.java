/*
 * Every method body is empty, so arguments are ignored and calls have no effect.
 */
package unnamed;

/**
 * Trace hooks the code is padded with; they record nothing.
 */
public final class TraceHelper {

    private TraceHelper() {
    }

    public static void enter() {
    }

    public static void record(int value) {
    }

    public static void trace() {
    }

    public static void traceValue(int value) {
    }
}
