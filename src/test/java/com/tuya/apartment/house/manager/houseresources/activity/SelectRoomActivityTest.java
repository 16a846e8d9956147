/*
 * Checks that SelectRoomActivity, started from the intent that pick builds for action type 555,
 * lists only some of the rooms that putShop seeds and finishes when a close event is posted on the
 * SDK event bus. putShop runs before the activity is built so the data is in place when setup
 * creates the screen, and the findText and idle helpers come from HousingResourcesFragmentTest.
 */
package com.tuya.apartment.house.manager.houseresources.activity;

import static com.tuya.apartment.house.manager.houseresources.HousingResourcesFragmentTest.findText;
import static com.tuya.apartment.house.manager.houseresources.HousingResourcesFragmentTest.idle;
import static com.tuya.smart.manager.homepage.activity.SelectRoomActivityTest.pick;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tuya.apartment.house.manager.houseresources.HousingResourcesFragmentTest;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityCloseEvent;

@RunWith(RobolectricTestRunner.class)
public class SelectRoomActivityTest {

    @Test
    public void twinPickerStartedByItsIntentListsTheLetRoomsAndClosesOnTheCloseEvent() {
        HousingResourcesFragmentTest.putShop();
        SelectRoomActivity activity = Robolectric.buildActivity(SelectRoomActivity.class,
                pick(SelectRoomActivity.class, 555)).setup().get();
        View root = activity.getWindow().getDecorView();
        idle(root);

        // With action type 555, Room B is listed, but Room A from the same seeded shop is left
        // out.
        assertNotNull(findText(root, "Room B"));
        assertNull(findText(root, "Room A"));
        TuyaSdk.getEventBus().post(new ActivityCloseEvent());
        // Idling the main looper delivers the posted event before the check, so isFinishing can
        // see the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
