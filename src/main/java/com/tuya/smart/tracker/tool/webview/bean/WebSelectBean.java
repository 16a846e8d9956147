/*
 * Mutable holder for one selected web element and its page context: text, xpath, sibling flag,
 * image, current and referring page, event type and an xpath list. Accessors only store and return
 * values, with no checks or derivation; unset fields stay null and the flag stays false.
 */
package com.tuya.smart.tracker.tool.webview.bean;

import java.util.ArrayList;

public class WebSelectBean {
    String text;   // 本元素的文本
    String xpath;
    boolean hasSibling;
    String image;

    String currentPage;
    String refererPage;
    String eventType;
    /**
     * Kept by reference: the setter stores the caller's list and the getter returns that same
     * list, so edits made through either side are shared.
     */
    ArrayList<String> xpathArr;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public boolean isHasSibling() {
        return hasSibling;
    }

    public void setHasSibling(boolean hasSibling) {
        this.hasSibling = hasSibling;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRefererPage() {
        return refererPage;
    }

    public void setRefererPage(String refererPage) {
        this.refererPage = refererPage;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getXpath() {
        return xpath;
    }

    public void setXpath(String xpath) {
        this.xpath = xpath;
    }

    public ArrayList<String> getXpathArr() {
        return xpathArr;
    }

    public void setXpathArr(ArrayList<String> xpathArr) {
        this.xpathArr = xpathArr;
    }
}
