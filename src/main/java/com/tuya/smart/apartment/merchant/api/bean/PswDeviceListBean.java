package com.tuya.smart.apartment.merchant.api.bean;

/**
 * A door lock on the e-key list, with the house and room it is in. supportAdvancedPassword is 1
 * when the lock takes an admin and an emergency key, 2 when it does not.
 */
public class PswDeviceListBean {

    private String devId;
    private String deviceName;
    private String icon;
    private int communicationType;
    private int deviceStatus;
    private String electricStatus;
    private String roomSourceNo;
    private String roomName;
    public int supportAdvancedPassword;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /** 1 Zigbee, 2 Wi-Fi, 3 Bluetooth, 4 sub-device. */
    public int getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(int communicationType) {
        this.communicationType = communicationType;
    }

    /** 1 battery high, 2 battery low, 3 offline. */
    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getElectricStatus() {
        return electricStatus;
    }

    public void setElectricStatus(String electricStatus) {
        this.electricStatus = electricStatus;
    }

    public String getRoomSourceNo() {
        return roomSourceNo;
    }

    public void setRoomSourceNo(String roomSourceNo) {
        this.roomSourceNo = roomSourceNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
