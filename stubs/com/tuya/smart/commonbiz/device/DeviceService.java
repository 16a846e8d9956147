package com.tuya.smart.commonbiz.device;

import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the vendor's device service: the pairing stand-ins report the devices they add to
 * the cloud stand-in, and a device that is removed (reset on the device itself) leaves the cloud's
 * "devices" table; the listeners hear both.
 */
public class DeviceService extends AbsDeviceService {

    private final Set<OnDeviceServiceListener> listeners = new LinkedHashSet<>();

    @Override
    public void a(OnDeviceServiceListener listener) {
        listeners.add(listener);
    }

    /** The devices were paired and added to the cloud. */
    public void devicesAdded(List<String> devIds) {
        for (OnDeviceServiceListener listener : new ArrayList<>(listeners)) {
            listener.a(devIds, false);
        }
    }

    /** The device was removed from the cloud. */
    public void deviceRemoved(String devId) {
        Cloud.get().table("devices").remove(devId);
        for (OnDeviceServiceListener listener : new ArrayList<>(listeners)) {
            listener.a_(devId);
        }
    }
}
