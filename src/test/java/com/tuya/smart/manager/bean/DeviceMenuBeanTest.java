/*
 * Checks the row list that DeviceMenuBean.getMenuBeans builds for a DeviceDetailBean by flattening
 * every row to one string and comparing the whole list at once. The rows helper turns a spacer
 * into a dash and any other row into title=value/clickTag. A single assertion therefore covers
 * order, grouping, shown values and click tags. One full gateway bean and one sparse lock bean
 * show which rows depend on which fields.
 */
package com.tuya.smart.manager.bean;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tuya.apartment.apartmentmerchantbase.base.bean.BaseMenuBean;
import com.tuya.smart.apartment.merchant.api.bean.DeviceDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceMenuBeanTest {

    private static List<String> rows(DeviceDetailBean bean) {
        Context context = RuntimeEnvironment.getApplication();
        List<String> rows = new ArrayList<>();
        for (BaseMenuBean row : DeviceMenuBean.getMenuBeans(context, bean)) {
            // Spacers carry no title or value, so they are written as a dash rather than
            // formatted.
            rows.add(row.isSpacer() ? "-" : row.getTitle() + "=" + row.getValue() + "/" + row.getClickTag());
        }
        return rows;
    }

    @Test
    public void gatewayInAPublicRoomGetsAllRowsAPlainDeviceOnlyItsOwn() {
        DeviceDetailBean gateway = new DeviceDetailBean();
        gateway.setDeviceName("Hub");
        gateway.setDeviceStatus(2);
        gateway.setElectricStatus("20%");
        gateway.setCommunicationType(1);
        gateway.setRoomSourceNo("101");
        gateway.setRoomName("Lounge");
        gateway.setRoomType(5);
        gateway.setDeviceType(1);
        // The expected text maps status 2 to Low power, communication type 1 to Zigbee and room
        // type 5 to Public room, and builds the room label as source number, dash, name
        // (101-Lounge). Only this bean, with device type 1, also gets the sub-device and network
        // rows with click tags 102 and 104.
        assertEquals("[-, Device name=Hub/101, Device status=Low power/100, Battery=20%/100,"
                + " Communication type=Zigbee/100, -, Room=101-Lounge/100, Room attribute=Public room/100,"
                + " Associated sub-devices=/102, -, Device network=/104, Firmware update=/103]", rows(gateway).toString());

        DeviceDetailBean lock = new DeviceDetailBean();
        lock.setDeviceName("Lock");
        lock.setDeviceStatus(9);
        lock.setCommunicationType(7);
        lock.setRoomSourceNo("102");
        lock.setRoomName("A");
        // With status 9 and communication type 7 the values stay empty. Without battery or room
        // type set, those rows are left out, and the gateway-only rows are absent. Firmware update
        // with tag 103 closes both lists.
        assertEquals("[-, Device name=Lock/101, Device status=/100, Communication type=/100, -,"
                + " Room=102-A/100, -, Firmware update=/103]", rows(lock).toString());
    }
}
