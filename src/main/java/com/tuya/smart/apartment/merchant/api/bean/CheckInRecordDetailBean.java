/*
 * Plain data holder for the detail of one check-in: its persons and their issued means, the room,
 * the rent period as two long times, an int record status and the status code of the room's lock.
 */
package com.tuya.smart.apartment.merchant.api.bean;

import java.util.List;

/**
 * A check-in record with its persons, its room, rent period and status, and the status of the
 * room's lock (0 no lock, 3 offline).
 */
public class CheckInRecordDetailBean {

    /**
     * Each person carries a separate list of means, so one detail holds the means of all its
     * persons.
     */
    private List<AmPersonBean> person;
    /**
     * The same field that the rows of CheckInRecordListBean carry for a record.
     */
    private String groupAuthId;
    private String roomName;
    private long startTime;
    private long endTime;
    private int recordStatus;
    private int lockDeviceStatus;

    public List<AmPersonBean> getPerson() {
        return person;
    }

    public void setPerson(List<AmPersonBean> person) {
        this.person = person;
    }

    public String getGroupAuthId() {
        return groupAuthId;
    }

    public void setGroupAuthId(String groupAuthId) {
        this.groupAuthId = groupAuthId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public int getLockDeviceStatus() {
        return lockDeviceStatus;
    }

    public void setLockDeviceStatus(int lockDeviceStatus) {
        this.lockDeviceStatus = lockDeviceStatus;
    }
}
