package com.tuya.smart.commonbiz.api.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the vendor's login service, found in the service registry under this class's name.
 */
public abstract class AbsLoginEventService {

    /** Opens the sign-in. */
    public abstract void goLogin(Context context, Bundle extras);

    /** Signs in again after the session was lost. */
    public abstract void reLogin(Activity activity, boolean clearTask);

    /** Ends the session, then opens the sign-in. */
    public abstract void onLogout(Context context, Bundle extras);

    /** The home screen has opened. */
    public abstract void onEnterHome();
}
