/*
 * Settings view contract; receives the menu rows to display.
 */
package com.tuya.smart.manager.personalcenter.view;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

public interface ISettingView {

    void showMenuList(List<MenuBean> menuList);
}
