package com.tuya.smart.sdk.bean;

/**
 * Stand-in for the vendor SDK's device: a row of the cloud stand-in's "devices" table, keyed by
 * devId, with the keys devId, name, iconUrl, categoryCode, sigMesh, blueMesh and zigBeeWifi.
 */
public class DeviceBean {

    /**
     * Only seven fields here; the real bean also carries dps, product id and online state.
     */
    private String devId;
    private String name;
    private String iconUrl;
    private String categoryCode;
    private boolean sigMesh;
    private boolean blueMesh;
    private boolean zigBeeWifi;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public boolean isSigMesh() {
        return sigMesh;
    }

    public void setSigMesh(boolean sigMesh) {
        this.sigMesh = sigMesh;
    }

    public boolean isBlueMesh() {
        return blueMesh;
    }

    public void setBlueMesh(boolean blueMesh) {
        this.blueMesh = blueMesh;
    }

    public boolean isZigBeeWifi() {
        return zigBeeWifi;
    }

    public void setZigBeeWifi(boolean zigBeeWifi) {
        this.zigBeeWifi = zigBeeWifi;
    }
}
