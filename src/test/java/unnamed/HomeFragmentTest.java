package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tuya.apartment.house.manager.houseresources.HousingResourcesFragmentTest;
import com.tuya.smart.manager.homepage.activity.SelectRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import apartment.tuya.com.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeTabOpensTheRoomPickerForTodayWithTheAction() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        HousingResourcesFragmentTest.idle(root);
        assertNotNull(HousingResourcesFragmentTest.findText(root, "Home"));

        HousingResourcesFragmentTest.findText(root, "Check in").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectRoomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(777, started.getIntExtra("merchant_action_type", -1));
        assertEquals(true, DateUtils.isToday((Date) started.getSerializableExtra("merchant_date_start")));
        assertEquals(true, DateUtils.isToday((Date) started.getSerializableExtra("merchant_date_end")));
    }
}
