package com.tuya.apartment.house.manager.room.view;

import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;

import java.util.List;

/**
 * Callbacks the add-room presenter uses to drive AddRoomActivity.
 */
public interface IAddRoomView {
    void showCommunities(List<CommunityListBean> communities);
    void onAddSuccess();
}
