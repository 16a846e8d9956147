/*
 * Plain data holder for one device's details: its name, int codes for status, communication type,
 * room type and device type, a battery text, and the house number and room the device is in.
 */
package com.tuya.smart.apartment.merchant.api.bean;

/**
 * A device's details: name, status (1 online, 2 low power, 3 offline, 4 fault), battery text,
 * communication type (1 Zigbee, 2 Wi-Fi, 3 Bluetooth, 4 SP), its room and house, the room type (5
 * public) and the device type (1 gateway).
 */
public class DeviceDetailBean {

    private String deviceName;
    /**
     * One of the status codes in the class comment, for example 3 for offline; battery state is
     * held separately in electricStatus.
     */
    private int deviceStatus;
    /**
     * Held as text rather than a number; no battery level is computed from it here.
     */
    private String electricStatus;
    private int communicationType;
    /**
     * The number of the house the device is in; roomName names the room inside it.
     */
    private String roomSourceNo;
    private String roomName;
    private int roomType;
    private int deviceType;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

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

    public int getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(int communicationType) {
        this.communicationType = communicationType;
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

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
