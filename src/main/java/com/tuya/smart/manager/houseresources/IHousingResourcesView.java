package com.tuya.smart.manager.houseresources;

import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;
import com.tuya.apartment.house.manager.houseresources.bean.GroupedCommunityListBean;

import java.util.Date;
import java.util.List;

/**
 * The page side of the shop and community loading flow, under older names; the room pickers
 * implement its twin in com.tuya.apartment.house.manager.houseresources.
 */
public interface IHousingResourcesView {
    void showShops(List<ShopListBean> list);
    void showGroupedCommunities(String tabType, List<GroupedCommunityListBean> groupedCommunities);
    void showNoNetworkTip();
    void onLoadFailed();
    int getActionType();

    void setDate(Date date);

    void setDateRange(Date startTime, Date endTime);
}
