package com.tuya.apartment.passwordmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apartment.tuya.com.MainActivity;
import unnamed.ActivityRouter;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class PswRoomActivityTest {

    public static JSONObject row(Object... pairs) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** Community "Block A" with room 101-Room A (r1) and its online Wi-Fi lock "Front door" (d1). */
    public static void putLock() {
        Cloud.get().table("shops").put("s1", row("shopName", "North shop"));
        Cloud.get().table("communities").put("c1", row("homeId", "c1", "shopId", "s1", "block", "Block A"));
        Cloud.get().table("rooms").put("r1", row("roomId", "r1", "room", "Room A", "roomSourceNo", "101", "homeId", "c1"));
        Cloud.get().table("devices").put("d1", row("devId", "d1", "name", "Front door", "categoryCode", "jtms", "roomId", "r1",
                "communicationType", 2, "deviceStatus", 1, "electricStatus", "80%"));
    }

    /** Opens the e-key list by its route key from the launcher. */
    public static PswRoomActivity openList() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityRouter.route(launcher, "merchant_psw_list", new Bundle(), 0);
        PswRoomActivity activity = Robolectric.buildActivity(PswRoomActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of the list, laid out on a phone-sized screen. */
    public static View listRow(Activity activity, int i) {
        RecyclerView list = activity.findViewById(R.id.rv_psw_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(i);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsLocksByCommunityAndOpensAKey() {
        putLock();
        JSONArray pwds = new JSONArray();
        pwds.add(row("personId", "p1", "pwdType", 1, "pwdStatus", 2));
        Cloud.get().table("auths").put("g1", row("roomId", "r1", "recordStatus", 1,
                "person", new JSONArray().fluentAdd(row("personId", "p1", "name", "Ann")), "authPwd", pwds));
        PswRoomActivity activity = openList();

        assertEquals("Block A", text(listRow(activity, 0), R.id.tv_community_name));
        View lock = listRow(activity, 1);
        assertEquals("Front door Wi-Fi Online 80% 101-Room A", text(lock, R.id.tv_device_name) + " "
                + text(lock, R.id.tv_device_type) + " " + text(lock, R.id.tv_device_online_type) + " "
                + text(lock, R.id.tv_battery) + " " + text(lock, R.id.tv_room));
        assertEquals("Not set", text(lock, R.id.tv_admin_status));
        assertEquals("Not set", text(lock, R.id.tv_butler_status));
        // the tenants' passwords show on "More"
        assertEquals("More", text(lock, R.id.tv_more_retract));
        lock.findViewById(R.id.ll_move_retract).performClick();
        View password = ((RecyclerView) listRow(activity, 1).findViewById(R.id.rcycle_psw_list)).getChildAt(0);
        assertEquals("Ann Set", text(password, R.id.tv_psw_name) + " " + text(password, R.id.tv_psw_status));
        assertEquals("Retract", text(lock, R.id.tv_more_retract));

        lock.findViewById(R.id.rl_butler).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PswManagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("d1", intent.getStringExtra("devId"));
        assertEquals(1, intent.getIntExtra("pswType", -1));
    }
}
