/*
 * Plain data holder for one tenancy of a room: its two ids, the rent period as two long times, a
 * record status code, its persons and the door-opening means issued for it.
 */
package com.tuya.smart.apartment.merchant.api.bean;

import java.util.List;

/**
 * One tenancy of a room: its persons, rent period, check-in status and the door-opening
 * authorisations (passwords, cards...) issued for it.
 */
public class RoomAuthInfosBean {

    private String groupAuthId;
    /**
     * A separate id from groupAuthId; the bean holds both side by side.
     */
    private String authId;
    private long startTime;
    private long endTime;
    private int recordStatus;
    /**
     * PersonBean extends AmPersonBean, so each person also carries a personal means list alongside
     * the tenancy's authPwd.
     */
    private List<PersonBean> person;
    private List<AuthPwdBean> authPwd;

    public String getGroupAuthId() {
        return groupAuthId;
    }

    public void setGroupAuthId(String groupAuthId) {
        this.groupAuthId = groupAuthId;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public List<PersonBean> getPerson() {
        return person;
    }

    public void setPerson(List<PersonBean> person) {
        this.person = person;
    }

    public List<AuthPwdBean> getAuthPwd() {
        return authPwd;
    }

    public void setAuthPwd(List<AuthPwdBean> authPwd) {
        this.authPwd = authPwd;
    }

    /**
     * Adds no fields to AmPersonBean, yet it is a distinct type, so a List<PersonBean> cannot be
     * passed where a List<AmPersonBean> is expected.
     */
    public static class PersonBean extends AmPersonBean {
    }

    /** A door-opening means: its type (1 online temporary password ... 10 fingerprint) and status. */
    public static class AuthPwdBean extends AuthTypeResultBean {
    }
}
