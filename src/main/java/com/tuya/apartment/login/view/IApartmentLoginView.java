/*
 * View contract for apartment login, adding one callback that reports login success and any error
 * message.
 */
package com.tuya.apartment.login.view;

import com.tuya.smart.android.mvp.view.IView;
import com.tuya.smart.login.base.view.ILoginView;

public interface IApartmentLoginView extends IView, ILoginView {
    void showLoginResult(String errMsg, boolean loginSuccess);
}
