/*
 * Holds one community's header text, its locks' key entries and an expand flag that the list
 * screen flips when the header is tapped.
 */
package com.tuya.apartment.passwordmanager.bean;

import com.tuya.smart.apartment.merchant.api.bean.ShopPswBean;

import java.util.List;

/**
 * The locks of one community on the e-key list; the header is the community's name. A group
 * starts expanded.
 */
public class GroupedPswDeviceListBean {

    private String header;
    /**
     * True by default, and each reload replaces the groups, so every community shows open again
     * after a reload.
     */
    private boolean expand = true;
    private List<ShopPswBean> children;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<ShopPswBean> getChildren() {
        return children;
    }

    public void setChildren(List<ShopPswBean> children) {
        this.children = children;
    }
}
