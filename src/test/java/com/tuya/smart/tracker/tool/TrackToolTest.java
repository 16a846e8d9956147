/*
 * Tests the tracking tool's floating icon and two public helpers that the form tests also use.
 * icon scans the window manager's root views for a FloatView, and openTool raises the router event
 * that opens the tool for a user id. The tests check that an empty user id shows a toast and no
 * icon, and that the icon follows the resumed activity to another screen and back. They also check
 * that a debug start hides the icon on the tool's own type-choice screen. Finally, a double tap
 * must outline the views matching stored track records, and a second double tap must clear them.
 */
package com.tuya.smart.tracker.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.manager.personalcenter.activity.SettingActivity;
import com.tuya.smart.tracker.tool.activity.TrackTypeChooseActivity;
import com.tuya.smart.tracker.tool.app.TrackToolStartPipeLine;
import com.tuya.smart.tracker.tool.view.FloatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apartment.tuya.com.MainActivity;
import unnamed.ActivityRouter;
import unnamed.R;
import unnamed.ViewNode;

@RunWith(RobolectricTestRunner.class)
public class TrackToolTest {

    /** The tool's floating icon among the windows, or null. */
    public static FloatView icon() {
        // Each window root is fetched by name from WindowManagerGlobal; the first FloatView found
        // is returned, and null means the icon is attached to no window.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            if (windows.getRootView(name) instanceof FloatView) {
                return (FloatView) windows.getRootView(name);
            }
        }
        return null;
    }

    /** Sends the event that opens the tool for the user id. */
    public static void openTool(String userId) {
        Bundle bundle = new Bundle();
        // The user id is put under key a of the bundle sent with the event.
        bundle.putString("a", userId);
        ActivityRouter.invokeEvent("show_track_tool_event", bundle);
    }

    @Test
    public void openEventShowsTheIconForAUserAndToastsWithoutOne() {
        // The launcher is kept as a controller, so the test can drive its pause, stop, restart and
        // resume by hand.
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        openTool("");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tracker_user_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(icon());

        openTool("merchant-1");
        shadowOf(Looper.getMainLooper()).idle();
        // The icon's context is the activity it was added to, so assertSame shows which screen
        // currently holds it.
        assertSame(launcher.get(), icon().getContext());
        // another screen and back to the launcher
        launcher.pause();
        ActivityController<SettingActivity> next = Robolectric.buildActivity(SettingActivity.class).setup();
        launcher.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(next.get(), icon().getContext());
        // Coming back follows the same order in the other direction: finish and pause the settings
        // screen, restart and resume the launcher, then stop and destroy the settings screen.
        // After that the icon must be back on the launcher and visible.
        next.get().finish();
        next.pause();
        launcher.restart().resume();
        next.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(launcher.get(), icon().getContext());
        assertEquals(View.VISIBLE, icon().getVisibility());
    }

    @Test
    public void debugStartFollowsScreensAndHidesTheIconOnTheToolsOwn() {
        // The application is marked debuggable before the start pipeline runs, so the pipeline
        // sees a debug build.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        new TrackToolStartPipeLine().run();
        Robolectric.buildActivity(MainActivity.class).setup();
        openTool("merchant-1");
        assertEquals(View.VISIBLE, icon().getVisibility());

        // Opening the tool's type-choice screen must hide the icon, and it does so without a
        // looper idle.
        Robolectric.buildActivity(TrackTypeChooseActivity.class).setup();
        assertEquals(View.GONE, icon().getVisibility());
    }

    @Test
    public void doubleTapFramesThePagesTrackedViewsAndAgainLeavesTheMode() throws Exception {
        openTool("merchant-1");
        // The window is given focus, as a resumed screen on a device would have.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        View tab = ((ViewGroup) main.findViewById(R.id.ll_tab_bar)).getChildAt(1);
        // The second tab's node is collected for its index xpath; a track_elements record with
        // that xpath and this page key makes the tab a tracked view.
        ViewNode node = new ViewNode(tab);
        node.collect();
        JSONObject record = new JSONObject();
        record.put("pageKey", MainActivity.class.getName());
        record.put("xpath", node.getIndexXpath());
        Cloud.get().table("track_elements").put("1", record);

        // Two clicks in a row form the double tap.
        icon().performClick();
        icon().performClick();
        // The outline arrives later, so the loop idles the looper and sleeps in 20 ms steps, up to
        // 250 times (about five seconds), until the tab has a foreground.
        for (int i = 0; i < 250 && tab.getForeground() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(tab.getForeground());
        assertEquals(main.getString(R.string.show_all_select_mode), ShadowToast.getTextOfLatestToast());

        // The 350 ms pause keeps the second double tap apart from the first, so the four clicks
        // are not taken as one run of taps.
        Thread.sleep(350);
        icon().performClick();
        icon().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tab.getForeground());
    }
}
