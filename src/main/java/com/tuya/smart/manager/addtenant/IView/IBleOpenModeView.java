/*
 * View contract for the BLE open-mode screen: it receives a list of open modes, an error code for
 * status, or a text message.
 */
package com.tuya.smart.manager.addtenant.IView;

import com.tuya.smart.android.mvp.view.IView;
import com.tuya.smart.manager.bean.OpenModeBean;

import java.util.List;

public interface IBleOpenModeView extends IView {
    void showOpenModes(List<OpenModeBean> openModeBeans);
    void  showStatus(int errorCode);
    void showMessage(String message);
}
