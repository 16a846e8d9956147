/*
 * Single-method contract: an implementing page gets each ShopListUpdateEvent passed to its onEvent
 * method.
 */
package com.tuya.apartment.apartmentmerchantbase.event;

import unnamed.ShopListUpdateEvent;

/**
 * A page that refreshes its shops and rooms when a shop is added or changed ({@link ShopListUpdateEvent} on the SDK event bus).
 */
public interface ShopRefreshEvent {
    void onEvent(ShopListUpdateEvent event);
}
