package com.tuya.apartment.onelock.drawer;

import android.content.Context;

import unnamed.BaseService;
import unnamed.FragmentHostActivity;

/**
 * Opens the one-lock drawer from a host activity or any plain context.
 */
public abstract class AbsOneLockDrawerService extends BaseService {
    public abstract void showDrawer(FragmentHostActivity fragmentActivity);
    public abstract void showDrawer(Context context);
}
