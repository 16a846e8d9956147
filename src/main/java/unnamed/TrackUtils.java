/*
 * Writes the id to the debug log under the tag TrackUtils and does nothing more.
 */
package unnamed;

import android.util.Log;

/**
 * Click tracking by event id; this build has no analytics host, so the id goes to the log.
 */
public class TrackUtils {

    public static void track(String id) {
        Log.d("TrackUtils", id);
    }
}
