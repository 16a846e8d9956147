/*
 * A test of HousePasswordActivity, opened through the "merchant_house_password" route for room r1.
 * It checks the house address, that confirming without an identity is refused, and that the Tenant
 * identity is offered only once the cached setting allows it. After the country, name and mobile
 * are filled in, confirming must write one house_members row and finish the screen.
 */
package com.tuya.apartment.shop_house_manager.house.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.putRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.RoomTestSupport;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalCacheUtil;

@RunWith(RobolectricTestRunner.class)
public class HousePasswordActivityTest {

    @Test
    public void addsATenantMemberWhenTheSettingAllowsTenants() {
        RoomTestSupport.putShop();
        putRoom("r1", "Room A", 0);
        Bundle room = new Bundle();
        room.putString("merchant_room_id", "r1");
        HousePasswordActivity activity = RoomTestSupport.openRoute("merchant_house_password", room);
        // The address joins homeAddress and block from putShop with the roomSourceNo from putRoom:
        // "Park Road" + "Block A" + "-101".
        assertEquals("Park RoadBlock A-101", ((TextView) activity.findViewById(R.id.tv_house_address)).getText().toString());
        activity.findViewById(R.id.tv_confirm).performClick();
        // With no identity chosen, confirm only shows a toast.
        assertEquals("Select the identity", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ll_identity_type).performClick();
        AlertDialog identities = ShadowAlertDialog.getLatestAlertDialog();
        // Without the setting the identity dialog offers a single item.
        assertEquals(1, shadowOf(identities).getItems().length);
        identities.dismiss();
        // The flag is read when the dialog is built, so the dialog is opened again after setting
        // it.
        LocalCacheUtil.putBoolean("setting_house_password_state", true);
        activity.findViewById(R.id.ll_identity_type).performClick();
        // Item 1 of the widened dialog is "Tenant".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Tenant", ((TextView) activity.findViewById(R.id.tv_identity_type)).getText().toString());

        activity.findViewById(R.id.ll_am_country).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Country item 1 shows as "1 United States", and its code is later saved as "1".
        assertEquals("1 United States", ((TextView) activity.findViewById(R.id.tv_am_country)).getText().toString());
        ((EditText) activity.findViewById(R.id.cet_name)).setText("Ann ");
        ((EditText) activity.findViewById(R.id.cet_mobile)).setText("5550100");
        // The name was typed as "Ann " and is expected to be stored as "Ann". idle lets the save
        // callback run.
        activity.findViewById(R.id.tv_confirm).performClick();
        idle();

        JSONObject member = Cloud.get().table("house_members").values().iterator().next();
        // Tenant is stored as roleType 2.
        assertEquals("r1 2 1 Ann 5550100", member.getString("roomId") + " " + member.getIntValue("roleType") + " "
                + member.getString("countryCode") + " " + member.getString("name") + " " + member.getString("mobile"));
        assertTrue(activity.isFinishing());
    }
}
