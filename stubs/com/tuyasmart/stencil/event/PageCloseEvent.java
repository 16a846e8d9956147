package com.tuyasmart.stencil.event;

import unnamed.PageCloseEventInfo;

/**
 * Stand-in for the vendor's page-close subscriber: a screen registered on the event bus hears a
 * posted PageCloseEventInfo here.
 */
public interface PageCloseEvent {
    void onEvent(PageCloseEventInfo eventInfo);
}
