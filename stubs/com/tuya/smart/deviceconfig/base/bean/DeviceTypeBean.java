package com.tuya.smart.deviceconfig.base.bean;

/**
 * Stand-in for the vendor's pairing type description, kept as JSON in the app's key-value store:
 * the name a device of this type gets.
 */
public class DeviceTypeBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
