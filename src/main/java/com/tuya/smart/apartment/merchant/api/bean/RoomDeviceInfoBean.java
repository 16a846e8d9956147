/*
 * Plain holder of one device's id, name, icon, category, link type, status and electric status,
 * with a getter and a setter for each and no logic.
 */
package com.tuya.smart.apartment.merchant.api.bean;

/**
 * A device of a room. communicationType: 1 Zigbee, 2 Wi-Fi, 3 BLE, 4 SP; deviceStatus 3 is
 * offline; a lock's category contains "ms".
 */
public class RoomDeviceInfoBean {

    private String devId;
    private String deviceName;
    private String icon;
    /**
     * AddTenantPresenter takes the first device of a room whose category contains "ms" as the
     * room's lock. A null category never matches.
     */
    private String category;
    /**
     * Compared with LockType.LOCK_BLUETOOTH's type to choose between the Bluetooth mode set and
     * the other mode set. It is also passed on as the selection type of the open-mode list.
     */
    private int communicationType;
    /**
     * Only 3 is tested, and it disables every open mode except the offline password.
     */
    private int deviceStatus;
    private String electricStatus;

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(int communicationType) {
        this.communicationType = communicationType;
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
}
