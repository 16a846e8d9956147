package com.tuya.apartment.shop_house_manager.house.view;

import com.tuya.smart.android.mvp.view.IView;

/**
 * Password screen view; the presenter reads the three entered fields from it and fills them back.
 */
public interface IHousePasswordView extends IView{
    String getPassword();
    String getConfirmPassword();
    String getPasswordTip();

    void setPassword(String password,String confirmPassword);
    void setPasswordWithTip(String password,String confirmPassword,String tip);
}
