/*
 * Start pipeline step that initializes the tracker with the application context, only when the
 * launcher agent reports a debug build.
 */
package com.tuya.smart.tracker.tool.app;

import com.tuya.smart.api.start.AbstractPipeLineRunnable;
import com.tuya.smart.api.start.LauncherApplicationAgent;

import unnamed.AppContextHolder;
import unnamed.TrackerInitializer;

public class TrackToolStartPipeLine extends AbstractPipeLineRunnable {
    @Override
    public void run() {
        if (LauncherApplicationAgent.getInstance().isDebug()) {
            TrackerInitializer.init(AppContextHolder.getApplication());
        }
    }
}
