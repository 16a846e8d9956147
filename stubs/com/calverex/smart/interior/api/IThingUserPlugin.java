package com.calverex.smart.interior.api;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * Stand-in for the vendor SDK's user plugin, registered under this class's name: its user API is
 * the sign-in stand-in's.
 */
public class IThingUserPlugin {

    public TuyaHomeSdk.UserInstance getUserInstance() {
        return TuyaHomeSdk.getUserInstance();
    }
}
