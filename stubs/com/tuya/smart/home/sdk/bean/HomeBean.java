package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor SDK's home: its name, its own devices and the devices shared with it.
 */
public class HomeBean {

    private String name;
    private final List<DeviceBean> deviceList = new ArrayList<>();
    private final List<DeviceBean> sharedDeviceList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public List<DeviceBean> getSharedDeviceList() {
        return sharedDeviceList;
    }
}
