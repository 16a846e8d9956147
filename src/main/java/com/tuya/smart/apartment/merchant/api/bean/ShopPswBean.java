/*
 * Public fields hold a lock's room entry and two password lists. Both lists start empty rather
 * than null, so callers can iterate over them or add to them without a null check.
 */
package com.tuya.smart.apartment.merchant.api.bean;

import java.util.ArrayList;

/**
 * A lock with its admin and emergency keys (advancedPasswordVOList) and the passwords of the
 * tenants checked in to its room (checkingPasswordVOList).
 */
public class ShopPswBean {

    public PswDeviceListBean deviceRoomVO;
    public ArrayList<PswVOListBean> advancedPasswordVOList = new ArrayList<>();
    public ArrayList<PswVOListBean> checkingPasswordVOList = new ArrayList<>();
}
