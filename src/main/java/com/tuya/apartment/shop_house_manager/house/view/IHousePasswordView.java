package com.tuya.apartment.shop_house_manager.house.view;

import com.tuya.smart.android.mvp.view.IView;

/**
 * House member form view; the presenter reads the three entered fields from it and fills in the
 * country and the house address.
 */
public interface IHousePasswordView extends IView{
    String getName();
    String getMobile();
    String getIdentityType();

    void showCountry(String countryCode,String countryName);
    void showAddress(String address,String block,String houseNumber);
}
