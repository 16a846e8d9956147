package com.tuya.apartment.house.manager.room.view;

import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;

import java.util.List;

/**
 * Callbacks the add-room presenter uses to drive AddRoomActivity: those of its twin's view.
 */
public interface IAddRoomView extends com.tuya.apartment.shop_house_manager.room.view.IAddRoomView {
    void showCommunityList(List<CommunityListBean> communities);
    void onRoomAdded();
}
