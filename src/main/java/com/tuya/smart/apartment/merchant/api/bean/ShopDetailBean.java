package com.tuya.smart.apartment.merchant.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A shop (branch) with its manager and phone, and its communities (blocks) with their houses.
 */
public class ShopDetailBean implements Serializable {

    private String shopId;
    private String shopName;
    private String shopManager;
    private String phone;
    private String shopAddress;
    private int roomNums;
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

    public String getShopManager() {
        return shopManager;
    }

    public void setShopManager(String shopManager) {
        this.shopManager = shopManager;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
