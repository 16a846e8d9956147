/*
 * Holds a single URL string through a plain getter and setter.
 */
package com.tuya.smart.tracker.tool.webview.bean;

public class WebConfigBean {

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
