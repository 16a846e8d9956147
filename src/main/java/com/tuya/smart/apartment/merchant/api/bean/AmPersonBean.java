package com.tuya.smart.apartment.merchant.api.bean;

import java.util.List;

/**
 * A person of a check-in with the door-opening means issued to them.
 */
public class AmPersonBean {

    private List<AuthPwdBean> authPwd;

    public List<AuthPwdBean> getAuthPwd() {
        return authPwd;
    }

    public void setAuthPwd(List<AuthPwdBean> authPwd) {
        this.authPwd = authPwd;
    }

    /** A door-opening means: its type and status. */
    public static class AuthPwdBean {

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
}
