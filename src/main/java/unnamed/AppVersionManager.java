/*
 * Keeps one shared instance that opens the tracking tool for a user and remembers an app version
 * string, which is compared with the version name the package manager reports for the running app.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Opens the tool for a user, and holds the app version of the record on the open form, which is
 * checked against the running app's before saving.
 */
public final class AppVersionManager {

    private static final AppVersionManager instance = new AppVersionManager();

    private String appVersion;

    public static AppVersionManager getInstance() {
        return instance;
    }

    /** From now on the tool's icon shows over the app's screens. */
    public void openForUser(String userId) {
        // The user id goes into a static field of TrackEnableChecker before the tool is shown, so
        // it is already set when show runs.
        TrackEnableChecker.userId = userId;
        TrackToolController.getInstance().show();
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean isVersionDifferent() {
        // A null stored version never counts as different; if the running version can't be read
        // (null), any stored version differs, e.g. "2.1" against null gives true.
        return appVersion != null && !appVersion.equals(currentVersion());
    }

    /** The running app's version name. */
    static String currentVersion() {
        Context context = TrackerInitializer.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
