/*
 * Model contract for personal info; adds nothing to IModel.
 */
package com.tuya.smart.manager.personalcenter.model;

import com.tuya.smart.android.mvp.model.IModel;

public interface IPersonalInfoModel extends IModel {
}
