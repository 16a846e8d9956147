/*
 * Seeds a devices table with two locks and a hub, marks one lock current, and shows the one-lock
 * drawer through the service found in ServiceManager. It checks that showing the drawer switches
 * the cached mode, lists only the locks, highlights the current one, and stores a new current lock
 * and closes when another row is tapped.
 */
package com.tuya.apartment.onelock.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LocalCacheUtil;
import unnamed.R;
import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class OneLockDrawerServiceImplTest {

    /**
     * Stores one device row under its id, so a later call with the same id replaces the earlier
     * row.
     */
    private static void device(String id, String name, String category) {
        JSONObject row = new JSONObject();
        row.put("devId", id);
        row.put("name", name);
        row.put("categoryCode", category);
        Cloud.get().table("devices").put(id, row);
    }

    @Test
    public void listsTheLocksMarksTheCurrentOneAndPicksAnother() {
        device("lock1", "Front door", "zig_ms");
        // The hub's category is wg, not zig_ms, and the count check below expects it to stay out
        // of the drawer list.
        device("hub", "Hub", "wg");
        device("lock2", "Back door", "zig_ms");
        // Marks lock1 as current before the drawer opens, so the drawer can tell which row to
        // highlight.
        LocalCacheUtil.putString("local_current_device_id", "lock1");
        // A plain FragmentActivity is enough as a host, because the drawer is a dialog found later
        // through ShadowDialog.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ((AbsOneLockDrawerService) ServiceManager.getInstance().getService(AbsOneLockDrawerService.class.getName()))
                .showDrawer(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the drawer alone switches the cached mode to the one-lock mode.
        assertEquals("local_current_mode_onelock", LocalCacheUtil.getString("local_current_mode"));
        Dialog drawer = ShadowDialog.getLatestDialog();
        assertEquals("Merchant", ((TextView) drawer.findViewById(R.id.tv_drawer_title)).getText().toString());
        RecyclerView list = drawer.findViewById(R.id.rv_drawer_devices);
        // Measuring and laying out at an exact 800 by 1600 size makes the RecyclerView create its
        // rows; without this the child count would be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        assertEquals(2, list.getChildCount());
        TextView first = list.getChildAt(0).findViewById(R.id.tv_device_name);
        TextView second = list.getChildAt(1).findViewById(R.id.tv_device_name);
        // The first row uses one text color and the second row another; the current lock is the
        // one marked.
        assertEquals(0xFF2673E4, first.getCurrentTextColor());
        assertEquals(0xFF222529, second.getCurrentTextColor());

        list.getChildAt(1).performClick();
        // Tapping the second row saves lock2 as the current device and dismisses the drawer in the
        // same click.
        assertEquals("lock2", LocalCacheUtil.getString("local_current_device_id"));
        assertFalse(drawer.isShowing());
    }
}
