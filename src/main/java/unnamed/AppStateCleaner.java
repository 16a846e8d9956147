/*
 * Cancels every notification the app has posted, through the system NotificationManager; it takes
 * the Application, so it works with no screen open.
 */
package unnamed;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

/**
 * What the app shows for the signed-in account outside its screens: its notifications are taken
 * away on logout.
 */
public class AppStateCleaner {

    public static void clean(Application application) {
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null; then nothing is cancelled.
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
