/*
 * Plain holder of the merchant account's admin id and namespace: two strings with getters and
 * setters and no checks.
 */
package com.tuya.smart.apartment.merchant.api.bean;

/**
 * The signed-in merchant's account: the admin and namespace it manages under.
 */
public class ApartmentUser {

    private String adminId;
    private String namespace;

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }
}
