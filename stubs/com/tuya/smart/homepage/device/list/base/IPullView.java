package com.tuya.smart.homepage.device.list.base;

/**
 * Stand-in for the vendor home page's pull-to-refresh page contract: whether a refresh runs.
 */
public interface IPullView {
    boolean isRefreshing();
}
