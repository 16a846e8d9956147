/*
 * Plain holder of a search hit, with getters and setters and no logic.
 */
package com.tuya.smart.apartment.merchant.api.bean;

/**
 * A tenant found by a search: name, number of check-ins and the status of the latest
 * (1 checked in, 2 not checked in, 3 checked out, 4 check-out overdue).
 */
public class TenantAuthBean {

    private String name;
    /**
     * Defaults to 0 when never set. So does recordStatus, and 0 is none of the statuses listed
     * above.
     */
    private int authNum;
    private int recordStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAuthNum() {
        return authNum;
    }

    public void setAuthNum(int authNum) {
        this.authNum = authNum;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }
}
