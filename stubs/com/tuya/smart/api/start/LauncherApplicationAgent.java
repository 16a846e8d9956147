package com.tuya.smart.api.start;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor launcher's application agent: the running Application, whether it is a
 * debug build, and callbacks for the app's first and last activity across all screens. The app's
 * Application hands itself in with init on each start.
 */
public final class LauncherApplicationAgent {

    private static LauncherApplicationAgent instance = new LauncherApplicationAgent(null);

    private final Application application;
    private final List<CrossActivityLifecycleCallback> callbacks = new ArrayList<>();
    private int created;
    private int started;

    private LauncherApplicationAgent(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        instance = new LauncherApplicationAgent(application);
        application.registerActivityLifecycleCallbacks(instance.new Tracker());
    }

    public static LauncherApplicationAgent getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    /** A debug build: the app is debuggable. */
    public boolean isDebug() {
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void registerCrossActivityLifecycleCallback(CrossActivityLifecycleCallback callback) {
        callbacks.add(callback);
    }

    public interface CrossActivityLifecycleCallback {
        void onFirstActivityCreated(Activity activity);

        void onEnterForeground(Activity activity);

        void onEnterBackground(Activity activity);

        void onLastActivityDestroyed(Activity activity);
    }

    /** Counts the created and started activities and tells the callbacks when a count leaves or reaches 0. */
    private final class Tracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (created++ == 0) {
                for (CrossActivityLifecycleCallback callback : new ArrayList<>(callbacks)) {
                    callback.onFirstActivityCreated(activity);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                for (CrossActivityLifecycleCallback callback : new ArrayList<>(callbacks)) {
                    callback.onEnterForeground(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--started == 0) {
                for (CrossActivityLifecycleCallback callback : new ArrayList<>(callbacks)) {
                    callback.onEnterBackground(activity);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (--created == 0) {
                for (CrossActivityLifecycleCallback callback : new ArrayList<>(callbacks)) {
                    callback.onLastActivityDestroyed(activity);
                }
            }
        }
    }
}
