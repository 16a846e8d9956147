/*
 * Opens the room info screen from a room detail, checks its menu rows, then renames the room
 * through the rename screen against the in-memory Cloud tables. The menu helper flattens the info
 * list into one "title=value; " string, so a whole menu can be compared in one assertion. The
 * rename screen's result has to be handed back to the info activity by hand with receiveResult,
 * because Robolectric does not deliver it. Only after that does the menu show the new name.
 */
package com.tuya.apartment.shop_house_manager.room.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.idle;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.layout;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.putRoom;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApartmentRoomInfoActivityTest {

    /** The menu's rows as "title=value". */
    private static String menu(Activity info) {
        RecyclerView list = info.findViewById(R.id.rlv_menu);
        // The rows are read from the list's laid-out children, so the list is laid out first;
        // before layout it may have no children to read.
        layout(list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_menu_title);
            // Children with no title view add nothing, so only real menu rows appear in the
            // string.
            if (title != null) {
                rows.append(title.getText()).append('=').append(((TextView) list.getChildAt(i).findViewById(R.id.tv_menu_value)).getText()).append("; ");
            }
        }
        return rows.toString();
    }

    @Test
    public void renamesTheRoomFromItsInfo() {
        ApartmentRoomDetailActivity detail = ApartmentRoomDetailActivityTest.open();
        // A second room named "Room B" is stored so that renaming "Room A" to that name hits the
        // duplicate-name check.
        putRoom("r2", "Room B", 0);
        detail.findViewById(R.id.cv_item_room).performClick();
        ApartmentRoomInfoActivity info = startNext(detail);
        assertEquals("House number=101; Room name=Room A; Shop/community=North shop/Block A; Address=Park Road; ", menu(info));

        RecyclerView list = info.findViewById(R.id.rlv_menu);
        // Child 2 of the menu opens the rename screen, which starts prefilled with the current
        // name.
        list.getChildAt(2).performClick();
        ApartmentRoomRenameActivity rename = startNext(info);
        EditText input = rename.findViewById(R.id.et_rename);
        assertEquals("Room A", input.getText().toString());
        input.setText("Room B");
        View save = rename.findViewById(R.id.tv_right_color);
        save.performClick();
        idle();
        assertEquals("This room name already exists", ShadowToast.getTextOfLatestToast());

        // Surrounding spaces are trimmed before saving, so " Study " is stored as "Study" on room
        // r1.
        input.setText(" Study ");
        save.performClick();
        idle();
        assertEquals("Study", Cloud.get().table("rooms").get("r1").getString("room"));
        assertTrue(rename.isFinishing());
        // The rename screen's result code and intent are replayed into the info activity, which
        // then reloads its menu with the new name.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent,
                shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertTrue(menu(info).contains("Room name=Study"));
    }
}
