package com.tuya.smart.android.common.utils;

import android.util.Log;

/**
 * Stand-in for the vendor SDK's log: writes to the Android log.
 */
public final class L {

    private L() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
