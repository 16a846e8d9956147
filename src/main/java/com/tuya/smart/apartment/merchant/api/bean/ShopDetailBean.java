/*
 * Adds the manager's name and phone to the fields it inherits from ShopListBean: the serializable
 * id, name, address, room count and block list. It has only plain getters and setters.
 */
package com.tuya.smart.apartment.merchant.api.bean;

/**
 * A shop (branch) with its manager and phone, and its communities (blocks) with their houses.
 */
public class ShopDetailBean extends ShopListBean {

    private String shopManager;
    private String phone;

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
}
