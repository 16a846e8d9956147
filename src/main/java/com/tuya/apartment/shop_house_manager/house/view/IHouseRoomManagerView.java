/*
 * Callbacks a room-manager screen receives: a group's rooms to show, an error message to display,
 * and the community name.
 */
package com.tuya.apartment.shop_house_manager.house.view;

import com.tuya.smart.android.mvp.view.IView;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;

public interface IHouseRoomManagerView extends IView {
    void showGroupRooms(GroupRoomsBean groupRoomsBean);

    void showErrorMessage(String message);

    void showCommunityName(String communityName);
}
