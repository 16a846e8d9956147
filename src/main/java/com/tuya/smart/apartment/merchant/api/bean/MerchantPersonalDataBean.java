package com.tuya.smart.apartment.merchant.api.bean;

/**
 * The merchant's own data on the "Me" page: account, nickname and avatar.
 */
public class MerchantPersonalDataBean {

    private String username;
    private String nickName;
    private String headPic;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
