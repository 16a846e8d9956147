package com.tuya.smart.android.user.bean;

/**
 * Stand-in for the vendor SDK's signed-in user, read from the cloud stand-in's user.
 */
public class User {

    private String uid;
    private String sid;
    private String headPic;
    private String username;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
