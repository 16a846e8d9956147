/*
 * Serializable holder of a shop's id, name, address, room count and block list, read and written
 * through plain getters and setters. ShopDetailBean extends it with contact fields.
 */
package com.tuya.smart.apartment.merchant.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A shop (branch) of the merchant as the shop lists show it: its name, address, room count and
 * communities (blocks).
 */
public class ShopListBean implements Serializable {

    private String shopId;
    private String shopName;
    private String shopAddress;
    /**
     * An int that defaults to 0 when never set, so zero can mean either an empty shop or a count
     * that was never set.
     */
    private int roomNums;
    /**
     * Null until set. The bean can be serialized only if the list and its CommunityListBean
     * elements are serializable too.
     */
    private List<CommunityListBean> blockInfos;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public int getRoomNums() {
        return roomNums;
    }

    public void setRoomNums(int roomNums) {
        this.roomNums = roomNums;
    }

    public List<CommunityListBean> getBlockInfos() {
        return blockInfos;
    }

    public void setBlockInfos(List<CommunityListBean> blockInfos) {
        this.blockInfos = blockInfos;
    }
}
