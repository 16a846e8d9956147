package com.tuya.apartment.onelock.drawer.view;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * Callbacks through which drawer logic pushes a message, status, title or device list to its view,
 * or hides it.
 */
public interface IOneLockDrawerView {
    void showMessage(String msg);

    void showStatus(String status);

    void showDevices(List<DeviceBean> data);

    void showTitle(String title);

    void hide();
}
