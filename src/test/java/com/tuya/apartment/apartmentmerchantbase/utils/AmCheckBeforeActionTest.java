/*
 * Checks the checks that run before tenant actions on the check-in detail screen. With the
 * check-in from putCheckIn(3), check-out, changing the rent period and deleting the first tenant
 * each stop with a titled dialog, while deleting the second tenant goes through and leaves one
 * person in the auth record g1. Once the first tenant gets an extra auth password row, a new
 * detail screen stops that delete with Unable to operate.
 */
package com.tuya.apartment.apartmentmerchantbase.utils;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.row;
import static com.tuya.smart.manager.checkin.detail.activity.ApartmentCheckInDetailActivityTest.openDetail;
import static com.tuya.smart.manager.checkin.detail.activity.ApartmentCheckInDetailActivityTest.personPage;
import static com.tuya.smart.manager.checkin.detail.activity.ApartmentCheckInDetailActivityTest.putCheckIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.checkin.detail.activity.ApartmentCheckInDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AmCheckBeforeActionTest {

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void anOfflineLockOrAnOfflinePasswordStopsTheActionElseItGoesAhead() {
        putCheckIn(3);
        // The test later adds to this person's authPwd list and expects the next detail screen to
        // see the added row.
        JSONObject ann = Cloud.get().table("auths").get("g1").getJSONArray("person").getJSONObject(0);
        ApartmentCheckInDetailActivity activity = openDetail();

        activity.findViewById(R.id.tv_check_out).performClick();
        assertEquals("Unable to check out", shadowOf(dialog()).getTitle().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.findViewById(R.id.tv_change_rent_date).performClick();
        assertEquals("Unable to change the rent period", shadowOf(dialog()).getTitle().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        personPage(activity, 0).findViewById(R.id.tv_delete_person).performClick();
        assertEquals("Unable to delete the tenant", shadowOf(dialog()).getTitle().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ((ViewPager) activity.findViewById(R.id.vp_persons)).setCurrentItem(1);
        personPage(activity, 1).findViewById(R.id.tv_delete_person).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the delete request finish before the stored person list is counted.
        idle();
        assertEquals(1, Cloud.get().table("auths").get("g1").getJSONArray("person").size());

        ann.getJSONArray("authPwd").add(row("pwdType", 2, "pwdStatus", 2));
        // A fresh detail screen is opened so the person data, now with the added password row, is
        // loaded anew.
        personPage(openDetail(), 0).findViewById(R.id.tv_delete_person).performClick();
        assertEquals("Unable to operate", shadowOf(dialog()).getTitle().toString());
    }
}
