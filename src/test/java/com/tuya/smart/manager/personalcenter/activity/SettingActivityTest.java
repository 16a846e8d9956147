/*
 * Exercises the settings screen end to end: its two lists and their row counts, the notification
 * switch, the language picker, the account row and finally logout. The switch state goes to the
 * local settings cache, and the language choice is read back from the row subtitle once a frame
 * has passed. Logout is checked for a new session id, a nickname that is kept and a cached
 * gateway-type entry that is kept. The next started activity is then compared with MainActivity.
 * All steps share one activity, so each later check depends on the earlier steps having left the
 * lists laid out.
 */
package com.tuya.smart.manager.personalcenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.apartment_merchant_manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import apartment.tuya.com.MainActivity;
import unnamed.LocalCacheUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void changesSettingsAndLogsOut() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView notify = activity.findViewById(R.id.recycler_setting_notify);
        RecyclerView other = activity.findViewById(R.id.recycler_setting_other);
        // One notification row and three other rows; positions 0 and 2 of the second list are used
        // below as the language row and the account row.
        assertEquals(1, notify.getAdapter().getItemCount());
        assertEquals(3, other.getAdapter().getItemCount());

        // the notification switch is kept in the settings store; the lists are laid out again on the
        // next frame
        notify.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sb_subtitle).performClick();
        assertTrue(LocalCacheUtil.getBoolean("setting_notification_off"));
        // idleFor advances the clock, which a plain idle does not, so work timed for the next
        // frame runs and findViewHolderForAdapterPosition returns bound holders again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // the language row offers the languages; the choice shows in the row
        other.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Item 1 of the language dialog is the one expected to show as English.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("English", ((TextView) other.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.menu_list_sub_title)).getText().toString());
        // Row 2 of the other list shows the signed-in account's address, taken from the user
        // record.
        assertEquals("merchant@example.com", ((TextView) other.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.menu_list_sub_title)).getText().toString());

        // log out: the session ends and the app starts over at its sign-in; the profile and the
        // pairing module's gateway types stay
        Cloud.get().user().put("nickName", "Lin");
        String session = Cloud.get().user().getString("sid");
        activity.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(session, Cloud.get().user().getString("sid"));
        assertEquals("Lin", Cloud.get().user().getString("nickName"));
        // The cached gateway-type JSON must survive logout unchanged and is compared as the exact
        // stored string.
        assertEquals("{\"name\":\"Wired gateway\"}", LocalCacheUtil.getString("wrapper_device_cableGateway_type_config_json"));
        // getNextStartedActivity returns the intent started by the logout path, and its component
        // must be MainActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
