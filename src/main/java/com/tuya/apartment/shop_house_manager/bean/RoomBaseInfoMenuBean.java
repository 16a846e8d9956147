/*
 * Builds the ordered row list for a room's base-info screen from a RoomBaseInfoBean, with labels
 * read from the context's string resources.
 */
package com.tuya.apartment.shop_house_manager.bean;

import android.content.Context;

import com.tuya.apartment.apartmentmerchantbase.base.bean.BaseMenuBean;
import com.tuya.apartment.shop_house_manager.R;
import com.tuya.smart.apartment.merchant.api.bean.RoomDetailBean;

import java.util.ArrayList;
import java.util.List;

public class RoomBaseInfoMenuBean extends BaseMenuBean {

    public static List<BaseMenuBean> getMenuBeans(Context context, RoomDetailBean.RoomBaseInfoBean roomBaseInfoBean) {
        List<BaseMenuBean> list = new ArrayList<>();
        list.add(new BaseMenuBean());
        // Only room type 5 gets the extra attribute row, so the list holds six entries, or seven
        // for type 5.
        if (roomBaseInfoBean.getRoomType() == 5) {
            list.add(new BaseMenuBean(context.getString(R.string.am_room_attribute), context.getString(R.string.am_public_room), 100, false));
        }
        list.add(new BaseMenuBean(context.getString(R.string.am_house_number), roomBaseInfoBean.getRoomSourceNo(), 100, false));
        // The room name row is the only one built with 105 and true; every other labelled row
        // passes 100 and false.
        list.add(new BaseMenuBean(context.getString(R.string.am_room_name), roomBaseInfoBean.getRoom(), 105, true));
        list.add(new BaseMenuBean());
        // Shop name and block are joined with a slash, e.g. "S" and "B" give "S/B"; a null part
        // prints as "null".
        list.add(new BaseMenuBean(context.getString(R.string.am_room_shop_community), String.format("%s/%s", roomBaseInfoBean.getShopName(), roomBaseInfoBean.getBlock()), 100, false));
        list.add(new BaseMenuBean(context.getString(R.string.am_subbranch_address), roomBaseInfoBean.getHomeAddress(), 100, false));
        return list;
    }
}
