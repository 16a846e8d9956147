/*
 * Drives the account-destroy screen through its confirm dialog and checks both outcomes of the
 * cloud call. On success the scheduled deletion time is shown, the account appears in the
 * account_destroy table and the session id changes. When the endpoint throws, the cloud's message
 * is shown in a new dialog. The shared helper confirmDestroy performs the button tap, confirms the
 * dialog and idles the main looper, so posted callbacks have run before any assertion.
 */
package com.tuya.smart.manager.personalcenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.android.network.cloud.CloudException;
import com.tuya.smart.apartment_merchant_manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DestroyAccountActivityTest {

    private DestroyAccountActivity confirmDestroy() {
        DestroyAccountActivity activity = Robolectric.buildActivity(DestroyAccountActivity.class).setup().get();
        activity.findViewById(R.id.btn_destroy).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the callbacks posted back to the UI thread; without it the
        // time text, the table and the session would still show the state from before the call.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void deletesTheAccountAndLogsOut() {
        // The expected deadline is today's date plus eight days, compared as that day at 00:00:00
        // in yyyy/MM/dd form, so only the calendar day matters and not the current time.
        Calendar deadline = Calendar.getInstance();
        deadline.add(Calendar.DAY_OF_MONTH, 8);
        String session = Cloud.get().user().getString("sid");
        DestroyAccountActivity activity = confirmDestroy();
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(deadline.getTime()) + " 00:00:00",
                ((TextView) activity.findViewById(R.id.tv_destroy_time)).getText().toString());
        assertTrue(Cloud.get().table("account_destroy").containsKey("merchant-1"));
        assertNotEquals(session, Cloud.get().user().getString("sid"));
    }

    @Test
    public void showsTheCloudsRefusalInADialog() {
        // The handler registered under the destroy endpoint's name throws, and the test expects
        // the exception's message text, not its code, as the message of the latest dialog.
        Cloud.get().register("m.apartment.merchant.account.destroy", postData -> {
            throw new CloudException("SERVER_BUSY", "Try again later");
        });
        confirmDestroy();
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Try again later", shadowOf(error).getMessage().toString());
    }
}
