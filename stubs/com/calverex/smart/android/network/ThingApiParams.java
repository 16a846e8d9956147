package com.calverex.smart.android.network;

import com.tuya.smart.android.network.ApiParams;

/**
 * Stand-in name for the vendor SDK's request parameters under its newer package: one with
 * {@link ApiParams}.
 */
public class ThingApiParams extends ApiParams {

    public ThingApiParams(String apiName, String apiVersion) {
        super(apiName, apiVersion);
    }
}
