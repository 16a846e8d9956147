/*
 * Opens ApartmentReviewActivity through its static launch with status 1 and checks the not-passed
 * text. It then checks that resubmitting starts the information form tagged apartment_review, and
 * that logging out changes the session id and finishes the screen.
 */
package com.tuya.apartment.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tuya.apartment.login.R;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApartmentReviewActivityTest {

    @Test
    public void notPassedOffersResubmitAndLogout() {
        // launch starts the activity on the application context. Its recorded intent is reused to
        // build the activity, so the extras are exactly the ones launch sets.
        ApartmentReviewActivity.launch(RuntimeEnvironment.getApplication(), 1);
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ApartmentReviewActivity activity = Robolectric.buildActivity(ApartmentReviewActivity.class, launch).setup().get();
        assertEquals(activity.getString(R.string.am_audit_not_passed),
                ((TextView) activity.findViewById(R.id.tv_review)).getText().toString());

        View resubmit = activity.findViewById(R.id.apartment_resubmission);
        assertEquals(View.VISIBLE, resubmit.getVisibility());
        resubmit.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApartmentInformationActivity.class.getName(), form.getComponent().getClassName());
        // The form is started with the type extra set to apartment_review.
        assertEquals("apartment_review", form.getStringExtra("type"));

        // logging out ends the session; the sign-in that follows closes this screen
        String session = Cloud.get().user().getString("sid");
        activity.findViewById(R.id.apartment_login_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(session, Cloud.get().user().getString("sid"));
        assertTrue(activity.isFinishing());
    }
}
