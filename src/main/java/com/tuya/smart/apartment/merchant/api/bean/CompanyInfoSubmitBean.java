/*
 * Plain data holder for the company details a merchant submits: name, contact person, phone as a
 * country code plus a mobile number, email, base location and a remark.
 */
package com.tuya.smart.apartment.merchant.api.bean;

/**
 * The merchant's company information as submitted for review; address is the name of the base
 * location.
 */
public class CompanyInfoSubmitBean {

    private String companyName;
    private String contact;
    /**
     * The country code for mobile, held in its own field.
     */
    private String countryCode;
    private String mobile;
    private String email;
    /**
     * The id of the chosen location; address holds its name.
     */
    private String baseLocationId;
    private String address;
    /**
     * Free text added to the submission.
     */
    private String remark;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBaseLocationId() {
        return baseLocationId;
    }

    public void setBaseLocationId(String baseLocationId) {
        this.baseLocationId = baseLocationId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
