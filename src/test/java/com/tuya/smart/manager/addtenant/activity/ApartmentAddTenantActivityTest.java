/*
 * Exercises the add-tenant screen end to end against the Cloud tables. A room and one lock in that
 * room are seeded. The screen is opened by its route key with the room id and a validity window in
 * a Bundle. The test then picks open modes from the list, names a door card in a dialog and fills
 * in the tenant fields. Saving writes a single record to the auths table. The list is laid out
 * again after every click because a click rebinds rows, and getChildAt only sees bound children.
 */
package com.tuya.smart.manager.addtenant.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.inputOf;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.openRoute;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.putRoom;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.apartment_merchant_manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ApartmentAddTenantActivityTest {

    @Test
    public void savesTheTenantWithTheOpenModesPicked() {
        putRoom("r1", "Room A", 0);
        // The device row carries the same roomId as the merchant_room_id passed in the Bundle
        // below, which ties the lock to the chosen room.
        Cloud.get().table("devices").put("d1", row("devId", "d1", "categoryCode", "ms", "roomId", "r1",
                "communicationType", 1, "deviceStatus", 1));
        Bundle bundle = new Bundle();
        bundle.putString("merchant_room_id", "r1");
        bundle.putLong("merchant_start_time", 1000L);
        // The end time is passed straight through; the saved record must echo exactly this value
        // as endTime.
        bundle.putLong("merchant_end_time", 4102444800000L);
        ApartmentAddTenantActivity activity = openRoute("merchant_add_tenant", bundle);

        RecyclerView modes = activity.findViewById(R.id.rv_open_modes);
        layout(modes);
        // Four open-mode rows are expected for this room's lock.
        assertEquals(4, modes.getChildCount());
        // Row 0 is set by a plain click. Row 2 instead opens a naming dialog, so the list is laid
        // out between the two clicks.
        modes.getChildAt(0).performClick();
        layout(modes);
        modes.getChildAt(2).performClick();
        // getLatestDialog returns the dialog the last click showed. The text typed into it shows
        // up twice: as the row subtitle wrapped in parentheses and as doorCardName in the saved
        // record.
        AlertDialog cardDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        inputOf(cardDialog).setText("Card A");
        cardDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout(modes);
        assertEquals("Set", ((TextView) modes.getChildAt(0).findViewById(R.id.tv_open_state)).getText().toString());
        assertEquals("(Card A)", ((TextView) modes.getChildAt(2).findViewById(R.id.tv_open_sub_title)).getText().toString());
        // Row 1 was never clicked, so it keeps the unset label.
        assertEquals("Not set", ((TextView) modes.getChildAt(1).findViewById(R.id.tv_open_state)).getText().toString());
        // the state stays at the row's right edge with or without a subtitle
        assertEquals(modes.getChildAt(2).findViewById(R.id.tv_open_state).getRight(), modes.getChildAt(1).findViewById(R.id.tv_open_state).getRight());

        ((EditText) activity.findViewById(R.id.cet_tenant_name)).setText("Ann");
        ((EditText) activity.findViewById(R.id.cet_tenant_mobile)).setText("13800000000");
        // tv_right_color is the save action; idle lets the save finish so the auths table holds
        // the record before it is read.
        activity.findViewById(R.id.tv_right_color).performClick();
        idle();

        // Only one auth record exists, so the table's first value is the one just saved.
        JSONObject auth = Cloud.get().table("auths").values().iterator().next();
        assertEquals("r1", auth.getString("roomId"));
        assertEquals(4102444800000L, auth.getLongValue("endTime"));
        JSONObject person = auth.getJSONArray("person").getJSONObject(0);
        assertEquals("Ann", person.getString("name"));
        // No country code was entered, so 86 comes from the screen's own default.
        assertEquals("86", person.getString("countryCode"));
        // Two picked modes give two authPwd entries, and the card is at index 1, matching its
        // later position in the list.
        assertEquals(2, auth.getJSONArray("authPwd").size());
        assertEquals("Card A", auth.getJSONArray("authPwd").getJSONObject(1).getString("doorCardName"));
        assertTrue(activity.isFinishing());
    }
}
