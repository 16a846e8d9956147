/*
 * Serializable holder of one room: its type, name, ids, source number and id, the hasAuth flag and
 * its lock's status. RoomDetailBean's base info extends it, so the detail page carries these same
 * fields.
 */
package com.tuya.smart.apartment.merchant.api.bean;

import java.io.Serializable;

/**
 * One room of a house: a normal room (type 0) or the public room of a shared house (type 5).
 */
public class RoomItemBean implements Serializable {

    /**
     * Stays 0, a normal room, with the no-argument constructor. The int constructor sets it
     * directly, for example new RoomItemBean(5) for a public room.
     */
    private int roomType;
    private String room;
    private String roomId;
    private String roomSourceNo;
    private String roomSourceId;
    private boolean hasAuth;
    /**
     * Stays 0, no lock, unless it is set.
     */
    private int lockDeviceStatus;

    public RoomItemBean() {
    }

    public RoomItemBean(int roomType) {
        this.roomType = roomType;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomSourceNo() {
        return roomSourceNo;
    }

    public void setRoomSourceNo(String roomSourceNo) {
        this.roomSourceNo = roomSourceNo;
    }

    public String getRoomSourceId() {
        return roomSourceId;
    }

    public void setRoomSourceId(String roomSourceId) {
        this.roomSourceId = roomSourceId;
    }

    public boolean isHasAuth() {
        return hasAuth;
    }

    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
    }

    /** 0 no lock, 1 normal, 2 low power, 3 offline. */
    public int getLockDeviceStatus() {
        return lockDeviceStatus;
    }

    public void setLockDeviceStatus(int lockDeviceStatus) {
        this.lockDeviceStatus = lockDeviceStatus;
    }
}
