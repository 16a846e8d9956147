/*
 * Follows the tracking tool from a single tap on its icon to both record forms, and checks what
 * each form writes to the cloud tables. A page record for MainActivity is stored first, so the
 * page form opens with its values. The tap opens the type-choice screen with a screenshot, and the
 * page form renames the page and saves after a confirm dialog. The view form is filled through an
 * input dialog, a type list, a condition screen and a remarks screen before it saves a
 * track_elements record. Each screen is reached with startNext and checked by class name, and
 * results from child screens are delivered by calling onActivityResult by hand.
 */
package com.tuya.smart.tracker.tool.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.tracker.tool.TrackToolTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apartment.tuya.com.MainActivity;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class TrackFormsTest {

    /**
     * startNext returns the activity started from the given one; comparing class names fails the
     * test early if a tap opened the wrong screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        T activity = startNext(from);
        assertEquals(type.getName(), activity.getClass().getName());
        return activity;
    }

    private static AlertDialog dialog() {
        // Every prompt in the forms is read as the latest dialog, so each one must have been shown
        // just before it is used.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void tapChoosesATypeAndTheFormsSaveToTheCloud() {
        TrackToolTest.openTool("merchant-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JSONObject page = new JSONObject();
        // Page id 7 is used both as the record's pageId and as its key in the table.
        page.put("pageId", 7);
        page.put("pageKey", MainActivity.class.getName());
        page.put("pageName", "Home");
        page.put("appVersion", "0.9");
        Cloud.get().table("track_pages").put("7", page);

        TrackToolTest.icon().performClick();
        // idleFor advances the clock by 300 ms, so the single-tap handling that waits on a delay
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TrackTypeChooseActivity choose = next(main, TrackTypeChooseActivity.class);
        // The screenshot view must hold a real bitmap taken from the page under the icon.
        assertNotNull(((BitmapDrawable) ((ImageView) choose.findViewById(R.id.iv_page_screenshot)).getDrawable()).getBitmap());

        // the page form: the record's name, then a confirmed save over another app version
        choose.findViewById(R.id.btn_page_track).performClick();
        PageTrackActivity pageForm = next(choose, PageTrackActivity.class);
        pageForm.findViewById(R.id.tv_page_name).performClick();
        ((EditText) shadowOf(dialog()).getView()).setText("Home page");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pageForm.findViewById(R.id.tv_right_color).performClick();
        // This second dialog is the save confirmation; afterwards appVersion holds the app's own
        // version in place of 0.9.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home page", Cloud.get().table("track_pages").get("7").getString("pageName"));
        assertEquals("1.7.0", Cloud.get().table("track_pages").get("7").getString("appVersion"));
        // A successful save closes the form.
        assertTrue(pageForm.isFinishing());

        // the view form: required fields, a type, a condition and remarks
        choose.findViewById(R.id.btn_view_track).performClick();
        ViewTrackActivity viewForm = next(choose, ViewTrackActivity.class);
        viewForm.findViewById(R.id.tv_right_color).performClick();
        // Saving with nothing filled in only shows the empty-conditions toast and writes nothing.
        assertEquals(viewForm.getString(R.string.conditions_not_empty), ShadowToast.getTextOfLatestToast());
        viewForm.findViewById(R.id.tv_event_name).performClick();
        ((EditText) shadowOf(dialog()).getView()).setText("Open rooms");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        viewForm.findViewById(R.id.tv_track_type).performClick();
        // Type item 0 is the one saved as click.
        shadowOf(dialog()).clickOnItem(0);

        viewForm.findViewById(R.id.tv_track_condition).performClick();
        ListViewContainerActivity conditions = next(viewForm, ListViewContainerActivity.class);
        // The condition screen puts its list of boxes inside fl_container; the third box is
        // checked directly, without a click.
        ViewGroup boxes = (ViewGroup) ((ViewGroup) conditions.findViewById(R.id.fl_container)).getChildAt(0);
        ((CheckBox) boxes.getChildAt(2)).setChecked(true);
        // The back press sets the result intent, which is then handed to the form by hand with
        // request code 128 and RESULT_OK.
        conditions.onBackPressed();
        viewForm.onActivityResult(128, Activity.RESULT_OK, shadowOf(conditions).getResultIntent());

        viewForm.findViewById(R.id.rl_remarks_root).performClick();
        RemarksInputActivity remarks = next(viewForm, RemarksInputActivity.class);
        ((EditText) remarks.findViewById(R.id.et_remarks)).setText("Tab bar");
        remarks.onBackPressed();
        // The remarks result is passed back the same way, with request code 23.
        viewForm.onActivityResult(23, Activity.RESULT_OK, shadowOf(remarks).getResultIntent());

        viewForm.findViewById(R.id.tv_right_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The element table is expected to hold only this record, so its first value is the one
        // just saved.
        JSONObject saved = Cloud.get().table("track_elements").values().iterator().next();
        assertEquals("Open rooms", saved.getString("elementName"));
        assertEquals("click", saved.getString("type"));
        // After the third box is checked, the saved option string must read 1,3.
        assertEquals("1,3", saved.getString("option"));
        assertEquals("Tab bar", saved.getString("desc"));
        // pageName must be the name saved earlier by the page form, not the record's first name.
        assertEquals("Home page", saved.getString("pageName"));
        assertTrue(viewForm.isFinishing());
    }
}
