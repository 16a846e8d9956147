/*
 * View contract that receives open modes together with an open type, which the list uses when
 * rendering each row.
 */
package com.tuya.smart.manager.addtenant.IView;

import com.tuya.smart.android.mvp.view.IView;
import com.tuya.smart.manager.bean.OpenModeBean;

import java.util.List;

public interface IOpenModeView extends IView {
    void showOpenModesWithSelection(List<OpenModeBean> openModeBeans, int type);
}
