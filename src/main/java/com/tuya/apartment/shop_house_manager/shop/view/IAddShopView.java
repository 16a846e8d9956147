/*
 * Callbacks a shop-adding screen implements: loading state, an error code, a province-city-area
 * triple and shop details.
 */
package com.tuya.apartment.shop_house_manager.shop.view;

import com.tuya.smart.apartment.merchant.api.bean.ShopDetailBean;

public interface IAddShopView {
    void showLoading();

    void hideLoading();

    void showError(String code);

    void showShopInfo(String province, String city, String area);

    void showShopDetail(ShopDetailBean shopDetailBean);
}
