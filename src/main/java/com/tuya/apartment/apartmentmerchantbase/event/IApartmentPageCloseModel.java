/*
 * Contract for a page to receive each ActivityCloseEvent through its single onEvent method.
 */
package com.tuya.apartment.apartmentmerchantbase.event;

import unnamed.ActivityCloseEvent;

/**
 * A page that closes on {@link ActivityCloseEvent} from the SDK event bus.
 */
public interface IApartmentPageCloseModel {
    void onEvent(ActivityCloseEvent event);
}
