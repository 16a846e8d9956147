/*
 * Tests of HouseRoomManagerActivity. open builds the house as the shop detail screen passes it, a
 * GroupRoomsBean with child rooms in intent extras, and writes the same rooms into the Cloud
 * table. Dialogs are answered through answer, which fills the input, presses the positive button
 * and idles. roomName lays the list out before reading a row, because rows exist only after
 * layout. The tests cover editing the house number, adding and renaming rooms, the rules for
 * deleting rooms and the house, and closing when the house extra is missing.
 */
package com.tuya.apartment.shop_house_manager.house.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.inputOf;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.putRoom;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.RoomTestSupport;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HouseRoomManagerActivityTest {

    /** Opens house 101 of community c1 as the shop detail does, with the rooms in the cloud. */
    private static HouseRoomManagerActivity open(int houseType, String... roomIds) {
        RoomTestSupport.putShop();
        GroupRoomsBean house = new GroupRoomsBean();
        house.setRoomSourceNo("101");
        house.setRoomSourceId("h1");
        house.setRoomType(houseType);
        List<RoomItemBean> rooms = new ArrayList<>();
        for (String id : roomIds) {
            RoomItemBean room = new RoomItemBean(0);
            room.setRoomId(id);
            room.setRoom("Room " + id);
            rooms.add(room);
            putRoom(id, "Room " + id, 0);
        }
        // House type 5 is the shared-house case: the house carries its own room "p", "Lounge",
        // stored with roomType 5.
        if (houseType == 5) {
            house.setRoomId("p");
            house.setRoom("Lounge");
            putRoom("p", "Lounge", 5);
        }
        house.setSonRooms(rooms);
        Intent intent = new Intent().putExtra("community_name", "Block A").putExtra("community_house_rooms", house)
                .putExtra("merchant_home_id", "c1");
        return Robolectric.buildActivity(HouseRoomManagerActivity.class, intent).setup().get();
    }

    private static void answer(String text) {
        answer((AlertDialog) ShadowDialog.getLatestDialog(), text);
    }

    /**
     * null leaves the input as it is, for confirm-only dialogs. idle lets the callback of the
     * Cloud call finish.
     */
    private static void answer(AlertDialog dialog, String text) {
        if (text != null) {
            inputOf(dialog).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The list is laid out on every call so its children match the latest adapter data.
     */
    private static String roomName(RecyclerView list, int index) {
        layout(list);
        return ((TextView) list.getChildAt(index).findViewById(R.id.tv_room_name)).getText().toString();
    }

    @Test
    public void editsTheHouseNumberAddsAndRenamesRooms() {
        HouseRoomManagerActivity activity = open(0, "a", "b");
        assertEquals("Community：Block A", ((TextView) activity.findViewById(R.id.tv_community)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.nlv_normal_rooms);

        // Changing the house number must update every room of the house; room b is checked.
        activity.findViewById(R.id.iv_edit).performClick();
        answer("102");
        assertEquals("102", ((TextView) activity.findViewById(R.id.tv_house_num)).getText().toString());
        assertEquals("102", Cloud.get().table("rooms").get("b").getString("roomSourceNo"));

        activity.findViewById(R.id.tv_add_normal_room).performClick();
        // The added room is saved as a third row and shown last, at index 2.
        answer("Room c");
        assertEquals(3, Cloud.get().table("rooms").size());
        assertEquals("Room c", roomName(list, 2));

        list.getChildAt(0).findViewById(R.id.tv_rename).performClick();
        // The same rename dialog is answered twice, so it is still open after the first answer.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // A name that another room already has is refused, so room a keeps "Room a".
        answer(rename, "Room b");
        assertEquals("Room a", Cloud.get().table("rooms").get("a").getString("room"));
        answer(rename, "Study");
        assertEquals("Study", Cloud.get().table("rooms").get("a").getString("room"));
        // The list shows the new name only after at least 2 seconds of delayed work have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Study", roomName(list, 0));
    }

    @Test
    public void deletesRoomsByTheRulesThenTheHouse() {
        // House type 5 with rooms a and b. The auth on room a is active, with endTime
        // Long.MAX_VALUE, so room a has a tenant.
        HouseRoomManagerActivity activity = open(5, "a", "b");
        Cloud.get().table("auths").put("g1", row("groupAuthId", "g1", "roomId", "a", "recordStatus", 1, "endTime", Long.MAX_VALUE));
        RecyclerView list = activity.findViewById(R.id.nlv_normal_rooms);
        // The public room "Lounge" comes first in the list, followed by a and b.
        assertEquals("Lounge", roomName(list, 0));

        // the public room goes last; a room with a tenant stays
        list.getChildAt(0).findViewById(R.id.tv_delete_room).performClick();
        assertEquals("Delete the rooms of this shared house first.", messageOf(ShadowDialog.getLatestDialog()));
        // Row 1 is room a, which has the tenant, so it is refused after the lookup.
        list.getChildAt(1).findViewById(R.id.tv_delete_room).performClick();
        idle();
        assertTrue(messageOf(ShadowDialog.getLatestDialog()).startsWith("Check out the tenants"));

        // Row 2 is room b, which has no tenant. Its confirm dialog takes no input, and the list
        // drops from 3 items to 2.
        list.getChildAt(2).findViewById(R.id.tv_delete_room).performClick();
        idle();
        answer(null);
        assertFalse(Cloud.get().table("rooms").containsKey("b"));
        assertEquals(2, list.getAdapter().getItemCount());

        // Once the auths are cleared no room has a tenant, so the whole house can be deleted.
        Cloud.get().table("auths").clear();
        activity.findViewById(R.id.ll_delete_shop).performClick();
        idle();
        answer(null);
        // The rooms and the finish are checked only after at least one second of delayed work has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Cloud.get().table("rooms").isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithoutItsHouse() {
        // Without the house extra the screen finishes at once.
        assertTrue(Robolectric.buildActivity(HouseRoomManagerActivity.class).setup().get().isFinishing());
    }

    /**
     * Reads the message TextView of a platform AlertDialog.
     */
    private static String messageOf(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
