package com.tuya.smart.personalcenter.api;

import android.app.Activity;

import unnamed.GestureUtils;

/**
 * Stand-in for the vendor's personal-centre service, found in the service registry under this
 * class's name: the gesture lock is the app's own (GestureUtils).
 */
public class PersonalService {

    /** The home screen has opened; the stand-in keeps nothing about it. */
    public void onHomeCreated() {
    }

    public boolean hasGesturePassword() {
        return GestureUtils.hasGesturePassword();
    }

    /** Opens the gesture check; its answer comes back to the activity under the request code. */
    public void checkGesturePassword(Activity activity, int requestCode) {
        GestureUtils.startVerify(activity, requestCode);
    }
}
