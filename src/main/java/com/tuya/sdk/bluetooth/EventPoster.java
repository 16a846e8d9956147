/*
 * Builds event objects and puts them on the SDK's shared event bus from TuyaSdk.getEventBus. The
 * boolean and string helpers set a name, a value and a type fixed at 1. Every helper posts through
 * postEvent.
 */
package com.tuya.sdk.bluetooth;

import com.tuya.smart.sdk.TuyaSdk;

import unnamed.BooleanEvent;
import unnamed.DeviceEvent;
import unnamed.StringEvent;

public class EventPoster {
    public static void postBooleanEvent(String name, boolean status) {
        BooleanEvent event = new BooleanEvent();
        event.setType(1);
        event.setName(name);
        event.setStatus(status);
        EventPoster.postEvent(event);
    }

    public static void postStringEvent(String name, String val) {
        StringEvent event = new StringEvent();
        event.setType(1);
        event.setName(name);
        event.setValue(val);
        postEvent(event);
    }

    public static void postDeviceEvent(long homeId, String devId) {
        DeviceEvent devEvent = new DeviceEvent(devId, homeId);
        postEvent(devEvent);
    }

    /**
     * Accepts any object and posts it unchanged.
     */
    public static void postEvent(Object event) {
        TuyaSdk.getEventBus().post(event);
    }
}
