/*
 * View contract adding a callback that receives the shop beans to display.
 */
package com.tuya.apartment.house.manager.shop.view;

import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;

import java.util.List;

public interface IShopListView extends com.tuya.apartment.shop_house_manager.shop.view.IShopListView {

    void showShopList(List<ShopListBean> shopListBeans);
}
