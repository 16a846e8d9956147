/*
 * Tests the add-device screen reached through the merchant_config route. The screen shows two
 * pairing pages and caches the FAQ value from the Cloud config table in LocalCacheUtil. It hands
 * off to the pairing activities and passes their result back. It also closes when a page-close
 * event is posted. open() resolves the route from a throwaway host activity and builds the screen
 * from the intent the router started, so each call yields a fresh instance.
 */
package com.tuya.smart.manager.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.deviceconfig.ap.activity.DeviceApConfigActivity;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActivityRouter;
import unnamed.ConfigType;
import unnamed.LocalCacheUtil;
import unnamed.PageCloseEventInfo;

@RunWith(RobolectricTestRunner.class)
public class MerchantConfigAllDMSActivityTest {

    /** Opens the add-device screen by its route key, as the room detail does. */
    private ActivityController<MerchantConfigAllDMSActivity> open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The router only records a started intent on the host; the screen is then built from that
        // intent so it receives the same extras.
        ActivityRouter.navigate(ActivityRouter.buildRoute(host, "merchant_config", new Bundle()));
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<MerchantConfigAllDMSActivity> controller =
                Robolectric.buildActivity(MerchantConfigAllDMSActivity.class, intent).setup();
        // Work queued during setup is drained before the controller is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void showsBothPagesCachesTheFaqAndPairsAWifiDeviceByHand() {
        // The config row must exist before open(), since the screen reads it while starting and
        // stores the faq value under common_config_faq.
        JSONObject config = new JSONObject();
        config.put("faq", "https://help.example.com/faq");
        Cloud.get().table("config").put("common", config);
        MerchantConfigAllDMSActivity activity = open().get();

        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager_scroll)).getAdapter().getCount());
        assertEquals("https://help.example.com/faq", LocalCacheUtil.getString("common_config_faq"));
        activity.findViewById(R.id.tv_config_ez).performClick();
        Intent ez = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceEzConfigActivity.class.getName(), ez.getComponent().getClassName());
        // The pairing activity is built from the captured intent. Clicking its
        // android.R.id.button1 view sets RESULT_OK and adds a device row named Wi-Fi device.
        Activity pairing = Robolectric.buildActivity(DeviceEzConfigActivity.class, ez).setup().get();
        pairing.findViewById(android.R.id.button1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pairing).getResultCode());
        assertEquals("Wi-Fi device", Cloud.get().table("devices").values().iterator().next().getString("name"));
    }

    @Test
    public void reEntersInApModeAndClosesWithTheFlow() {
        ActivityController<MerchantConfigAllDMSActivity> controller = open();
        MerchantConfigAllDMSActivity activity = controller.get();
        // A new intent with type AP, sent to the running screen, starts AP pairing at once. The
        // started intent is flagged with extra_config_from_change set to true.
        controller.newIntent(new Intent(activity, MerchantConfigAllDMSActivity.class).putExtra("type", ConfigType.AP));
        Intent ap = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceApConfigActivity.class.getName(), ap.getComponent().getClassName());
        assertTrue(ap.getBooleanExtra("extra_config_from_change", false));

        // The pairing result code 211002 is passed on unchanged as this screen's own result code,
        // and the screen finishes.
        shadowOf(activity).receiveResult(ap, 211002, null);
        assertEquals(211002, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // A second instance finishes as soon as a PageCloseEventInfo is posted on the SDK event
        // bus, so it must be subscribed while open.
        MerchantConfigAllDMSActivity again = open().get();
        TuyaSdk.getEventBus().post(new PageCloseEventInfo());
        assertTrue(again.isFinishing());
    }
}
