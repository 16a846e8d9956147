/*
 * Settings model contract: menu rows, language list and index, cache clearing, reset, notification
 * toggle, account name.
 */
package com.tuya.smart.manager.personalcenter.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

public interface ISettingModel {

    void loadMenus();

    List<MenuBean> getMenuList();

    String[] getLanguages();

    void setLanguage(int position);

    void clearCache();

    void reset();

    void setNotificationEnabled(boolean value);

    String getAccountName();

    int getLanguageIndex();

}
