/*
 * Callbacks a HousingResourcesPresenter drives on its screen: showing shops, then grouped
 * communities per anchor shop, loading state, date picks, and reading the current display type.
 */
package com.tuya.apartment.house.manager.houseresources;

import com.tuya.apartment.house.manager.houseresources.bean.GroupedCommunityListBean;
import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;

import java.util.Date;
import java.util.List;

public interface IHousingResourcesView {

    void showShops(List<ShopListBean> shopList);

    void showLoading();

    void hideLoading();

    void onDateSelected(Date date);

    void onDaysSelected(Date start, Date end);

    int getDisplayType();

    void showGroupedCommunities(String shopId, List<GroupedCommunityListBean> communityList);
}
