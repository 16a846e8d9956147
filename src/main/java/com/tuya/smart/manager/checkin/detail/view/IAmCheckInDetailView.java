/*
 * Defines the view for a check-in record detail screen: it supplies the record id to look up and
 * receives the loaded detail bean.
 */
package com.tuya.smart.manager.checkin.detail.view;

import com.tuya.smart.android.mvp.view.IView;
import com.tuya.smart.apartment.merchant.api.bean.CheckInRecordDetailBean;

public interface IAmCheckInDetailView extends IView {

    String getRecordId();

    void showRecordDetail(CheckInRecordDetailBean recordDetailBean);

}
