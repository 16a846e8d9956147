/*
 * Adds a nickname to the SDK's User bean, so one object carries both the inherited user fields and
 * nickName.
 */
package com.tuya.smart.apartment.merchant.api.bean;

import com.tuya.smart.android.user.bean.User;

/**
 * The merchant's own data on the "Me" page: account, nickname and avatar.
 */
public class MerchantPersonalDataBean extends User {

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
