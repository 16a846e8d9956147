/*
 * Plain data holder for one unlock event of a lock: when it happened as a long time value, the
 * user's name and an int code for how the door was opened.
 */
package com.tuya.apartment.shop_house_manager.bean;

/**
 * One door opening of a lock: when, by whom and how (the open-door types of the tenant list).
 */
public class UnlockRecordListItemBean {

    private long time;
    private String userName;
    private int unlockType;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }
}
