package com.tuya.smart.android.user.bean;

/**
 * Stand-in for the vendor SDK's app-wide settings from the cloud: the FAQ page address.
 */
public class CommonConfigBean {

    private String faq;

    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }
}
