/*
 * Two tests of the watchdog thread. The first starts AnrWatchDog(100) while the main looper is
 * paused and expects one report per stall, a second only after the looper runs the queued reset
 * and stalls again, then interrupts the thread. The second marks the app debuggable, runs
 * AnrWatchDogPipeLine, waits for a log under the ANRReporter tag, and expects the thread named
 * ANR-WatchDog to end once the last activity is destroyed.
 */
package com.tuya.android.anr.watchdog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.quanemex.DynamicResourceActivity;
import unnamed.ANRError;

@RunWith(RobolectricTestRunner.class)
public class AnrWatchDogTest {

    @Test
    public void reportsEachStallOfTheMainThreadOnce() throws Exception {
        // The listener is called on the watchdog thread and read on the test thread, hence a
        // copy-on-write list.
        List<ANRError> errors = new CopyOnWriteArrayList<>();
        AnrWatchDog dog = new AnrWatchDog(100).setAnrListener(errors::add);
        dog.start();
        // the main looper is paused: the watchdog's reset does not run
        Thread.sleep(700);
        assertEquals(1, errors.size());
        // Running the queued tasks lets the watchdog's reset through; with the looper stalled
        // again, the next sleep must bring exactly one more report.
        shadowOf(getMainLooper()).idle();
        Thread.sleep(700);
        assertEquals(2, errors.size());
        dog.interrupt();
        dog.join(2000);
        assertFalse(dog.isAlive());
    }

    @Test
    public void debugStartReportsAStallAndStopsWithTheLastActivity() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ActivityController<DynamicResourceActivity> screen = Robolectric.buildActivity(DynamicResourceActivity.class).setup();
        new AnrWatchDogPipeLine().run();
        // the first check is 2 s in; a loaded machine may take longer
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("ANRReporter").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, ShadowLog.getLogsForTag("ANRReporter").size());
        Thread dog = watchdogThread();
        screen.pause().stop().destroy();
        dog.join(2000);
        assertFalse(dog.isAlive());
    }

    /**
     * Finds the watchdog by thread name, since the pipeline does not hand the thread out; fails
     * the test if none is running.
     */
    private static Thread watchdogThread() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("ANR-WatchDog".equals(thread.getName())) {
                return thread;
            }
        }
        throw new AssertionError("no watchdog");
    }
}
