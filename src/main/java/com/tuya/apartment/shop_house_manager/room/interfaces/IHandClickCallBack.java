/*
 * Callback for a clicked position and for a selection reported as names together with their ids.
 */
package com.tuya.apartment.shop_house_manager.room.interfaces;

public interface IHandClickCallBack {
    void onPositionClick(int position);

    void onValuesSelected(String names, String ids);
}
