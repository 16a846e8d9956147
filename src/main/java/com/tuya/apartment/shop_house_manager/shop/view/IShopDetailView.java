/*
 * Screen contract, extending IView, with one callback that receives a shop's detail bean.
 */
package com.tuya.apartment.shop_house_manager.shop.view;

import com.tuya.smart.android.mvp.view.IView;
import com.tuya.smart.apartment.merchant.api.bean.ShopDetailBean;

public interface IShopDetailView extends IView {
    void showShopDetail(ShopDetailBean shopDetailBean);
}
