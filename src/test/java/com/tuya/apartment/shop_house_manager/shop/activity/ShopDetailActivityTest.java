/*
 * Seeds shop s1 with community c1 and two rooms in different houses. Room r1 comes from putRoom,
 * and room p2, "Lounge", has roomType 5 in house h2 numbered 102. The test then opens the shop
 * list and the shop's detail. The header shows name, manager/phone, address and counts. The
 * community list is flat: a header row for each community is followed by its house rows. Clicking
 * a header collapses or expands its houses. Clicking a house starts HouseRoomManagerActivity, and
 * the right button starts AddRoomActivity.
 */
package com.tuya.apartment.shop_house_manager.shop.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.putRoom;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.row;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.RoomTestSupport;
import com.tuya.apartment.shop_house_manager.house.activity.HouseRoomManagerActivity;
import com.tuya.apartment.shop_house_manager.room.activity.AddRoomActivity;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    @Test
    public void showsTheShopAndItsCommunitiesHousesAndOpensThem() {
        ShopTestSupport.putShop();
        putRoom("r1", "Room 1", 0);
        Cloud.get().table("rooms").put("p2", row("roomId", "p2", "room", "Lounge", "roomType", 5,
                "roomSourceId", "h2", "roomSourceNo", "102", "homeId", "c1"));
        ShopListActivity list = RoomTestSupport.openRoute("merchant_shop_list", new android.os.Bundle());
        RecyclerView shops = list.findViewById(R.id.rlv_shop_list);
        layout(shops);
        shops.getChildAt(0).performClick();
        ShopDetailActivity detail = RoomTestSupport.startNext(list);

        assertEquals("North shop", text(detail.getWindow().getDecorView(), R.id.tv_shop_name));
        // Manager name and phone are joined with "/".
        assertEquals("Ann/123", text(detail.getWindow().getDecorView(), R.id.tv_shop_manager));
        assertEquals("Zhejiang Hangzhou Xihu District", text(detail.getWindow().getDecorView(), R.id.tv_shop_address));
        assertEquals("2 rooms", text(detail.getWindow().getDecorView(), R.id.tv_room_count));
        assertEquals("1 communities", text(detail.getWindow().getDecorView(), R.id.tv_community_count));
        RecyclerView communities = detail.findViewById(R.id.rv_community_list);
        layout(communities);
        // The header joins block and address with "-" and shows 2 in brackets, one for each seeded
        // room, each in its own house.
        assertEquals("Block A-Zhejiang Hangzhou Xihu District(2)", text(communities.getChildAt(0), R.id.tv_community_name));
        // House rows follow their community header, and house 102 comes before house 101.
        assertEquals("102", text(communities.getChildAt(1), R.id.tv_house_num));
        assertEquals(detail.getString(R.string.am_room_with_public), text(communities.getChildAt(1), R.id.tv_house_type));
        assertEquals("101", text(communities.getChildAt(2), R.id.tv_house_num));

        communities.getChildAt(0).performClick();
        // Clicking the header collapses the community, which leaves only the header row in the
        // adapter.
        assertEquals(1, communities.getAdapter().getItemCount());
        layout(communities);
        // A second click expands it again; the list is laid out again before its children are
        // read.
        communities.getChildAt(0).performClick();
        layout(communities);
        // Child 2 is house 101 of room r1; its intent carries the home id c1 and the grouped rooms
        // with roomSourceId h1.
        communities.getChildAt(2).performClick();
        Intent house = shadowOf(detail).getNextStartedActivity();
        assertEquals(HouseRoomManagerActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("c1", house.getStringExtra("merchant_home_id"));
        assertEquals("h1", ((GroupRoomsBean) house.getSerializableExtra("community_house_rooms")).getRoomSourceId());

        detail.findViewById(R.id.tv_right_color).performClick();
        // The right button starts AddRoomActivity.
        assertEquals(AddRoomActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Idling drains any work still queued after the activity starts.
        idle();
    }
}
