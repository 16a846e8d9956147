/*
 * Plain data holder for one gateway in the merchant's list: display name, device id, a count of
 * sub-devices and the address of its community.
 */
package com.tuya.smart.apartment.merchant.api.bean;

/**
 * A gateway of the merchant: its name and id, the number of sub-devices paired through it and
 * the address of its community.
 */
public class GatewayDeviceBean {

    private String deviceName;
    private String deviceId;
    /**
     * A plain count of paired sub-devices; nothing here checks it against a list.
     */
    private int subDeviceNum;
    private String roomAddress;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getSubDeviceNum() {
        return subDeviceNum;
    }

    public void setSubDeviceNum(int subDeviceNum) {
        this.subDeviceNum = subDeviceNum;
    }

    public String getRoomAddress() {
        return roomAddress;
    }

    public void setRoomAddress(String roomAddress) {
        this.roomAddress = roomAddress;
    }
}
