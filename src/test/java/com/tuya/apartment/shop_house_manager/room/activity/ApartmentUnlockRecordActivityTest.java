/*
 * Opens the unlock records for the first device of a room and pages through the Cloud
 * "unlock_records" table with the swipe layout. With no records the empty view shows. After 25
 * records are stored, a refresh loads 20 of them, one load-more brings the count to 25, and a
 * further load-more adds nothing and shows the "No more data" toast. The counts 20 and 25 show
 * that the first page holds 20 rows and the second holds the remaining 5.
 */
package com.tuya.apartment.shop_house_manager.room.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.row;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApartmentUnlockRecordActivityTest {

    @Test
    public void pagesTheLockRecordsFromEmptyToNoMoreData() {
        ApartmentRoomDetailActivity detail = ApartmentRoomDetailActivityTest.open();
        RecyclerView devices = detail.findViewById(R.id.recycl_device_list);
        layout(devices);
        // The first device row opens the records screen; no records exist yet, so it starts on the
        // empty view.
        devices.getChildAt(0).performClick();
        ApartmentUnlockRecordActivity records = startNext(detail);
        assertTrue(records.findViewById(R.id.empty_view).isShown());

        for (int i = 1; i <= 25; i++) {
            // Stores records u1 to u25 for device d1 with times 1000 to 25000 ms; unlockType 7 is
            // what the list shows as "Door card".
            Cloud.get().table("unlock_records").put("u" + i, row("devId", "d1", "time", 1000L * i, "userName", "Ann", "unlockType", 7));
        }
        SwipeToLoadLayout swipe = records.findViewById(R.id.swipe_layout_container);
        swipe.setRefreshing(true);
        idle();
        assertFalse(records.findViewById(R.id.empty_view).isShown());
        // The records list is the swipe layout's second child.
        RecyclerView list = (RecyclerView) swipe.getChildAt(1);
        assertEquals(20, list.getAdapter().getItemCount());
        layout(list);
        // Row 0 joins its type label and user name, giving "Door card Ann".
        assertEquals("Door card Ann", ((TextView) list.getChildAt(0).findViewById(R.id.tv_record_type)).getText() + " "
                + ((TextView) list.getChildAt(0).findViewById(R.id.tv_record_name)).getText());

        swipe.setLoadingMore(true);
        idle();
        assertEquals(25, list.getAdapter().getItemCount());
        // This load-more finds nothing past record 25, so the count stays at 25 and only the toast
        // changes.
        swipe.setLoadingMore(true);
        idle();
        assertEquals("No more data", ShadowToast.getTextOfLatestToast());
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
