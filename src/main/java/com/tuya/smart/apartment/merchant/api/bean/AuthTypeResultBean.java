/*
 * Holds the int type and status codes of an issued open mode; the AuthPwdBean classes nested in
 * AmPersonBean and RoomAuthInfosBean both extend it unchanged.
 */
package com.tuya.smart.apartment.merchant.api.bean;

/**
 * An open mode the cloud issued for a tenant: its type and status.
 */
public class AuthTypeResultBean {

    private int pwdType;
    private int pwdStatus;

    public int getPwdType() {
        return pwdType;
    }

    public void setPwdType(int pwdType) {
        this.pwdType = pwdType;
    }

    public int getPwdStatus() {
        return pwdStatus;
    }

    public void setPwdStatus(int pwdStatus) {
        this.pwdStatus = pwdStatus;
    }
}
