/*
 * Drives the home tab under Robolectric, using the shop that putShop places. It picks a check-in
 * period in two date dialogs, then chooses a room in SelectRoomActivity. It fills the tenant's
 * name and mobile in ApartmentAddTenantActivity and saves. Finally it reads the saved row for room
 * r2 from the in-process Cloud's auths table. That row must run from midnight of the first day to
 * the last millisecond of the last day.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tuya.apartment.house.manager.houseresources.HousingResourcesFragmentTest;
import com.tuya.apartment.shop_house_manager.RoomTestSupport;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.manager.addtenant.activity.ApartmentAddTenantActivity;
import com.tuya.smart.manager.homepage.activity.SelectRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import apartment.tuya.com.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeTabChecksInForTheChosenPeriod() {
        HousingResourcesFragmentTest.putShop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        HousingResourcesFragmentTest.idle(root);
        assertNotNull(HousingResourcesFragmentTest.findText(root, "Home"));

        // a three-day period: today, then the day after tomorrow
        HousingResourcesFragmentTest.findText(root, "Check in").performClick();
        Calendar day = Calendar.getInstance();
        // clear zeroes every field, so after set the calendar holds local midnight of today and
        // start is that instant. Without clear, the current time of day would leak into start.
        day.clear();
        Calendar today = Calendar.getInstance();
        day.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        long start = day.getTimeInMillis();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first dialog is confirmed with its preset date, so the start assert holds only if it
        // opens at today. Idling lets the app react and open the second dialog.
        RoomTestSupport.idle();
        // day now holds midnight two days on, so the 10th becomes the 12th and the period covers
        // three days counting today.
        day.add(Calendar.DAY_OF_MONTH, 2);
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        end.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RoomTestSupport.idle();

        SelectRoomActivity picker = RoomTestSupport.startNext(activity);
        View pickerRoot = picker.getWindow().getDecorView();
        HousingResourcesFragmentTest.idle(pickerRoot);
        ((View) HousingResourcesFragmentTest.findText(pickerRoot, "Room A").getParent()).performClick();
        ApartmentAddTenantActivity add = RoomTestSupport.startNext(picker);
        ((EditText) add.findViewById(R.id.cet_tenant_name)).setText("Ann");
        ((EditText) add.findViewById(R.id.cet_tenant_mobile)).setText("13800000000");
        add.findViewById(R.id.tv_right_color).performClick();
        RoomTestSupport.idle();

        JSONObject auth = Cloud.get().table("auths").values().stream()
                .filter(row -> "r2".equals(row.getString("roomId"))).findFirst().get();
        assertEquals(start, auth.getLongValue("startTime"));
        // 86399999 ms is one day less a millisecond (24 × 3600 × 1000 − 1), so the expected end is
        // 23:59:59.999 on the last day.
        assertEquals(day.getTimeInMillis() + 86399999L, auth.getLongValue("endTime"));
    }
}
