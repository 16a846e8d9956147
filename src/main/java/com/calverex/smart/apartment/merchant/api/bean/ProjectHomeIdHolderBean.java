/*
 * Holds one home id as a primitive long, so an unset bean reads as 0 rather than null.
 */
package com.calverex.smart.apartment.merchant.api.bean;

/**
 * The family (home) that holds a space of a project.
 */
public class ProjectHomeIdHolderBean {

    private long homeId;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }
}
