/*
 * Declares the service contract for opening the one-lock drawer from either a FragmentActivity or
 * a plain Context.
 */
package com.tuya.apartment.onelock.drawer;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import unnamed.BaseService;

public abstract class AbsOneLockDrawerService extends BaseService {
    public abstract void showDrawer(FragmentActivity fragmentActivity);
    public abstract void showDrawer(Context context);
}
