package com.tuya.smart.uispecs.component.swipetoloadlayout;

/**
 * Stand-in for the vendor's pull-to-refresh callback.
 */
public interface OnRefreshListener {
    void onRefresh();
}
