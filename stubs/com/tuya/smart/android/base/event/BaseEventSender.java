package com.tuya.smart.android.base.event;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * Stand-in for the vendor SDK's event sender base: send posts an event on the SDK's bus.
 */
public class BaseEventSender {

    protected static void send(Object event) {
        TuyaSdk.getEventBus().post(event);
    }
}
