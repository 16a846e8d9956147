/*
 * One callback that hands a screen a list of shop beans.
 */
package com.tuya.apartment.shop_house_manager.shop.view;

import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;

import java.util.List;

public interface IShopListView {
    void showShopList(List<ShopListBean> list);
}
