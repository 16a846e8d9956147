package com.tuya.smart.manager.personalcenter.view;

import com.tuya.smart.android.mvp.view.IView;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

/**
 * Personal info page view: avatar path, menu rows, error message and the nickname editor.
 */
public interface IPersonalInfoView extends IView {
    void showAvatar(String path);
    void showMenuList(List<MenuBean> list);
    void showError(String error);
    void showNicknameDialog(String nickname);
}
