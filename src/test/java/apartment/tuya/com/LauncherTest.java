/*
 * Robolectric tests of the app's start: the manifest must name MerchantApplication and a launcher
 * activity whose first screen has the tab bar, and routes taken with the application as context
 * must start their activity in a new task.
 */
package apartment.tuya.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityRouter;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void startsTheLauncherFromTheManifest() {
        assertEquals(MerchantApplication.class, RuntimeEnvironment.getApplication().getClass());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        // setup() runs the activity through create, start and resume, so its layout is in place
        // when the tab bar is looked up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertNotNull(activity.findViewById(unnamed.R.id.ll_tab_bar));
    }

    @Test
    public void routesFromTheApplicationStartInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        for (String key : new String[]{"merchant_psw_list", "merchant_shop_list", "merchant_setting"}) {
            ActivityRouter.route(app, key, new Bundle(), 0);
            // A start from an Application rather than an Activity needs FLAG_ACTIVITY_NEW_TASK;
            // each route key's intent is checked, with the key as the failure message.
            assertTrue(key, (shadowOf(app).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }
}
