package com.tuya.smart.commonbiz.api;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * Stand-in for the vendor's listener of the device service, under the vendor's short names.
 */
public interface OnDeviceServiceListener {
    /** A device was removed. */
    void a_(String devId);

    void B_();

    void a(long id);

    void a_(long id, String message);

    void b(long id);

    /** Devices were added. */
    void a(List<String> deviceIds, boolean isFromFamily);

    void a(String groupId, String message);

    void b(List<GroupBean> groupBeanList);

    /** The devices shared with the home changed. */
    void a(List<DeviceBean> deviceBeans);
}
