/*
 * Data holder for one community of a shop, and Serializable, so it can be passed whole. It carries
 * the cloud fields (home id, block name, address with its base location id, and the two house
 * lists). It also carries view state that the screens fill themselves: expand, children and
 * header.
 */
package com.tuya.smart.apartment.merchant.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A community (block) of a shop, the home its houses belong to: the public houses (groupRooms)
 * and the rooms of the normal houses (roomInfos). children and header are filled by the screens
 * that group it.
 */
public class CommunityListBean implements Serializable {

    /**
     * Empty for a community not yet saved; CommunityListAdapter removes such a row directly on
     * delete.
     */
    private String homeId;
    /**
     * Set from the add-shop form with the typed text trimmed.
     */
    private String block;
    /**
     * Set together with homeAddress when an address is picked: the location id goes here and its
     * display name goes there.
     */
    private String baseLocationId;
    private String homeAddress;
    /**
     * False by default, unlike GroupedPswDeviceListBean, whose groups start open.
     */
    private boolean expand;
    private List<GroupRoomsBean> groupRooms;
    /**
     * Rooms of the normal houses, held apart from the shared houses in groupRooms.
     */
    private List<RoomItemBean> roomInfos;
    private List<GroupRoomsBean> children;
    private String header;

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getBaseLocationId() {
        return baseLocationId;
    }

    public void setBaseLocationId(String baseLocationId) {
        this.baseLocationId = baseLocationId;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<GroupRoomsBean> getGroupRooms() {
        return groupRooms;
    }

    public void setGroupRooms(List<GroupRoomsBean> groupRooms) {
        this.groupRooms = groupRooms;
    }

    public List<RoomItemBean> getRoomInfos() {
        return roomInfos;
    }

    public void setRoomInfos(List<RoomItemBean> roomInfos) {
        this.roomInfos = roomInfos;
    }

    public List<GroupRoomsBean> getChildren() {
        return children;
    }

    public void setChildren(List<GroupRoomsBean> children) {
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
