package com.calverex.smart.home.adv.api.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor home page's device search conditions: the rooms whose devices are
 * searched.
 */
public class DeviceSearchConditionsBean {

    private List<String> roomIds = new ArrayList<>();

    public List<String> getRoomIds() {
        return roomIds;
    }

    public void setRoomIds(List<String> roomIds) {
        this.roomIds = roomIds;
    }
}
