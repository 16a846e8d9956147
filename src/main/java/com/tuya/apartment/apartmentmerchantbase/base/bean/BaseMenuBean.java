/*
 * A menu row whose kind is fixed at construction: the no-argument constructor makes a spacer with
 * null title and value, and the four-argument one makes a normal row; spacer is final, so a bean
 * never changes kind.
 */
package com.tuya.apartment.apartmentmerchantbase.base.bean;

/**
 * One row of a menu list: a title, its value, and a tag that tells a clickable row apart. A row
 * made with no arguments is a gap between groups of rows.
 */
public class BaseMenuBean {

    private String title;
    private String value;
    /**
     * This stays 0 on a spacer; on a clickable row it is the value a click handler can use to tell
     * rows apart.
     */
    private int clickTag;
    private boolean clickable;
    private final boolean spacer;

    public BaseMenuBean() {
        spacer = true;
    }

    public BaseMenuBean(String title, String value, int clickTag, boolean clickable) {
        this.title = title;
        this.value = value;
        this.clickTag = clickTag;
        this.clickable = clickable;
        spacer = false;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public int getClickTag() {
        return clickTag;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isSpacer() {
        return spacer;
    }
}
