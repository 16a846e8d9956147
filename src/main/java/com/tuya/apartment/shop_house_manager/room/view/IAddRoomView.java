/*
 * View contract for adding a room: it receives the community list to choose from and is told once
 * the room has been added.
 */
package com.tuya.apartment.shop_house_manager.room.view;

import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;

import java.util.List;

public interface IAddRoomView {
    void showCommunityList(List<CommunityListBean> list);

    void onRoomAdded();
}
