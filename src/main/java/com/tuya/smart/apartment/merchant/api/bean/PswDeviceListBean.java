/*
 * A lock entry on the e-key list: the room device fields it inherits, plus its house number, its
 * room name and whether it takes advanced keys.
 */
package com.tuya.smart.apartment.merchant.api.bean;

/**
 * A door lock on the e-key list, with the house and room it is in. supportAdvancedPassword is 1
 * when the lock takes an admin and an emergency key, 2 when it does not.
 */
public class PswDeviceListBean extends RoomDeviceInfoBean {

    private String roomSourceNo;
    private String roomName;
    /**
     * Public and read directly, unlike the other fields of this bean.
     */
    public int supportAdvancedPassword;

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
