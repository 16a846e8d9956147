package com.tuya.apartment.house.manager.houseresources.bean;

import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;

import java.util.List;

/**
 * One group of the community lists: the community's name as the header and its houses, each
 * with its rooms, as the children; expand tells whether the children show.
 */
public class GroupedCommunityListBean {

    private String header;
    private boolean expand;
    private List<GroupRoomsBean> children;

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

    public List<GroupRoomsBean> getChildren() {
        return children;
    }

    public void setChildren(List<GroupRoomsBean> children) {
        this.children = children;
    }
}
