/*
 * Tests SelectRoomActivity as a room picker. The shop fixture from HousingResourcesFragmentTest is
 * seeded, and the picker is started with a date range and an action type. The tests then check
 * which rooms appear, what a tap starts and when the picker closes. Views are found by their text
 * through findText, and the fixture's idle drains pending work on the given root before each
 * lookup.
 */
package com.tuya.smart.manager.homepage.activity;

import static com.tuya.apartment.house.manager.houseresources.HousingResourcesFragmentTest.findText;
import static com.tuya.apartment.house.manager.houseresources.HousingResourcesFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tuya.apartment.house.manager.houseresources.HousingResourcesFragmentTest;
import com.tuya.smart.manager.addtenant.activity.ApartmentAddTenantActivity;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;

import unnamed.ActivityCloseEvent;

@RunWith(RobolectricTestRunner.class)
public class SelectRoomActivityTest {

    /**
     * The date range runs from three days before now (3 * 86400000 ms) to now. Date is
     * Serializable, so both extras travel as Serializable values next to the caller's action type.
     */
    public static Intent pick(Class<? extends Activity> picker, int actionType) {
        return new Intent(RuntimeEnvironment.getApplication(), picker)
                .putExtra("merchant_date_start", new Date(System.currentTimeMillis() - 86400000L * 3))
                .putExtra("merchant_date_end", new Date())
                .putExtra("merchant_action_type", actionType);
    }

    @Test
    public void checkInPickerListsTheEmptyRoomsAndClosesWhenTheRoomReturnsOk() {
        HousingResourcesFragmentTest.putShop();
        SelectRoomActivity activity = Robolectric.buildActivity(SelectRoomActivity.class,
                pick(SelectRoomActivity.class, 777)).setup().get();
        View root = activity.getWindow().getDecorView();
        idle(root);

        assertNull(findText(root, "Room B"));
        ((View) findText(root, "Room A").getParent()).performClick();
        // Clicking the text's parent row starts the add-tenant screen for result with room id r2
        // and a start time taken from the launch intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ApartmentAddTenantActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("r2", started.intent.getStringExtra("merchant_room_id"));
        // A start time below now minus two days shows it came from the three-day-old start date,
        // not from the current time.
        assertTrue(started.intent.getLongExtra("merchant_start_time", 0) < System.currentTimeMillis() - 86400000L * 2);
        // Returning RESULT_OK from the add-tenant screen finishes the picker.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickerRefreshesOnPullAndClosesOnTheCloseEvent() {
        SelectRoomActivity activity = Robolectric.buildActivity(SelectRoomActivity.class,
                pick(SelectRoomActivity.class, 666)).setup().get();
        View root = activity.getWindow().getDecorView();
        idle(root);
        // With nothing seeded, the picker shows the add-shop prompt.
        assertNotNull(findText(root, "Add shop"));

        // The shop is seeded after launch and only shows once the refresh flag is set. With action
        // type 666, Room B appears and Room A does not, the reverse of the 777 case.
        HousingResourcesFragmentTest.putShop();
        ((com.tuya.smart.uispecs.component.SwipeToLoadLayout) activity.findViewById(unnamed.R.id.fg_swipe_layout_container)).setRefreshing(true);
        idle(root);
        assertNotNull(findText(root, "Room B"));
        assertNull(findText(root, "Room A"));

        // An ActivityCloseEvent on the SDK event bus finishes the picker once the main looper runs
        // the delivery.
        TuyaSdk.getEventBus().post(new ActivityCloseEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
