/*
 * Plain holder with public fields and no accessors; the same shape serves admin, emergency and
 * tenant passwords.
 */
package com.tuya.smart.apartment.merchant.api.bean;

/**
 * One password of a lock: an admin (userType 1) or emergency (2) key, or a tenant's password.
 * pwdPhase 2 is being sent to the lock, 3 is in force, 7 failed.
 */
public class PswVOListBean {

    public int userType;
    public int pwdPhase;
    public String pwdName;
    public String password;
}
