/*
 * Walks the personal-info screen through three edits in one activity: the nickname row's input
 * dialog, the avatar's album choice and the gesture switch. Each edit is checked where it is
 * stored, either the cloud user record or the local settings cache. The nickname is also checked
 * in the row's subtitle. Read-storage permission is granted before launch, so the album path runs
 * with the permission already held. The main looper is idled after each step that reaches the
 * cloud, so posted results are applied before they are checked.
 */
package com.tuya.smart.manager.personalcenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.apartment_merchant_manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.LocalCacheUtil;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Test
    public void changesNicknameAvatarAndGestureSwitch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.recycler_personal_info);

        // the nickname row opens the editor; saving reaches the cloud and the row shows the new name
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The editor is whichever dialog was shown last; its content view is cast straight to
        // EditText, so the nickname dialog must use a bare EditText as its view.
        AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(input).getView()).setText("Lin");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lin", Cloud.get().user().getString("nickName"));
        assertEquals("Lin", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.menu_list_sub_title)).getText().toString());

        // the avatar: album picked through the dialog, the picture reaches the cloud
        activity.findViewById(R.id.head_pic).performClick();
        // Item 0 of the avatar dialog must start an ACTION_PICK intent, which is checked on the
        // next started activity.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult hands the pick result back to the activity as if the gallery had returned
        // this content URI; that URI string is what must end up in headPic.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("content://media/1", Cloud.get().user().getString("headPic"));

        // the gesture switch is kept in the settings store
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sb_subtitle).performClick();
        // The switch click stores its new state at once, so the cache is read without idling the
        // looper first.
        assertTrue(LocalCacheUtil.getBoolean("setting_gesture_password"));
    }
}
