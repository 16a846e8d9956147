/*
 * Callbacks a merchant personal-center view implements to display profile data, nickname, avatar
 * string, menu rows and errors.
 */
package com.tuya.smart.manager.personalcenter.view;

import com.tuya.smart.apartment.merchant.api.bean.MerchantPersonalDataBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

public interface IMerchantPersonalView {

    void showPersonalData(MerchantPersonalDataBean bean);

    void showError(String error);

    void showNickname(String nickname);

    void showMenuList(ArrayList<MenuBean> menuListBean);

    void showAvatar(String avatar);

}
