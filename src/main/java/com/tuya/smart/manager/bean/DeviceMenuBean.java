/*
 * Builds the ordered list of rows for a device detail screen from a DeviceDetailBean, turning its
 * numeric status and communication type codes into localized strings. getMenuBeans is the single
 * entry point, and the two private helpers only translate codes. Rows fall into three groups:
 * device info, management and maintenance. A no-argument BaseMenuBean is placed before the first
 * group and between each pair of groups, so the list always starts with an empty entry. Some rows
 * appear only when the bean carries matching data.
 */
package com.tuya.smart.manager.bean;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.apartment.apartmentmerchantbase.base.bean.BaseMenuBean;
import com.tuya.smart.apartment.merchant.api.bean.DeviceDetailBean;
import com.tuya.smart.apartment_merchant_manager.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceMenuBean extends BaseMenuBean {


    /**
     * Every row gets a label, a value, an int code and a flag. Rows built here pair code 100 with
     * false, and codes 101 to 104 with true, one each for name, sub-device association, firmware
     * update and network. The name, status, type, room and firmware rows are always present; the
     * others depend on the checks below.
     */
    public static List<BaseMenuBean> getMenuBeans(Context context, DeviceDetailBean deviceDetailBean) {
        List<BaseMenuBean> baseMenuBeans = new ArrayList<>();
        // 设备信息 start
        baseMenuBeans.add(new BaseMenuBean());
        baseMenuBeans.add(new BaseMenuBean(context.getString(R.string.am_device_detail_name), deviceDetailBean.getDeviceName(), 101, true));
        baseMenuBeans.add(new BaseMenuBean(context.getString(R.string.am_device_detail_status),
                getDeviceStatusString(context, deviceDetailBean.getDeviceStatus()), 100, false));

        // TextUtils.isEmpty treats null and "" alike, so a device without an electric status gets
        // no row at all rather than a blank one.
        if(!TextUtils.isEmpty(deviceDetailBean.getElectricStatus())){
            baseMenuBeans.add(new BaseMenuBean(context.getString(R.string.am_device_detail_electric), deviceDetailBean.getElectricStatus(), 100, false));
        }

        baseMenuBeans.add(new BaseMenuBean(context.getString(R.string.am_device_detail_type),
                getDeviceCapabilityString(context, deviceDetailBean.getCommunicationType()), 100, false));

        // 设备信息 end
        baseMenuBeans.add(new BaseMenuBean());

        // 设备管理 start
        baseMenuBeans.add(new BaseMenuBean(context.getString(R.string.am_device_detail_room_belong),
                String.format("%s-%s", deviceDetailBean.getRoomSourceNo(), deviceDetailBean.getRoomName()), 100, false));


        // Only room type 5 adds the public-room attribute row; any other type adds nothing here.
        if (deviceDetailBean.getRoomType() == 5) {
            baseMenuBeans.add(new BaseMenuBean(context.getString(R.string.am_room_attribute), context.getString(R.string.am_public_room), 100, false));
        }

        // Device type 1 gets this sub-device row and also the network row in the maintenance group
        // below, so the two rows always appear or vanish together.
        if (deviceDetailBean.getDeviceType() == 1) {
            baseMenuBeans.add(new BaseMenuBean(context.getString(R.string.am_associate_subdevice), "", 102, true));
        }

        // 设备管理 end
        baseMenuBeans.add(new BaseMenuBean());

        // 设备维护 start
        if(deviceDetailBean.getDeviceType() == 1){
            baseMenuBeans.add(new BaseMenuBean(context.getString(R.string.ty_device_network_title), "", 104, true));
        }

        baseMenuBeans.add(new BaseMenuBean(context.getString(R.string.ota_firmware_update), "", 103, true));
        // 设备维护 end

        return baseMenuBeans;
    }

    /**
     * Codes 1 to 4 map to the Zigbee, Wi-Fi, Bluetooth and sp strings. For example,
     * communicationType 2 returns the Wi-Fi string, while 0 or 5 returns "", which leaves the type
     * row's value blank.
     */
    private static String getDeviceCapabilityString(Context context, int communicationType) {
        switch (communicationType) {
            case 1:
                return context.getString(R.string.am_device_capability_zigbee);
            case 2:
                return context.getString(R.string.am_device_capability_wifi);
            case 3:
                return context.getString(R.string.am_device_capability_ble);/*蓝牙*/
            case 4:
                return context.getString(R.string.am_device_capability_sp);/*sp设备*/
            default:
                return "";
        }
    }


    /**
     * Follows the same pattern as the capability lookup: 1 is online, 2 low power, 3 offline and 4
     * fault, and any other code gives an empty value.
     */
    private static String getDeviceStatusString(Context context, int status) {
        switch (status) {
            case 1:
                return context.getString(R.string.am_device_online);
            case 2:
                return context.getString(R.string.am_device_low_power);
            case 3:
                return context.getString(R.string.am_device_offline);
            case 4:
                return context.getString(R.string.am_device_fault);
            default:
                return "";
        }
    }
}
