/*
 * Single-method contract: an implementing page gets each CommunitySelectEvent passed to its
 * onEvent method.
 */
package com.tuya.apartment.apartmentmerchantbase.event;

import unnamed.CommunitySelectEvent;

/**
 * A page that refreshes its shops and rooms when a community is chosen ({@link CommunitySelectEvent} on the SDK event bus).
 */
public interface RoomListRefreshEvent {
    void onEvent(CommunitySelectEvent event);
}
