/*
 * View contract for the one-lock home screen, adding a request to show its home fragment.
 */
package com.tuya.apartment.onelock.home.view;

import com.tuya.smart.android.mvp.view.IView;

public interface IOneLockView extends IView {
    void showHomeFragment();
}
