package com.tuya.smart.manager.houseresources;

import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;
import com.tuya.smart.manager.bean.GroupedCommunityListBean;

import java.util.Date;
import java.util.List;

/**
 * The page side of the shop and community loading flow; SelectRoomActivity implements it.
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
