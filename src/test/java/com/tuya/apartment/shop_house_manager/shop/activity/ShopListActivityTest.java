/*
 * Checks the shop list from empty to filled. With no shops the empty view shows, and the add
 * button starts AddShopActivity. When that form returns RESULT_OK, the list reloads from Cloud.
 * Each row shows a one-letter tag, the name, address, room count and community count, and a blank
 * name gets an empty tag. The menu icon starts the add form, and a row click starts
 * ShopDetailActivity with that shop's id.
 */
package com.tuya.apartment.shop_house_manager.shop.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.putRoom;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.RoomTestSupport;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {

    @Test
    public void listsTheCloudsShopsAndOpensAddAndDetail() {
        ShopListActivity list = RoomTestSupport.openRoute("merchant_shop_list", new android.os.Bundle());
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_list_empty).getVisibility());
        list.findViewById(R.id.tv_add_shop).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddShopActivity.class.getName(), add.getComponent().getClassName());

        // the form saved a shop: the list reloads on the result
        ShopTestSupport.putShop();
        putRoom("r1", "Room 1", 0);
        // Shop s2's name is a single space, which leaves its tag empty.
        Cloud.get().table("shops").put("s2", RoomTestSupport.row("shopId", "s2", "shopName", " "));
        // Replaying RESULT_OK for the add intent triggers the reload; the shops were stored before
        // it, so they appear.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        idle();
        assertEquals(View.GONE, list.findViewById(R.id.rl_list_empty).getVisibility());
        RecyclerView rows = list.findViewById(R.id.rlv_shop_list);
        layout(rows);
        View row = rows.getChildAt(0);
        // The tag is the first letter of "North shop".
        assertEquals("N", text(row, R.id.tv_shop_tag));
        assertEquals("North shop", text(row, R.id.tv_shop_name));
        assertEquals("Zhejiang Hangzhou Xihu District", text(row, R.id.tv_shop_address));
        // The counts come from room r1 and community c1.
        assertEquals("1 rooms", text(row, R.id.tv_room_count));
        assertEquals("1 communities", text(row, R.id.tv_community_count));
        assertEquals("", text(rows.getChildAt(1), R.id.tv_shop_tag));

        list.findViewById(R.id.iv_menu_second).performClick();
        assertEquals(AddShopActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("s1", detail.getStringExtra("merchant_shop_id"));
    }
}
