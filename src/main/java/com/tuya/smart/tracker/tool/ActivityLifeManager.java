/*
 * Keeps a singleton view of the app's activity lifecycle once register attaches it to an
 * Application: a count of started activities and a weak reference to the latest created, started
 * or resumed activity. Each start shows or hides the tool overlay through TrackToolController and
 * is forwarded to the listeners added with addEvent; the move from zero to one started activity
 * also fires onFirstActivityStarted. When the count falls back to zero on a finishing activity,
 * the overlay is removed, the current activity is dropped and onAllActivitiesStopped fires.
 * Pausing a finishing activity flushes the tracking session when tracking is enabled.
 */
package com.tuya.smart.tracker.tool;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.TrackEnableChecker;
import unnamed.TrackSessionManager;
import unnamed.TrackToolController;

public final class ActivityLifeManager implements Application.ActivityLifecycleCallbacks {

    public interface ActivityLifeEvent {
        void onActivityStarted(Activity activity);

        void onFirstActivityStarted();

        void onAllActivitiesStopped();
    }

    /**
     * Number of activities between onStart and onStop; zero means no activity of the app is
     * started.
     */
    private AtomicInteger startedCount = new AtomicInteger(0);

    /**
     * Weak so this long-lived singleton does not keep a finished activity in memory; it may point
     * at an activity that has already been collected.
     */
    private WeakReference<Activity> currentActivityRef;

    /**
     * Listeners are called in the order they were added, for every event.
     */
    private ArrayList<ActivityLifeEvent> listeners = new ArrayList(8);

    private ActivityLifeManager() {
    }

    // 缓存当前界面
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        currentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
        // getAndIncrement returns the value before the increment, so only the start that takes the
        // count from 0 to 1 (app coming to the foreground) triggers onFirstActivityStarted.
        int previousCount = startedCount.getAndIncrement();
        if (previousCount == 0) {
            for (ActivityLifeEvent listener : listeners) {
                listener.onFirstActivityStarted();
            }
        }

        // The tool overlay is hidden over the tool's own screens, judged by package prefix of the
        // class name, and shown over the app's.
        if (isTrackToolActivity(activity)) {
            TrackToolController.getInstance().hide();
        } else {
            TrackToolController.getInstance().show();
        }
        for (ActivityLifeEvent listener : listeners) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only a finishing activity flushes, so sending the app to the background alone does not.
        if (activity.isFinishing() && TrackEnableChecker.isEnabled()) {
            TrackSessionManager.getInstance().flush();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // decrementAndGet returns the new value; 0 here means the activity being stopped was the
        // last started one.
        int remainingCount = startedCount.decrementAndGet();
        if (remainingCount == 0) {
            // A last activity that is finishing means the app's screens are closing, so the
            // overlay is removed; a last activity that is only stopped (for example the app going
            // to the background) calls show instead.
            if (activity.isFinishing()) {
                TrackToolController.getInstance().remove();
                currentActivityRef = null;
                for (ActivityLifeEvent listener : listeners) {
                    listener.onAllActivitiesStopped();
                }
            } else {
                TrackToolController.getInstance().show();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private boolean isTrackToolActivity(Activity activity) {
        // The prefix also covers sub-packages, e.g.
        // com.tuya.smart.tracker.tool.activity.PageTrackActivity returns true.
        return activity.getClass().getName().startsWith("com.tuya.smart.tracker.tool");
    }


    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static final class SingletonHolder {
        private static final ActivityLifeManager INSTANCE = new ActivityLifeManager();
    }

    public static ActivityLifeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void register(Application application) {
        // the count and the current screen are this Application's
        startedCount.set(0);
        currentActivityRef = null;
        // Registering starts callbacks from this point on, so activities already started are not
        // in the count.
        application.registerActivityLifecycleCallbacks(this);
    }

    public void addEvent(ActivityLifeEvent listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public Activity getCurrentActivity() {
        // Reads the field once so the null check and get use the same reference; get returns null
        // once the activity has been collected.
        WeakReference<Activity> activityRef = currentActivityRef;
        return activityRef != null ? activityRef.get() : null;
    }
}
