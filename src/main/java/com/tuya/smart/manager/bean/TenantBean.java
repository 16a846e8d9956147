/*
 * Carries one tenant's name, sex, country, code, mobile number and id number as plain fields with
 * getters and setters and no checks, so any value, including null, is stored exactly as given.
 */
package com.tuya.smart.manager.bean;

public class TenantBean {
    private String tenantName;
    /**
     * Kept as a bare int with no range check; a bean whose setter was never called reports 0.
     */
    private int tenantSex;
    private String tenantCountry;
    private String tenantCode;
    private String tenantMobile;
    private String tenantIdNumber;

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public int getTenantSex() {
        return tenantSex;
    }

    public void setTenantSex(int tenantSex) {
        this.tenantSex = tenantSex;
    }

    public String getTenantCountry() {
        return tenantCountry;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setTenantCountry(String tenantCountry) {
        this.tenantCountry = tenantCountry;
    }

    public String getTenantMobile() {
        return tenantMobile;
    }

    public void setTenantMobile(String tenantMobile) {
        this.tenantMobile = tenantMobile;
    }

    public String getTenantIdNumber() {
        return tenantIdNumber;
    }

    public void setTenantIdNumber(String tenantIdNumber) {
        this.tenantIdNumber = tenantIdNumber;
    }

}
