/*
 * Extends the room entry, so a shared house is itself its public room and also holds its son
 * rooms; transferPubRoom turns it back into a plain room entry.
 */
package com.tuya.smart.apartment.merchant.api.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A house (room source): its number and its rooms. A shared house (type 5) is itself the public
 * room (room, roomId) and holds its son rooms; roomEntityList is the form in which new rooms are
 * sent, the public room first.
 */
public class GroupRoomsBean extends RoomItemBean {

    /**
     * Starts as an empty list, so it is not null unless a caller sets null.
     */
    private List<RoomItemBean> sonRooms = new ArrayList<>();
    /**
     * Null until set; it carries new rooms in the form they are sent, with the public room first.
     */
    private List<RoomItemBean> roomEntityList;

    /** The public room of a shared house as a room entry. */
    public static RoomItemBean transferPubRoom(GroupRoomsBean group) {
        // Built with type 5 plus the house's room, ids, house number and lock status; for example,
        // a shared house whose room is "A" yields a type-5 room "A".
        RoomItemBean room = new RoomItemBean(5);
        room.setRoom(group.getRoom());
        room.setRoomId(group.getRoomId());
        room.setRoomSourceNo(group.getRoomSourceNo());
        room.setRoomSourceId(group.getRoomSourceId());
        room.setLockDeviceStatus(group.getLockDeviceStatus());
        return room;
    }

    public List<RoomItemBean> getSonRooms() {
        return sonRooms;
    }

    public void setSonRooms(List<RoomItemBean> sonRooms) {
        this.sonRooms = sonRooms;
    }

    public List<RoomItemBean> getRoomEntityList() {
        return roomEntityList;
    }

    public void setRoomEntityList(List<RoomItemBean> roomEntityList) {
        this.roomEntityList = roomEntityList;
    }
}
