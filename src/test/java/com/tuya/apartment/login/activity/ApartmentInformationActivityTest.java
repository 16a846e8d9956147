/*
 * Fills in ApartmentInformationActivity's company form, picks a country and a province or city
 * from list dialogs, and submits. It then checks the company_info row written to the cloud table
 * and that the review screen starts next. Finally it checks that the left title icon shows the
 * logout confirmation dialog.
 */
package com.tuya.apartment.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tuya.apartment.login.R;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ApartmentInformationActivityTest {

    @Test
    public void submitsTheCompanyForReview() {
        ApartmentInformationActivity activity = Robolectric.buildActivity(ApartmentInformationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_edit_enterprise_name)).setText("Lin Homes");
        ((EditText) activity.findViewById(R.id.et_edit_contact)).setText("Lin");
        ((EditText) activity.findViewById(R.id.et_edit_mobile_number)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_edit_email)).setText("lin@example.com");
        activity.findViewById(R.id.tv_choose_country).performClick();
        // Item 0 in the country list and, below, item 2 in the province and city list are what
        // produce the country code, location id and address asserted after submitting.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        activity.findViewById(R.id.tv_choose_province_or_city).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
        activity.findViewById(R.id.apartment_summit).performClick();
        // Idling lets the submission reach the cloud table and start the next screen before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The submitted form is read back from the row stored under merchant-1.
        JSONObject info = Cloud.get().table("company_info").get("merchant-1");
        assertEquals("Lin Homes", info.getString("companyName"));
        assertEquals("86", info.getString("countryCode"));
        assertEquals("330100", info.getString("baseLocationId"));
        assertEquals("Zhejiang/Hangzhou", info.getString("address"));
        assertEquals(ApartmentReviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the left icon asks to log out
        activity.findViewById(R.id.iv_menu_left_1).performClick();
        // Only the dialog's message is checked; the dialog is never confirmed here.
        assertEquals(activity.getString(R.string.am_comfirm_login_out),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
    }
}
