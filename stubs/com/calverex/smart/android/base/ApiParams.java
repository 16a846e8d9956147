package com.calverex.smart.android.base;

import com.calverex.smart.android.network.ThingApiParams;

/**
 * Stand-in name for the vendor SDK's request parameters under its newer package: one with
 * {@link com.tuya.smart.android.network.ApiParams}.
 */
public class ApiParams extends ThingApiParams {

    public ApiParams(String apiName, String apiVersion) {
        super(apiName, apiVersion);
    }
}
