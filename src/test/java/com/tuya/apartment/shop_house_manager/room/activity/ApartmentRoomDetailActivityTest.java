/*
 * Tests of ApartmentRoomDetailActivity for room r1, opened through the "merchant_room_detail"
 * route. open seeds one tenancy not checked in yet, with tenants Ann and Bob, one checked-out
 * tenancy and one Bluetooth lock. The helpers lay out lists, read texts, confirm alert dialogs and
 * pick days in date dialogs. The tests cover what the room shows, checking in, editing the rent
 * end and checking out; routing to the config and add-tenant screens, opening the door and
 * deleting the room; and refusing check-out while the lock is offline.
 */
package com.tuya.apartment.shop_house_manager.room.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.badgeColor;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.putRoom;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.routes;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.RoomTestSupport;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.android.network.cloud.CloudException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ApartmentRoomDetailActivityTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;

    /** Room 101 - Room A with a tenancy not checked in yet, a checked-out one and a BLE lock. */
    static ApartmentRoomDetailActivity open() {
        // Auth g1 has recordStatus 2, shown as "Not checked in", and runs from now to 30 days on.
        // Auth g2 has recordStatus 3, shown as "Checked out", and ended a day ago. Lock d1 is
        // expected to show as "Bluetooth", "Online" and "80%".
        RoomTestSupport.putShop();
        putRoom("r1", "Room A", 0);
        long now = System.currentTimeMillis();
        Cloud.get().table("auths").put("g1", row("groupAuthId", "g1", "authId", "a1", "roomId", "r1", "recordStatus", 2,
                "startTime", now, "endTime", now + 30 * DAY, "person", new JSONArray(), "authPwd", new JSONArray()));
        // the tenants and their open modes as the add-tenant screen adds them
        addTenant("Ann", 1);
        addTenant("Bob", 5);
        Cloud.get().table("auths").put("g2", row("groupAuthId", "g2", "roomId", "r1", "recordStatus", 3, "endTime", now - DAY));
        Cloud.get().table("devices").put("d1", row("devId", "d1", "name", "Door lock", "categoryCode", "ms", "roomId", "r1",
                "communicationType", 3, "deviceStatus", 1, "electricStatus", "80%"));
        Bundle room = new Bundle();
        room.putString("merchant_room_id", "r1");
        return RoomTestSupport.openRoute("merchant_room_detail", room);
    }

    private static void addTenant(String name, int pwdType) {
        JSONArray modes = new JSONArray();
        modes.add(row("pwdType", pwdType));
        try {
            // A CloudException fails the test as an AssertionError.
            Cloud.get().api("m.apartment.tenant.add").call(row("roomId", "r1", "groupAuthId", "g1", "name", name, "modes", modes));
        } catch (CloudException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Looks under the content view, so any view of the screen can be found by id.
     */
    static String text(android.app.Activity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The list is laid out on each call so the child at the index reflects the latest binding.
     */
    static View listRow(ApartmentRoomDetailActivity activity, int list, int index) {
        RecyclerView recycler = activity.findViewById(list);
        layout(recycler);
        return recycler.getChildAt(index);
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks the latest date dialog's day (or keeps it) and confirms. */
    static void pickDay(int dayOfMonth) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        if (dayOfMonth > 0) {
            dialog.updateDate(2030, Calendar.MARCH, dayOfMonth);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void showsTheRoomAndChecksTenantsInAndOut() {
        ApartmentRoomDetailActivity activity = open();
        assertEquals("101 - Room A", text(activity, R.id.tv_room));
        assertEquals("Shop：North shop", text(activity, R.id.tv_shop_name));
        assertEquals("Park RoadBlock A", text(activity, R.id.tv_shop_location));
        assertTrue(activity.findViewById(R.id.cv_item_open).isShown());
        // The open-door card draws in a software layer.
        assertEquals(View.LAYER_TYPE_SOFTWARE, activity.findViewById(R.id.cv_item_open).getLayerType());
        View tenant = listRow(activity, R.id.recycl_tenant_list, 0);
        // Tenant names are joined with " | ".
        assertEquals("Ann | Bob", text(tenant, R.id.tv_tenant_name));
        assertEquals("Not checked in", text(tenant, R.id.tv_status));
        assertEquals(ContextCompat.getColor(activity, R.color.color_E5F2FF), badgeColor(tenant));
        assertTrue(text(tenant, R.id.tv_date).startsWith("Rent period: 20"));
        assertEquals("Online temporary password", text(tenant, R.id.tv_open_mode));
        View checkedOut = listRow(activity, R.id.recycl_tenant_list, 1);
        assertEquals("Checked out", text(checkedOut, R.id.tv_status));
        // A checked-out row hides its check-out action.
        assertFalse(checkedOut.findViewById(R.id.tv_checked_out).isShown());
        View lock = listRow(activity, R.id.recycl_device_list, 0);
        assertEquals("Door lock Bluetooth Online 80%", text(lock, R.id.tv_device_name) + " " + text(lock, R.id.tv_device_type)
                + " " + text(lock, R.id.tv_device_online_type) + " " + text(lock, R.id.tv_battery));

        // Checking in sets g1 to recordStatus 1 and hides the check-in button.
        activity.findViewById(R.id.tv_tenant_check_in).performClick();
        idle();
        assertEquals(1, Cloud.get().table("auths").get("g1").getIntValue("recordStatus"));
        tenant = listRow(activity, R.id.recycl_tenant_list, 0);
        assertEquals("Checked in", text(tenant, R.id.tv_status));
        assertFalse(activity.findViewById(R.id.tv_tenant_check_in).isShown());
        // the recycled row of a checked-out tenancy shows its actions again
        assertTrue(tenant.findViewById(R.id.tv_checked_out).isShown());

        // Editing the rent shows two date dialogs, one for the start and one for the end. The end
        // on March 31 is saved at 23:59 of that day.
        tenant.findViewById(R.id.tv_edit_date).performClick();
        pickDay(1);
        pickDay(31);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(Cloud.get().table("auths").get("g1").getLongValue("endTime"));
        // %te gives the day of the month and %<tH:%<tM gives the hour and minute of the same
        // Calendar.
        assertEquals("31 23:59", String.format("%te %<tH:%<tM", end));

        // Check-out asks for confirmation and then sets recordStatus to 3.
        listRow(activity, R.id.recycl_tenant_list, 0).findViewById(R.id.tv_checked_out).performClick();
        confirm();
        assertEquals(3, Cloud.get().table("auths").get("g1").getIntValue("recordStatus"));
    }

    @Test
    public void opensTheLinkedScreensTheDoorAndDeletesTheRoom() {
        ApartmentRoomDetailActivity activity = open();
        // Routes are recorded only after the screen is open, so routes.get(0) and routes.get(1)
        // are the two clicks below.
        RoomTestSupport.recordRoutes("merchant_config", "merchant_add_tenant");
        activity.findViewById(R.id.tv_add).performClick();
        activity.findViewById(R.id.fl_bootom).performClick();
        // The start is March 2, 2030 and the end dialog is left as it is. The span passed on is
        // 86399000 ms, which is DAY minus 1000 ms, one second short of a full day.
        pickDay(2);
        pickDay(0);
        assertEquals("merchant_config", routes.get(0)[0]);
        Bundle tenant = (Bundle) routes.get(1)[1];
        assertEquals("merchant_add_tenant r1 86399000", routes.get(1)[0] + " " + tenant.getString("merchant_room_id") + " "
                + (tenant.getLong("merchant_end_time") - tenant.getLong("merchant_start_time")));

        activity.findViewById(R.id.cv_item_open).performClick();
        idle();
        // Opening the door writes an unlock record for lock d1.
        assertEquals("d1", Cloud.get().table("unlock_records").values().iterator().next().getString("devId"));

        // With g1 marked checked out the room has no active tenancy left, so deleting it proceeds
        // to a confirm dialog.
        Cloud.get().table("auths").get("g1").put("recordStatus", 3);
        activity.findViewById(R.id.tv_right_color).performClick();
        idle();
        confirm();
        assertFalse(Cloud.get().table("rooms").containsKey("r1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOfflineLockKeepsATenantWithPasswordsCheckedIn() {
        ApartmentRoomDetailActivity activity = open();
        // The lock goes offline after the screen has loaded, so check-in still works. Check-out is
        // then refused with an "Unable to check out" dialog and g1 stays at recordStatus 1.
        Cloud.get().table("devices").get("d1").put("deviceStatus", 3);
        activity.findViewById(R.id.tv_tenant_check_in).performClick();
        idle();
        listRow(activity, R.id.recycl_tenant_list, 0).findViewById(R.id.tv_checked_out).performClick();
        assertEquals("Unable to check out", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(1, Cloud.get().table("auths").get("g1").getIntValue("recordStatus"));
    }
}
