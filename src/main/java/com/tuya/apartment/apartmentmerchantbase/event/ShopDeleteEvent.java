/*
 * Single-method contract: an implementing page gets each ShopDeleteSyncEvent passed to its onEvent
 * method.
 */
package com.tuya.apartment.apartmentmerchantbase.event;

import unnamed.ShopDeleteSyncEvent;

/**
 * A page that refreshes its shops and rooms when a shop is deleted ({@link ShopDeleteSyncEvent} on the SDK event bus).
 */
public interface ShopDeleteEvent {
    void onEvent(ShopDeleteSyncEvent event);
}
