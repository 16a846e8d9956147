/*
 * Enabled means only that userId is non-null; its content is never checked.
 */
package unnamed;

/**
 * Tracking is on once the tool is opened for a user.
 */
public final class TrackEnableChecker {

    static String userId;

    private TrackEnableChecker() {
    }

    public static boolean isEnabled() {
        return userId != null;
    }
}
