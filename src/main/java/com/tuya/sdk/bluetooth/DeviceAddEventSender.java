/*
 * Logs a device-added notice for a home and device, then sends a DeviceAddEvent through the
 * inherited BaseEventSender.send, with its third argument fixed at 0.
 */
package com.tuya.sdk.bluetooth;

import com.tuya.smart.android.base.event.BaseEventSender;
import com.tuya.smart.android.common.utils.L;

import unnamed.DeviceAddEvent;

public class DeviceAddEventSender extends BaseEventSender {

    public static final String TAG = "ConfigEventSender";

    public static void sendDeviceAdd(final long homeId, String devId) {
        L.d(TAG, "deviceAdd homeId: " + homeId + " devId: " + devId);
        send(new DeviceAddEvent(homeId, devId,0));
    }

}
