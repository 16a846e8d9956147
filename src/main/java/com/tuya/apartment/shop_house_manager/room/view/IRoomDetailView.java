/*
 * View contract for the room detail screen, built on IView. It receives the base info with an
 * availability flag, authorization entries, devices and the lock rent period, and it is also told
 * to enable or disable delete and to refresh the detail.
 */
package com.tuya.apartment.shop_house_manager.room.view;

import com.tuya.smart.android.mvp.view.IView;
import com.tuya.smart.apartment.merchant.api.bean.RoomAuthInfosBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomDetailBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomDeviceInfoBean;

import java.util.Date;
import java.util.List;

public interface IRoomDetailView extends IView {

    /**
     * 显示房间基本信息
     * @param roomInfoBean baseInfo
     * @param roomAvailable 房间是否可用
     */
    void showRoomBaseInfo(RoomDetailBean.RoomBaseInfoBean roomInfoBean, boolean roomAvailable);

    /**
     * 刷新房间详情数据
     */
    void refreshRoomDetail();

    /**
     * Receives the RoomAuthInfosBean entries to display for the room.
     */
    void showAuthInfos(List<RoomAuthInfosBean> list);

    /**
     * 设置删除按钮是否可用
     */
    void setDeleteEnabled(boolean available);

    /**
     * 显示设备列表
     */
    void showDeviceList(List<RoomDeviceInfoBean> list);

    /**
     * 将门锁的租期数据显示到界面
     * @param serviceMode 限时码/临时密码/长期租期
     * @param effectiveTime 生效时间
     * @param invalidTime 失效时间
     */
    void showRentPeriod(int serviceMode, Date effectiveTime, Date invalidTime);

}
