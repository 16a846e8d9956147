/*
 * Opens a one-lock drawer dialog from either kind of context and then records one-lock as the
 * current mode in the local cache; both overloads run the same two steps.
 */
package com.tuya.apartment.onelock.drawer;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import unnamed.OneLockDrawerDialog;
import unnamed.LocalCacheUtil;

public class OneLockDrawerServiceImpl extends AbsOneLockDrawerService {

    @Override
    public void showDrawer(FragmentActivity fragmentActivity) {
        OneLockDrawerDialog drawer = new OneLockDrawerDialog(fragmentActivity);
        drawer.show();

        // Written right after show() returns, so the mode is stored as soon as the drawer opens,
        // whatever the user then does in it.
        LocalCacheUtil.putString("local_current_mode", "local_current_mode_onelock");
    }

    @Override
    public void showDrawer(Context context) {
        OneLockDrawerDialog drawer = new OneLockDrawerDialog(context);
        drawer.show();

        LocalCacheUtil.putString("local_current_mode", "local_current_mode_onelock");
    }
}
