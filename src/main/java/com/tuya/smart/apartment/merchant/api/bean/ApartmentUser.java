package com.tuya.smart.apartment.merchant.api.bean;

/**
 * The signed-in merchant's account: its user and session, and the admin and namespace it manages
 * under.
 */
public class ApartmentUser {

    private String uid;
    private String sid;
    private String adminId;
    private String namespace;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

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
