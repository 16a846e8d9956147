/*
 * init records the application and resets the tool's shared state: user, controller and
 * highlighter. It then registers ActivityLifeManager and replays onActivityStarted for activities
 * already started. ensureInitialized runs init again whenever the stored application is not the
 * one AppContextHolder reports.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tuya.smart.tracker.tool.ActivityLifeManager;
import com.tuya.smart.tracker.tool.DoubleClickProcessor;

/**
 * Starts the tool in an app: screens are followed from then on, beginning with those already
 * started, the tool closed and its icon gone until it is opened for a user.
 */
public final class TrackerInitializer {

    private static Application application;
    /**
     * Keeps DoubleClickProcessor from being added to ActivityLifeManager more than once per
     * process, even though init can run again.
     */
    private static boolean eventAdded;

    private TrackerInitializer() {
    }

    public static void init(Application app) {
        application = app;
        // The reset comes before registering, so the screens replayed below see the tool closed.
        TrackEnableChecker.userId = null;
        TrackToolController.instance = new TrackToolController();
        ViewHighlighter.setActive(false);
        ViewHighlighter.reset();
        ActivityLifeManager.getInstance().register(app);
        if (!eventAdded) {
            eventAdded = true;
            ActivityLifeManager.getInstance().addEvent(DoubleClickProcessor.getInstance());
        }
        // Activities started before init get a start callback here, so they are followed too.
        for (Activity activity : ActivityStackUtil.startedActivities()) {
            ActivityLifeManager.getInstance().onActivityStarted(activity);
        }
    }

    public static void ensureInitialized() {
        if (!isInitialized()) {
            init(AppContextHolder.getApplication());
        }
    }

    public static boolean isInitialized() {
        // Compares by identity: a null application, or one other than AppContextHolder's, counts
        // as not initialized.
        return application != null && application == AppContextHolder.getApplication();
    }

    public static Context getAppContext() {
        return AppContextHolder.getApplication();
    }
}
