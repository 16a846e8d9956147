/*
 * Two static lists are kept by lifecycle callbacks that init registers: onCreate and onDestroy
 * keep activities, and onStart and onStop keep started. Screens created before init runs are not
 * in the lists. Readers get copies.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, and those of them started (between onStart and onStop), oldest first,
 * as the Application sees them open and close.
 */
public final class ActivityStackUtil {

    private static final List<Activity> activities = new ArrayList<>();
    private static final List<Activity> started = new ArrayList<>();

    private ActivityStackUtil() {
    }

    /** Starts watching the screens of a new Application start. */
    public static void init(Application application) {
        // Emptied first so a new start does not carry entries from before.
        activities.clear();
        started.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                started.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started.remove(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /** The started screens, the one started last at the end. */
    public static List<Activity> startedActivities() {
        // Returns a copy, so callers can neither change the list nor be disturbed by later
        // callbacks.
        return new ArrayList<>(started);
    }

    /** Closes every open screen but those of the class with this local name. */
    public static void finishOthers(String localClassName) {
        // Loops over a copy because finishing a screen leads to onActivityDestroyed removing
        // entries from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            // getLocalClassName drops the package prefix; for a screen ui.Main in package com.a.b
            // it is "ui.Main".
            if (!activity.getLocalClassName().equals(localClassName)) {
                activity.finish();
            }
        }
    }
}
