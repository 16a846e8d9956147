/*
 * Seeds 25 check-ins of one room and checks the record list screen. It covers the tab strip and
 * the initial tab, paged loading of the running records, and the tab of abnormal records. It also
 * covers the single-tab mode chosen by a record type. page() switches the pager, drains queued
 * work and lays out the chosen page's list, so callers can read rows straight after it.
 */
package com.tuya.smart.manager.checkin.record.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.openRoute;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.putRoom;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.row;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApartmentCheckInRecordActivityTest {

    /** 24 check-ins of room 101-Room A still running (g1..g24, each of one person) and one overdue. */
    public static void putRecords() {
        putRoom("r1", "Room A", 0);
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 25; i++) {
            JSONArray persons = new JSONArray();
            persons.add(row("personId", "p" + i, "name", "Tenant " + i));
            // i == 25 gives an endTime of now - 1000 ms while the others end a day ahead. Every
            // record keeps recordStatus 1, so the overdue one differs only by its end time.
            Cloud.get().table("auths").put("g" + i, row("groupAuthId", "g" + i, "roomId", "r1", "recordStatus", 1,
                    "startTime", now - 86400000L, "endTime", i == 25 ? now - 1000 : now + 86400000L, "person", persons));
        }
    }

    static RecyclerView page(ApartmentCheckInRecordActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        idle();
        layout(activity.getWindow().getDecorView());
        // The page's view is reached through the adapter item for that position, so it must
        // already exist after the steps above; a null view would throw here.
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.rv_records);
        layout(list);
        return list;
    }

    @Test
    public void listsRecordsAPageAtATimeAndTheAbnormalOnes() {
        putRecords();
        Bundle bundle = new Bundle();
        // merchant_current_tab picks the tab shown on open, checked as 1 just below.
        bundle.putInt("merchant_current_tab", 1);
        ApartmentCheckInRecordActivity activity = openRoute("merchant_check_in_record", bundle);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_pagertab).getVisibility());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());

        RecyclerView records = page(activity, 0);
        // The first load returns 20 of the 25 records.
        assertEquals(20, records.getAdapter().getItemCount());
        // The first row shows the 25th seeded record, together with the room label built from
        // source number and name.
        assertEquals("Tenant 25", ((TextView) records.getChildAt(0).findViewById(R.id.tv_person_names)).getText().toString());
        assertEquals("101-Room A", ((TextView) records.getChildAt(0).findViewById(R.id.tv_room_name)).getText().toString());
        ((SwipeToLoadLayout) records.getParent()).setLoadingMore(true);
        idle();
        assertEquals(25, records.getAdapter().getItemCount());

        RecyclerView abnormal = page(activity, 1);
        // Only the record past its end time is on the abnormal tab, and it is labelled Overdue,
        // though its stored status matches the others.
        assertEquals(1, abnormal.getAdapter().getItemCount());
        assertEquals("Overdue", ((TextView) abnormal.getChildAt(0).findViewById(R.id.tv_record_status)).getText().toString());
    }

    @Test
    public void aRecordTypeShowsOneTabAndTheEmptyItem() {
        putRecords();
        Bundle bundle = new Bundle();
        // A record type in the Bundle hides the tab strip and titles the screen after that type; 3
        // gives Checked out.
        bundle.putInt("merchant_record_type", 3);
        ApartmentCheckInRecordActivity activity = openRoute("merchant_check_in_record", bundle);

        assertEquals(View.GONE, activity.findViewById(R.id.rl_pagertab).getVisibility());
        assertEquals("Checked out", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView records = page(activity, 0);
        // None of the seeded records is checked out, so the adapter holds one empty-state item
        // rather than none.
        assertEquals(1, records.getAdapter().getItemCount());
        assertEquals("No check-in records", ((TextView) records.getChildAt(0).findViewById(R.id.tv_empty)).getText().toString());
    }
}
