package com.tuya.smart.android.mvp.model;

/**
 * Stand-in for the vendor's MVP model marker.
 */
public interface IModel {
}
