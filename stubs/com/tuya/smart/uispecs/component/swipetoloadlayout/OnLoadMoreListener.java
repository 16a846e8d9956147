package com.tuya.smart.uispecs.component.swipetoloadlayout;

/**
 * Stand-in for the vendor's pull-up load-more callback.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
