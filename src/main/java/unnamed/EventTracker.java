/*
 * Writes each event name to the debug log under the tag EventTracker; the context is not used.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Named user events; this build has no analytics host, so the event goes to the log.
 */
public class EventTracker {

    public static void onEvent(Context context, String event) {
        Log.d("EventTracker", event);
    }
}
