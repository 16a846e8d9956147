/*
 * Exercises OneLockHomeActivity as the router opens it: by the onelock_home key with a Bundle of
 * extras. The tests cover the home's start-up paths, which are a signed-out user, a cached update
 * offer, a stored gesture password, a removed current lock, and recreation. They also cover the
 * exit on a second back press and a pending update dialog that is already showing elsewhere. State
 * is set up beforehand in LocalCacheUtil and the cloud devices table, because the home reads it
 * during setup.
 */
package com.tuya.apartment.onelock.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.device.DeviceService;
import com.tuya.smart.upgrade.UpdateBean;
import com.tuya.smart.upgrade.UpdateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import apartment.tuya.com.MainActivity;
import unnamed.ActivityRouter;
import unnamed.LocalCacheUtil;
import unnamed.ServiceManager;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class OneLockHomeActivityTest {

    /**
     * The application context both receives the router's start request and records it for open to
     * read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the one-lock home by its route key, as the home data manager does. */
    private OneLockHomeActivity open(Bundle extras) {
        // Routing with request code 0 records a start intent on the application. The activity is
        // then built from that intent, so it sees the extras the router set.
        ActivityRouter.route(app, "onelock_home", extras, 0);
        OneLockHomeActivity activity = Robolectric.buildActivity(OneLockHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling runs the work the home posts during setup before any test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Stores a zig_ms device row under its id, which the home reads to show the current lock's
     * name.
     */
    private static void lock(String id, String name) {
        JSONObject lock = new JSONObject();
        lock.put("devId", id);
        lock.put("name", name);
        lock.put("categoryCode", "zig_ms");
        Cloud.get().table("devices").put(id, lock);
    }

    private static String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_lock_name)).getText().toString();
    }

    @Test
    public void signedOutSignsInAgain() {
        // After sign-out the home finishes at once, and a user exists again afterwards.
        Cloud.get().signOut();
        OneLockHomeActivity activity = open(new Bundle());
        assertTrue(activity.isFinishing());
        assertNotNull(Cloud.get().user());
    }

    @Test
    public void showsTheCurrentLockOffersTheUpdateAndExitsOnTheSecondBack() {
        lock("lock1", "Front door");
        LocalCacheUtil.putString("local_current_device_id", "lock1");
        // A cached update with upgradeLevel 2 makes the home show an update dialog whose message
        // is the download url.
        LocalCacheUtil.putString("updateDOWrapper", "{\"updateBean\":{\"upgradeLevel\":2,\"url\":\"https://example.com/app.apk\"}}");
        // MainActivity is already running when the home opens, and the killOther extra of "true"
        // below makes the home finish it.
        Activity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("killOther", "true");
        OneLockHomeActivity activity = open(extras);

        assertTrue(other.isFinishing());
        assertEquals("Front door", shown(activity));
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("https://example.com/app.apk", shadowOf(update).getMessage().toString());
        // The positive button starts an activity whose data is the update url; idling delivers
        // that start first.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back press does not close the home; only the second one in a row finishes it.
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGesturePasswordIsCheckedFirst() {
        LocalCacheUtil.putString("gesture_password", "1235");
        OneLockHomeActivity activity = open(new Bundle());
        // With a gesture password stored, the home first starts the gesture verify action.
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals("apartment.tuya.com.action.GESTURE_VERIFY", check.getAction());
        // Returning result code 100 to that request finishes the home.
        shadowOf(activity).receiveResult(check, 100, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRemovedCurrentLockIsForgotten() {
        LocalCacheUtil.putString("local_current_device_id", "gone");
        Bundle extras = new Bundle();
        extras.putBoolean("device_removed", true);
        OneLockHomeActivity activity = open(extras);
        // The device_removed extra clears the stored current device id to an empty string, so the
        // label falls back to No lock selected.
        assertEquals("", LocalCacheUtil.getString("local_current_device_id"));
        assertEquals("No lock selected", shown(activity));
    }

    @Test
    public void aRecreatedHomeHoldsOneHomePage() {
        ActivityRouter.route(app, "onelock_home", new Bundle(), 0);
        ActivityController<OneLockHomeActivity> home = Robolectric.buildActivity(OneLockHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // Recreating the activity must not add a second home page, so ll_main keeps exactly one
        // child.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) home.get().findViewById(R.id.ll_main)).getChildCount());
    }

    @Test
    public void anUpdateThatCannotShowNowEndsTheCheckAndIsOfferedLater() {
        LocalCacheUtil.putString("local_current_mode", "local_current_mode_onelock");
        LocalCacheUtil.putString("updateDOWrapper", "{\"updateBean\":{\"upgradeLevel\":2,\"url\":\"https://example.com/app.apk\"}}");
        // The download dialog is already showing on MainActivity before the home opens, so the
        // home cannot show its own update dialog now.
        UpdateUtil.showDownloadDialog(Robolectric.buildActivity(MainActivity.class).setup().get(), new UpdateBean(), () -> { });
        open(new Bundle());
        // The shown flag stays false, so the update can be offered later.
        assertFalse(LocalCacheUtil.getBoolean("UPDATE_DIALOG_SHOWED"));
        // the check ended, so the home follows its devices
        ((DeviceService) ServiceManager.getInstance().getService(AbsDeviceService.class.getName())).deviceRemoved("lock1");
        // Because the update check ended, a device removal reported to DeviceService restarts the
        // home with device_removed set to true.
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("device_removed", false));
        // The dialog left open by showDownloadDialog is dismissed at the end.
        ShadowAlertDialog.getLatestDialog().dismiss();
    }
}
