package com.tuya.smart.apartment.merchant.api.bean;

import java.util.List;

/**
 * A check-in record with its persons.
 */
public class CheckInRecordDetailBean {

    private List<AmPersonBean> person;

    public List<AmPersonBean> getPerson() {
        return person;
    }

    public void setPerson(List<AmPersonBean> person) {
        this.person = person;
    }
}
