/*
 * Hands out the platform AsyncTask executors: the serial one runs one task at a time in order,
 * while the pool runs many at once.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Background executors: one that runs tasks in turn, and a pool.
 */
public final class ExecutorProvider {

    private ExecutorProvider() {
    }

    public static Executor getSerialExecutor() {
        return AsyncTask.SERIAL_EXECUTOR;
    }

    public static Executor getParallelExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
