package com.tuya.smart.login.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.LoginEvent;

/**
 * Stand-in for the vendor's sign-in: there is no sign-in screen, the stand-in merchant signs in
 * to the cloud stand-in at once with a new session, LoginEvent is posted and the app starts over at
 * its launcher.
 */
public class LoginEventService extends AbsLoginEventService {

    @Override
    public void goLogin(Context context, Bundle extras) {
        Cloud.get().signIn();
        TuyaSdk.getEventBus().post(new LoginEvent());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launch);
    }

    @Override
    public void reLogin(Activity activity, boolean clearTask) {
        goLogin(activity, null);
    }

    @Override
    public void onLogout(Context context, Bundle extras) {
        Cloud.get().signOut();
        goLogin(context, null);
    }

    @Override
    public void onEnterHome() {
    }
}
