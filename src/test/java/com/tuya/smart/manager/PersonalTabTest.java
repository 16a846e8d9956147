/*
 * Drives the merchant app's main screen under Robolectric to check the personal tab. A nickname is
 * written into the Cloud user record before the activity is built. The test then switches to the
 * last tab and drains the main looper. After that it reads the header texts and the menu list from
 * the same activity and taps one menu row. The started activity is checked through the recorded
 * intent, so the target screen itself is never created.
 */
package com.tuya.smart.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.personalcenter.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apartment.tuya.com.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    @Test
    public void meTabShowsTheMerchantAndItsMenu() {
        // The user record is filled before setup, so it is already present when the personal tab
        // first binds its header.
        Cloud.get().user().put("nickName", "Lin");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(unnamed.R.id.ll_tab_bar);
        // Me is the last tab
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        // The tab switch may finish through queued main-looper work; idling runs it so the
        // personal views exist before findViewById looks them up.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Lin", ((TextView) activity.findViewById(R.id.tv_personal_nickname)).getText().toString());
        assertEquals("merchant@example.com", ((TextView) activity.findViewById(R.id.tv_personal_account)).getText().toString());
        RecyclerView menu = activity.findViewById(R.id.rv_personal_menu);
        // Exactly three menu rows are expected, and the row at adapter position 1 must be the
        // settings entry for the click below.
        assertEquals(3, menu.getAdapter().getItemCount());
        // a row opens its screen by its route key
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Only the next started intent is inspected, so SettingActivity is never actually built or
        // run here.
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
