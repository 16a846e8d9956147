/*
 * Follows a name change from the check-in record list, through the detail screen, into
 * ChangePersonInfoActivity. It then checks three places where the new name must appear: the Cloud
 * auths table, the editor's activity result and the record list that is still open. The seeding
 * and navigation helpers come from ApartmentCheckInDetailActivityTest. The records activity
 * created first is kept, so the last check reads the same list instance after the edit.
 */
package com.tuya.smart.manager.checkin.detail.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.startNext;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.text;
import static com.tuya.smart.manager.checkin.detail.activity.ApartmentCheckInDetailActivityTest.personPage;
import static com.tuya.smart.manager.checkin.detail.activity.ApartmentCheckInDetailActivityTest.putCheckIn;
import static com.tuya.smart.manager.checkin.detail.activity.ApartmentCheckInDetailActivityTest.tapFirstRecord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.checkin.record.activity.ApartmentCheckInRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePersonInfoActivityTest {

    @Test
    public void aNewNameReachesTheCloudAndTheRecords() {
        putCheckIn(1);
        ApartmentCheckInRecordActivity records = tapFirstRecord();
        ApartmentCheckInDetailActivity detail = startNext(records);
        // Clicking the name row on the first person's page opens the editor.
        personPage(detail, 0).findViewById(R.id.ll_person_name).performClick();
        ChangePersonInfoActivity change = startNext(detail);

        EditText name = change.findViewById(R.id.cet_tenant_name);
        assertEquals("Ann", name.getText().toString());
        // Save is enabled for the prefilled name and disabled for input of spaces only, so
        // whitespace counts as empty.
        assertTrue(change.findViewById(R.id.tv_right_color).isEnabled());
        name.setText("  ");
        assertFalse(change.findViewById(R.id.tv_right_color).isEnabled());
        name.setText("Carol");
        change.findViewById(R.id.tv_right_color).performClick();
        idle();

        // The new name is written on person index 0 of group g1, the person whose page was opened.
        assertEquals("Carol", Cloud.get().table("auths").get("g1").getJSONArray("person").getJSONObject(0).getString("name"));
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // The result carries the new name under merchant_person_name for the screen that started
        // the editor.
        assertEquals("Carol", shadowOf(change).getResultIntent().getStringExtra("merchant_person_name"));
        assertTrue(change.isFinishing());
        // The list is laid out again so its first row shows the refreshed record, with person
        // names joined by a comma and a space.
        RecyclerView list = records.findViewById(R.id.rv_records);
        layout(list);
        assertEquals("Carol, Bob", text(list.getChildAt(0), R.id.tv_person_names));
    }
}
