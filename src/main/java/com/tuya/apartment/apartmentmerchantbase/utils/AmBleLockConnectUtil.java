/*
 * Static-only holder of the lock-connection release call; the private constructor keeps it from
 * being instantiated, and releaseConnection can be called at any time.
 */
package com.tuya.apartment.apartmentmerchantbase.utils;

/**
 * The BLE connection to a room's door lock. The app opens none that outlives its screen, so the
 * housing page's reset on resume has nothing to close.
 */
public final class AmBleLockConnectUtil {

    private AmBleLockConnectUtil() {
    }

    /** Drops a lock connection left from another page. */
    public static void releaseConnection() {
    }
}
