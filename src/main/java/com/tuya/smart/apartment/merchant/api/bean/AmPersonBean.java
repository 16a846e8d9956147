/*
 * Plain data holder for one person of a check-in: id, name, ID card, mobile number and the list of
 * door-opening means issued to them, each with a type and status code.
 */
package com.tuya.smart.apartment.merchant.api.bean;

import java.util.List;

/**
 * A person of a check-in with the door-opening means issued to them.
 */
public class AmPersonBean {

    private String personId;
    private String name;
    private String idCard;
    private String mobile;
    /**
     * Each entry is the nested AuthPwdBean, which adds nothing to AuthTypeResultBean's type and
     * status fields.
     */
    private List<AuthPwdBean> authPwd;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<AuthPwdBean> getAuthPwd() {
        return authPwd;
    }

    public void setAuthPwd(List<AuthPwdBean> authPwd) {
        this.authPwd = authPwd;
    }

    /** A door-opening means: its type and status. */
    public static class AuthPwdBean extends AuthTypeResultBean {
    }
}
