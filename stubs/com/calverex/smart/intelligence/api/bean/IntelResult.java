package com.calverex.smart.intelligence.api.bean;

/**
 * Stand-in for the vendor intelligence module's home-card answer: the home's name, how many rooms
 * and devices it has, and the place its weather card is for.
 */
public class IntelResult {

    private long homeId;
    private String homeName;
    private int roomNum;
    private int deviceNum;
    private String lat;
    private String lon;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
