/*
 * Defines the view for the check-in record screen: it receives the first and further record lists,
 * a page title and requests to reload every page.
 */
package com.tuya.smart.manager.checkin.record.view;

import com.tuya.smart.android.mvp.view.IView;
import com.tuya.smart.apartment.merchant.api.bean.CheckInRecordListBean;

public interface IAmCheckInRecordView extends IView {

    void showRecords(CheckInRecordListBean beans);

    void setPageTitle(String title);

    void showMoreRecords(CheckInRecordListBean record);

    void reloadAllPages();

}
