/*
 * Starts a UI-freeze watchdog during app launch, but only when the launcher agent reports a debug
 * build. The watchdog checks the main thread every 2000 ms. It hands each detected freeze, along
 * with the application, to the ANR reporter instead of throwing it. The thread is interrupted once
 * the last activity is destroyed, which ends its polling loop.
 */
package com.tuya.android.anr.watchdog;

import android.app.Activity;

import com.tuya.smart.api.start.AbstractPipeLineRunnable;
import com.tuya.smart.api.start.LauncherApplicationAgent;

import unnamed.ANRError;
import unnamed.ANRReporter;

public class AnrWatchDogPipeLine extends AbstractPipeLineRunnable {

    @Override
    public void run() {
        if (LauncherApplicationAgent.getInstance().isDebug()) {
            startWatchDog();
        }
    }

    private void startWatchDog() {
        final AnrWatchDog watchDog = new AnrWatchDog(2000).setAnrListener(new AnrWatchDog.ANRListener() {
            @Override
            public void onAnrDetected(ANRError error) {
                ANRReporter.getInstance().report(LauncherApplicationAgent.getInstance().getApplication(), error);
            }
        });
        watchDog.start();
        LauncherApplicationAgent.getInstance().registerCrossActivityLifecycleCallback(
                new LauncherApplicationAgent.CrossActivityLifecycleCallback() {
            @Override
            public void onFirstActivityCreated(Activity activity) {

            }

            @Override
            public void onEnterForeground(Activity activity) {

            }

            @Override
            public void onEnterBackground(Activity activity) {

            }

            @Override
            public void onLastActivityDestroyed(Activity activity) {
                // Interrupting either wakes the watchdog from its sleep or fails its isInterrupted
                // check, so its run method returns and it makes no further reports.
                watchDog.interrupt();
            }
        });
    }
}
