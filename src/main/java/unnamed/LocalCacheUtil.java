/*
 * Wraps one private SharedPreferences file with string and boolean reads and writes. init must run
 * before any other call, since every method uses the static preferences field and throws
 * NullPointerException while it is null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one key-value store, kept in the Application's shared preferences so that a value
 * written under a key by one screen is read back under that key by any other.
 */
public final class LocalCacheUtil {

    private static final String NAME = "local_cache";

    private static SharedPreferences preferences;

    private LocalCacheUtil() {
    }

    /** Binds the store to the Application; called when the Application starts. */
    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, so callers cannot tell it from a stored empty
        // value.
        return preferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate read already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Forgets every key. */
    public static void clear() {
        preferences.edit().clear().apply();
    }
}
