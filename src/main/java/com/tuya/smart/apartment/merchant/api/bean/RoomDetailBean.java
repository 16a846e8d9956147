/*
 * Holds one room's detail in three parts, each filled by a setter and read by a getter: the base
 * info, a list of auth entries and a list of devices. The base info adds home, block, address and
 * shop to the fields it inherits from RoomItemBean. AddTenantPresenter reads only the device list,
 * looking for the first device whose category contains "ms".
 */
package com.tuya.smart.apartment.merchant.api.bean;

import java.util.List;

/**
 * A room as its detail page shows it: where it is, its tenants and its devices.
 */
public class RoomDetailBean {

    /**
     * Null until set. RoomBaseInfoBean also carries roomType, roomId and the lock status,
     * inherited from RoomItemBean.
     */
    private RoomBaseInfoBean roomBaseInfo;
    private List<RoomAuthInfosBean> authInfos;
    /**
     * May be null when unset. AddTenantPresenter checks for null before scanning it, so a missing
     * list is treated as a room with no lock.
     */
    private List<RoomDeviceInfoBean> deviceInfos;

    public RoomBaseInfoBean getRoomBaseInfo() {
        return roomBaseInfo;
    }

    public void setRoomBaseInfo(RoomBaseInfoBean roomBaseInfo) {
        this.roomBaseInfo = roomBaseInfo;
    }

    public List<RoomAuthInfosBean> getAuthInfos() {
        return authInfos;
    }

    public void setAuthInfos(List<RoomAuthInfosBean> authInfos) {
        this.authInfos = authInfos;
    }

    public List<RoomDeviceInfoBean> getDeviceInfos() {
        return deviceInfos;
    }

    public void setDeviceInfos(List<RoomDeviceInfoBean> deviceInfos) {
        this.deviceInfos = deviceInfos;
    }

    /** The room, its house, community (home) and shop. */
    public static class RoomBaseInfoBean extends RoomItemBean {

        private String homeId;
        private String block;
        private String homeAddress;
        private String shopName;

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

        public String getHomeAddress() {
            return homeAddress;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
