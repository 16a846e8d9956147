/*
 * Sets the admin key of the seeded lock. It opens the e-key list, taps the admin cell of the lock
 * row, and builds PswManagerActivity from the intent that tap starts. It checks the device name
 * and the not-set status, the refusal while the lock is offline, and the saved password row. It
 * also checks that feeding the manager's OK result back to the list refreshes the admin status.
 */
package com.tuya.apartment.passwordmanager.activity;

import static com.tuya.apartment.passwordmanager.activity.PswRoomActivityTest.listRow;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class PswManagerActivityTest {

    @Test
    public void setsTheAdminKeyOfALock() {
        PswRoomActivityTest.putLock();
        PswRoomActivity list = PswRoomActivityTest.openList();
        // Row 0 of the list is the community header, so the lock is row 1.
        listRow(list, 1).findViewById(R.id.rl_admin).performClick();
        Intent request = shadowOf(list).getNextStartedActivity();
        // The manager is built from the exact intent the list started, so it receives the device
        // and key type the list passed.
        PswManagerActivity activity = Robolectric.buildActivity(PswManagerActivity.class, request).setup().get();
        idle();
        assertEquals("Front door", text(activity.findViewById(android.R.id.content), R.id.tv_psw_device));
        assertEquals("Not set", text(activity.findViewById(android.R.id.content), R.id.tv_psw_status));

        // an offline lock takes no key
        Cloud.get().table("devices").get("d1").put("deviceStatus", 3);
        ((EditText) activity.findViewById(R.id.et_psw_password)).setText("123456");
        activity.findViewById(R.id.tv_psw_save).performClick();
        idle();
        assertEquals("The lock is offline", ShadowToast.getTextOfLatestToast());

        Cloud.get().table("devices").get("d1").put("deviceStatus", 1);
        ((EditText) activity.findViewById(R.id.et_psw_name)).setText("Manager");
        activity.findViewById(R.id.tv_psw_save).performClick();
        idle();
        // The saved key is stored under d1:1, holding the typed name and password.
        JSONObject key = Cloud.get().table("passwords").get("d1:1");
        assertEquals("Manager 123456", key.getString("pwdName") + " " + key.getString("password"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Handing the recorded request back with RESULT_OK lets the list reload, and then the
        // admin cell shows the key's name.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        idle();
        assertEquals("Manager", text(listRow(list, 1), R.id.tv_admin_status));
    }
}
