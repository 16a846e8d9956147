/*
 * Builds the e-key list: putLock seeds a community, a room and a lock, openList opens
 * PswRoomActivity by its route key, and listRow lays the list out and returns one row.
 * PswManagerActivityTest reuses these helpers. The test adds a tenant auth with one set password,
 * then checks the lock row's fields, the More and Retract toggle that shows tenant passwords, and
 * the intent the butler cell starts.
 */
package com.tuya.apartment.passwordmanager.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.row;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.tuya.apartment.shop_house_manager.RoomTestSupport;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class PswRoomActivityTest {

    /** Community "Block A" with room 101-Room A (r1) and its online Wi-Fi lock "Front door" (d1). */
    public static void putLock() {
        RoomTestSupport.putShop();
        RoomTestSupport.putRoom("r1", "Room A", 0);
        // communicationType 2 renders as Wi-Fi and deviceStatus 1 as Online, while electricStatus
        // is shown as given, as the row assertion below confirms.
        Cloud.get().table("devices").put("d1", row("devId", "d1", "name", "Front door", "categoryCode", "jtms", "roomId", "r1",
                "communicationType", 2, "deviceStatus", 1, "electricStatus", "80%"));
    }

    /** Opens the e-key list by its route key from the launcher. */
    public static PswRoomActivity openList() {
        // Goes through the same route key the launcher uses, so the list starts with an empty
        // Bundle just as it would there.
        return RoomTestSupport.openRoute("merchant_psw_list", new Bundle());
    }

    /** Row i of the list, laid out on a phone-sized screen. */
    public static View listRow(Activity activity, int i) {
        RecyclerView list = activity.findViewById(R.id.rv_psw_list);
        // The list is laid out on every call, so rows that change after a click are created again
        // before they are read.
        layout(list);
        return list.getChildAt(i);
    }

    @Test
    public void listsLocksByCommunityAndOpensAKey() {
        putLock();
        JSONArray pwds = new JSONArray();
        // Password type 1 with status 2 for person p1 is what the expanded list renders as Set.
        pwds.add(row("personId", "p1", "pwdType", 1, "pwdStatus", 2));
        // The auth row ties room r1 to person p1 and carries that password, so the lock in r1
        // shows the tenant's password.
        Cloud.get().table("auths").put("g1", row("roomId", "r1", "recordStatus", 1,
                "person", new JSONArray().fluentAdd(row("personId", "p1", "name", "Ann")), "authPwd", pwds));
        PswRoomActivity activity = openList();

        assertEquals("Block A", text(listRow(activity, 0), R.id.tv_community_name));
        View lock = listRow(activity, 1);
        // The five text fields are joined with spaces, so one assertion checks the name, type,
        // online state, battery and room label together.
        assertEquals("Front door Wi-Fi Online 80% 101-Room A", text(lock, R.id.tv_device_name) + " "
                + text(lock, R.id.tv_device_type) + " " + text(lock, R.id.tv_device_online_type) + " "
                + text(lock, R.id.tv_battery) + " " + text(lock, R.id.tv_room));
        // Admin and butler both read Not set, because the passwords table is empty.
        assertEquals("Not set", text(lock, R.id.tv_admin_status));
        assertEquals("Not set", text(lock, R.id.tv_butler_status));
        // the tenants' passwords show on "More"
        assertEquals("More", text(lock, R.id.tv_more_retract));
        lock.findViewById(R.id.ll_move_retract).performClick();
        // The row is laid out again after the click, so the expanded nested password list has a
        // child to read.
        View password = ((RecyclerView) listRow(activity, 1).findViewById(R.id.rcycle_psw_list)).getChildAt(0);
        assertEquals("Ann Set", text(password, R.id.tv_psw_name) + " " + text(password, R.id.tv_psw_status));
        // The same toggle now reads Retract, so the next click would collapse the list.
        assertEquals("Retract", text(lock, R.id.tv_more_retract));

        lock.findViewById(R.id.rl_butler).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PswManagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("d1", intent.getStringExtra("devId"));
        // The butler cell opens PswManagerActivity for d1 with pswType 1.
        assertEquals(1, intent.getIntExtra("pswType", -1));
    }
}
