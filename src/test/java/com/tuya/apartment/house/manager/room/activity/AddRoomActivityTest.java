/*
 * Saves a house through AddRoomActivity. It picks a community and types with a helper from the
 * shop_house_manager test, types house number 202 and one room name, then taps the title's right
 * button. It checks that exactly one row reaches the rooms table with that number and that the
 * screen closes.
 */
package com.tuya.apartment.house.manager.room.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.shop_house_manager.RoomTestSupport;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

import static com.tuya.apartment.shop_house_manager.room.activity.AddRoomActivityTest.pickCommunityAndTypes;
import static com.tuya.apartment.shop_house_manager.room.activity.AddRoomActivityTest.setRoomNames;

@RunWith(RobolectricTestRunner.class)
public class AddRoomActivityTest {

    @Test
    public void theTwinSavesAHouseThroughTheSamePresenter() {
        RoomTestSupport.putShop();
        AddRoomActivity activity = Robolectric.buildActivity(AddRoomActivity.class).setup().get();
        pickCommunityAndTypes(activity, true, false);
        // The community label joins the shop name and the community name with a slash.
        assertEquals("North shop/Block A", ((TextView) activity.findViewById(R.id.tv_select_community)).getText().toString());
        ((EditText) activity.findViewById(R.id.cet_house_num)).setText("202");
        setRoomNames((RecyclerView) activity.findViewById(R.id.nlv_normal_rooms), "Room A");

        activity.findViewById(R.id.tv_right_color).performClick();
        // Idling lets the save run to completion before the rooms table is read.
        idle();

        // The first value is read without a key; the size check below proves it is the only row,
        // so iteration order cannot change the result.
        assertEquals("202", Cloud.get().table("rooms").values().iterator().next().getString("roomSourceNo"));
        assertEquals(1, Cloud.get().table("rooms").size());
        assertTrue(activity.isFinishing());
    }
}
