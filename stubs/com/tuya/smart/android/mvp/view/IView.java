package com.tuya.smart.android.mvp.view;

/**
 * Stand-in for the vendor's MVP view: what every presenter may ask of its screen.
 */
public interface IView {

    void showLoading();

    void hideLoading();

    void finishActivity();
}
