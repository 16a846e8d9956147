package com.tuya.android.tracker.core;

import android.view.View;

/**
 * Stand-in for the vendor's analytics click hook: no analytics service here, so a click is not
 * reported anywhere.
 */
public final class ViewTrackerAgent {

    private ViewTrackerAgent() {
    }

    public static void onClick(View view) {
    }
}
