/*
 * Seeds one check-in with two persons and a lock, then checks the check-in detail screen. The
 * detail is opened by tapping the first row of the record list. The test verifies the room header,
 * the first person's open modes and the check-out flow. The static helpers are public so
 * ChangePersonInfoActivityTest can reuse them. putCheckIn must run before any screen opens,
 * because the screens read the Cloud tables as they load.
 */
package com.tuya.smart.manager.checkin.detail.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.openRoute;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.putRoom;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.row;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.startNext;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.checkin.record.activity.ApartmentCheckInRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ApartmentCheckInDetailActivityTest {

    /**
     * Check-in g1 of room 101-Room A, running from now for 30 days, with Ann (an online password
     * and a door card being issued) and Bob (no open mode); the room's lock has the given status
     * (3 offline).
     */
    public static void putCheckIn(int lockStatus) {
        putRoom("r1", "Room A", 0);
        // Start and end are taken relative to the current time, so the record is in progress
        // whenever the test runs; 30 days is 30 * 86400000 ms.
        long now = System.currentTimeMillis();
        JSONArray annPwds = new JSONArray();
        // The entry with pwdStatus 1 is the one the detail test reads at row 1 of the first
        // person's open modes.
        annPwds.add(row("personId", "p1", "pwdType", 1, "pwdStatus", 2));
        annPwds.add(row("personId", "p1", "pwdType", 7, "pwdStatus", 1));
        JSONArray persons = new JSONArray();
        persons.add(row("personId", "p1", "name", "Ann", "idCard", "X1", "authPwd", annPwds));
        persons.add(row("personId", "p2", "name", "Bob"));
        // The group's authPwd gets a clone of the array, so the group list and the person's list
        // are separate JSONArray objects.
        Cloud.get().table("auths").put("g1", row("groupAuthId", "g1", "roomId", "r1", "recordStatus", 1,
                "startTime", now, "endTime", now + 30 * 86400000L, "person", persons, "authPwd", annPwds.clone()));
        Cloud.get().table("devices").put("d1", row("devId", "d1", "categoryCode", "ms", "roomId", "r1",
                "communicationType", 1, "deviceStatus", lockStatus));
    }

    /** The detail of g1, opened by its route. */
    public static ApartmentCheckInDetailActivity openDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("merchant_group_auth_id", "g1");
        ApartmentCheckInDetailActivity activity = openRoute("merchant_check_in_detail", bundle);
        // The decor view is laid out so the pager can attach its pages, and queued work is then
        // drained before the activity is handed back.
        layout(activity.getWindow().getDecorView());
        idle();
        return activity;
    }

    /** The record list, opened by its route, with its first record tapped. */
    public static ApartmentCheckInRecordActivity tapFirstRecord() {
        ApartmentCheckInRecordActivity records = openRoute("merchant_check_in_record", new Bundle());
        layout(records.getWindow().getDecorView());
        RecyclerView list = records.findViewById(R.id.rv_records);
        layout(list);
        // The tap only records a started intent on the list activity; the detail screen is built
        // from it afterwards by the caller.
        list.getChildAt(0).performClick();
        return records;
    }

    /** The page of the person at the position. */
    public static View personPage(ApartmentCheckInDetailActivity activity, int position) {
        layout(activity.getWindow().getDecorView());
        // The position indexes the support fragment manager's fragment list, which this helper
        // assumes holds only the person pages in pager order.
        return activity.getSupportFragmentManager().getFragments().get(position).getView();
    }

    @Test
    public void aRecordTappedShowsItsPersonsAndChecksOut() {
        putCheckIn(1);
        ApartmentCheckInDetailActivity activity = startNext(tapFirstRecord());
        layout(activity.getWindow().getDecorView());

        View header = activity.findViewById(R.id.fl_content);
        assertEquals("101-Room A", text(header, R.id.tv_room_name));
        assertEquals("Checked in", text(header, R.id.tv_record_status));
        // Both seeded persons count, including the one without any open mode.
        assertEquals("2 persons", text(header, R.id.tv_person_count));
        View ann = personPage(activity, 0);
        assertEquals("Ann", text(ann, R.id.tv_person_name));
        RecyclerView modes = ann.findViewById(R.id.rv_person_open_modes);
        layout(modes);
        assertEquals("Door card", text(modes.getChildAt(1), R.id.tv_open_title));
        // Row 1 of the first person's modes is the door card, and it shows Updating for the entry
        // seeded with pwdStatus 1.
        assertEquals("Updating", text(modes.getChildAt(1), R.id.tv_open_state));

        // Check-out first asks for confirmation. The positive button confirms it, and idle lets
        // the request complete.
        activity.findViewById(R.id.tv_check_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The stored recordStatus moves from 1 to 3, and the header already on screen is updated
        // in place.
        assertEquals(3, Cloud.get().table("auths").get("g1").getIntValue("recordStatus"));
        assertEquals("Checked out", text(header, R.id.tv_record_status));
        // Once the record is checked out, the action bar is hidden.
        assertEquals(View.GONE, header.findViewById(R.id.ll_record_actions).getVisibility());
    }
}
