package com.tuya.smart.api.tab;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the vendor's bottom tab framework: one tab of the bar, its button and its page.
 */
public abstract class BaseTabWidget {

    public abstract View createView(Context context);

    public abstract Fragment createFragment();

    public void onTabSelected() {
    }

    /** Returns true when the tap is handled and the tab is not to be selected. */
    public boolean onTabClick(View view) {
        return false;
    }
}
