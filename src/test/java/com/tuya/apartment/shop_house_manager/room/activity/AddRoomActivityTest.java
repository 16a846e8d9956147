/*
 * Tests of AddRoomActivity, opened through the "merchant_add_room" route. pickCommunityAndTypes
 * and setRoomNames are public steps for filling the form: choose the community and room types in
 * two bottom sheets, then name rooms in the normal and shared-house lists. The first test saves a
 * normal house 201 and a shared house 301 and checks the saved rooms, one RoomChangedEvent and a
 * RESULT_OK finish. The second checks the tip shown with no shop, and that leaving after a change
 * asks first and saves nothing.
 */
package com.tuya.apartment.shop_house_manager.room.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.RoomTestSupport;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.RoomChangedEvent;

@RunWith(RobolectricTestRunner.class)
public class AddRoomActivityTest {

    /** Picks community c1 and the room types in the two bottom sheets. */
    public static void pickCommunityAndTypes(Activity activity, boolean normal, boolean shared) {
        // The community sheet loads its list asynchronously, so idle runs before reading it.
        activity.findViewById(R.id.ll_community).performClick();
        idle();
        Dialog communities = ShadowDialog.getLatestDialog();
        RecyclerView list = communities.findViewById(R.id.rlv_community_list);
        layout(list);
        assertEquals("Block A", ((TextView) list.getChildAt(0)).getText().toString());
        // Picking a community closes the sheet.
        list.getChildAt(0).performClick();
        assertFalse(communities.isShowing());

        activity.findViewById(R.id.ll_room_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        // The type sheet's confirm stays disabled until at least one type is picked.
        assertFalse(types.findViewById(R.id.tv_confirm).isEnabled());
        if (normal) {
            types.findViewById(R.id.rl_normal).performClick();
        }
        if (shared) {
            types.findViewById(R.id.rl_public).performClick();
        }
        types.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Sets names on the first rows in order. More names than laid-out rows fails on a null child.
     */
    public static void setRoomNames(RecyclerView list, String... names) {
        layout(list);
        for (int i = 0; i < names.length; i++) {
            ((EditText) list.getChildAt(i).findViewById(R.id.et_room_name)).setText(names[i]);
        }
    }

    @Test
    public void savesAHouseWithItsRoomsAndASharedHouse() {
        RoomTestSupport.putShop();
        final List<String> events = new ArrayList<>();
        // The subscriber is a plain object whose onEvent method records each event's community id.
        // The test expects exactly one event, for c1.
        TuyaSdk.getEventBus().register(new Object() {
            public void onEvent(RoomChangedEvent event) {
                events.add(event.getCommunityId());
            }
        });
        AddRoomActivity activity = RoomTestSupport.openRoute("merchant_add_room", new Bundle());
        pickCommunityAndTypes(activity, true, true);
        assertEquals("North shop/Block A", ((TextView) activity.findViewById(R.id.tv_select_community)).getText().toString());
        // The types are listed shared first and joined with "、".
        assertEquals("Shared house、Normal house", ((TextView) activity.findViewById(R.id.tv_select_room_type)).getText().toString());

        ((EditText) activity.findViewById(R.id.cet_house_num)).setText(" 201 ");
        // Adds a second normal row, so the list holds the two names set next.
        activity.findViewById(R.id.tv_add_normal_room).performClick();
        setRoomNames((RecyclerView) activity.findViewById(R.id.nlv_normal_rooms), "Room A", "Room B");
        RecyclerView shared = activity.findViewById(R.id.nlv_public_rooms);
        layout(shared);
        // Row 0 is the shared-house group. It has its own house number field and an ll_rooms
        // container whose first room is named "Lounge".
        View group = shared.getChildAt(0);
        ((EditText) group.findViewById(R.id.et_house_num)).setText("301");
        View rooms = group.findViewById(R.id.ll_rooms);
        ((EditText) rooms.findViewById(R.id.et_room_name)).setText("Lounge");
        // the group's second room is removed, its third named
        ((android.view.ViewGroup) rooms).getChildAt(1).findViewById(R.id.tv_delete_room).performClick();
        // Layout runs again after the delete, so the group is read from its rebuilt row, which now
        // has 2 rooms. The one at index 1 is the former third room.
        layout(shared);
        rooms = shared.getChildAt(0).findViewById(R.id.ll_rooms);
        assertEquals(2, ((android.view.ViewGroup) rooms).getChildCount());
        ((EditText) ((android.view.ViewGroup) rooms).getChildAt(1).findViewById(R.id.et_room_name)).setText("Room C");

        // tv_right_color saves the form.
        activity.findViewById(R.id.tv_right_color).performClick();
        idle();

        List<String> saved = new ArrayList<>();
        for (JSONObject room : Cloud.get().table("rooms").values()) {
            // Each room is summarised as house number, name, roomType and homeId. " 201 " is
            // expected back as "201", and the shared house's first room is expected to have
            // roomType 5.
            saved.add(room.getString("roomSourceNo") + " " + room.getString("room") + " " + room.getIntValue("roomType") + " " + room.getString("homeId"));
        }
        assertEquals("[301 Lounge 5 c1, 301 Room C 0 c1, 201 Room A 0 c1, 201 Room B 0 c1]", saved.toString());
        assertEquals("[c1]", events.toString());
        assertTrue(activity.isFinishing());
        // The screen both finishes and sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void noCommunityGivesATipAndLeavingAfterAChangeAsksFirst() {
        // No shop or community is in the Cloud, so picking a community only shows a tip.
        AddRoomActivity activity = RoomTestSupport.openRoute("merchant_add_room", new Bundle());
        activity.findViewById(R.id.ll_community).performClick();
        idle();
        assertEquals("Add a shop and its communities first", ShadowToast.getTextOfLatestToast());

        // Picking a type counts as a change, so cancelling shows a confirm dialog and the screen
        // stays open until its positive button is pressed.
        activity.findViewById(R.id.ll_room_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.rl_normal).performClick();
        types.findViewById(R.id.tv_confirm).performClick();
        activity.findViewById(R.id.tv_cancel).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(Cloud.get().table("rooms").isEmpty());
    }
}
