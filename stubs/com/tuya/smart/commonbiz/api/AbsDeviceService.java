package com.tuya.smart.commonbiz.api;

/**
 * Stand-in for the vendor's device service, found in the service registry under this class's
 * name: it tells its listeners when devices are added to or removed from the merchant's home.
 */
public abstract class AbsDeviceService {

    /** Adds a listener of the home's device changes. */
    public abstract void a(OnDeviceServiceListener listener);
}
