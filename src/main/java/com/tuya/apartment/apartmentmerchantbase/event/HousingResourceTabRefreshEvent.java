/*
 * Single-method contract: an implementing page gets each DeviceStatusEvent passed to its onEvent
 * method.
 */
package com.tuya.apartment.apartmentmerchantbase.event;

import unnamed.DeviceStatusEvent;

/**
 * A page that refreshes its shops and rooms when the housing tab is tapped or a device changes ({@link DeviceStatusEvent} on the SDK event bus).
 */
public interface HousingResourceTabRefreshEvent {
    void onEvent(DeviceStatusEvent event);
}
