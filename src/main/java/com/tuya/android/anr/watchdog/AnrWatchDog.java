package com.tuya.android.anr.watchdog;

import android.os.Handler;
import android.os.Looper;

import unnamed.ANRError;

/**
 * Watchdog thread that reports when the UI thread stays blocked longer than the timeout.
 */
class AnrWatchDog extends Thread {
    /**
     * The default reaction rethrows the error on the watchdog thread, which ends this thread's
     * run().
     */
    private static final ANRListener defaultAnrListener = new ANRListener() {
        @Override
        public void onAnrDetected(ANRError error) {
            throw error;
        }
    };

    /**
     * The default never defers a report: 0 means report at once.
     */
    private static final ANRInterceptor defaultAnrInterceptor = new ANRInterceptor() {
        @Override
        public long interceptDelay(long duration) {
            return 0;
        }
    };

    private static final InterruptionListener defaultInterruptionListener = new InterruptionListener() {
        @Override
        public void onInterrupted(InterruptedException exception) {

        }
    };

    private ANRListener anrListener = defaultAnrListener;

    private ANRInterceptor anrInterceptor = defaultAnrInterceptor;

    private InterruptionListener interruptionListener = defaultInterruptionListener;

    //忙检测的最小间隔
    private final int timeoutMillis;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private String tag = "";

    private boolean ignoreDebugger = false;

    //累计计数
    private volatile long tickCounter = 0;

    //忙检测状态标志位
    private volatile boolean anrReported = false;

    /**
     * Posted to the main looper. If it runs, the main thread was responsive, so the count and the
     * reported flag are cleared. Both fields are volatile because this runs on the main thread
     * while run() reads them on the watchdog thread; the lock keeps a reset from falling between
     * run()'s read and write of the count.
     */
    private final Runnable resetTask = new Runnable() {
        @Override
        public synchronized void run() {
            tickCounter = 0;
            anrReported = false;
        }
    };

    /**
     * Constructs a watchdog that checks the ui thread every {@code timeoutInterval} milliseconds
     *  @param timeoutInterval The interval, in milliseconds, between to checks of the UI thread.
     *                     It is therefore the maximum time the UI may freeze before being reported as ANR.
     */
    public AnrWatchDog(int timeoutInterval) {
        timeoutMillis = timeoutInterval;
    }

    /**
     * Constructs a watchdog that checks the ui thread every 5 seconds
     */
    public AnrWatchDog() {
        this(5000);
    }

    /**
     * A null listener restores the rethrowing default. Returns this so it can be chained before
     * start().
     */
    public AnrWatchDog setAnrListener(ANRListener listener) {
        if (listener == null) {
            anrListener = defaultAnrListener;
        } else {
            anrListener = listener;
        }
        return this;
    }

    @Override
    public void run() {
        setName("ANR-WatchDog");

        long interval = timeoutMillis;
        while (!isInterrupted()) {
            // A new reset is posted only after the previous one has run and the count is back to
            // 0. While the main thread is blocked, the count keeps growing instead. With 2000 ms,
            // one missed reset leaves 2000 here after the sleep.
            synchronized (resetTask) {
                boolean needPost = tickCounter == 0;
                tickCounter += interval;
                if (needPost) {
                    handler.post(resetTask);
                }
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                // Interruption always ends the watchdog; the listener is only notified.
                interruptionListener.onInterrupted(e);
                return;
            }

            // If the main thread has not handled resetTask, we have a problem
            if (tickCounter != 0 && !anrReported) {
                //查查有没有忙检测的允许间隔
                interval = anrInterceptor.interceptDelay(tickCounter);
                // A positive delay means sleep that much longer without posting again. The
                // interceptor is then asked again with the larger total, e.g. 2000, then 2500
                // after a 500 ms delay.
                if (interval > 0) {
                    continue;
                }
                final ANRError error;
                if (tag != null) {
                    error = ANRError.create(tickCounter, tag, ignoreDebugger);
                } else {
                    error = ANRError.createDefault(tickCounter);
                }
                // anrReported limits this to one report per stall, until resetTask finally runs on
                // the main thread.
                anrListener.onAnrDetected(error);
                interval = timeoutMillis;
                anrReported = true;
            }
        }
    }

    public interface ANRListener {
        void onAnrDetected(ANRError error);
    }

    public interface InterruptionListener {
        void onInterrupted(InterruptedException exception);
    }

    public interface ANRInterceptor {
        /**
         * 重新计算忙检测间隔用的
         * @param duration The current pause, in milliseconds
         * @return An intercept delay, in milliseconds, during which the ANR will not be reported. {@code 0} stands for no interception.
         */
        long interceptDelay(long duration);
    }
}
