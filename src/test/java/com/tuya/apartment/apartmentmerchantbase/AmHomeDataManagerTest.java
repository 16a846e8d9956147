/*
 * Follows one lock device through the home data manager's side effects. Opening the one-lock home
 * through its route subscribes the device's topic on the MQTT plugin service; pairing through
 * DeviceEzConfigActivity adds a second topic; a status change from the device's listener posts one
 * DeviceStatusEvent on the SDK event bus; and removing the device in one-lock mode starts
 * OneLockHomeActivity again with killOther and device_removed extras.
 */
package com.tuya.apartment.apartmentmerchantbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.tuya.apartment.onelock.home.view.OneLockHomeActivity;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.device.DeviceService;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;
import com.tuya.smart.interior.api.ITuyaMqttPlugin;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IDevListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import unnamed.ActivityRouter;
import unnamed.DeviceStatusEvent;
import unnamed.LocalCacheUtil;
import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class AmHomeDataManagerTest {

    public static class StatusSubscriber {
        int events;

        public void onEvent(DeviceStatusEvent event) {
            events++;
        }
    }

    @Test
    public void followsTheHomesDevicesFromTheOneLockHome() {
        JSONObject lock = new JSONObject();
        lock.put("devId", "lock1");
        lock.put("name", "Front door");
        lock.put("categoryCode", "zig_ms");
        // The device row is put before the home opens, so the first load already sees it.
        Cloud.get().table("devices").put("lock1", lock);
        Application app = RuntimeEnvironment.getApplication();
        ActivityRouter.route(app, "onelock_home", new Bundle(), 0);
        // Starts the activity from the intent the route produced, so the route's extras reach it.
        Robolectric.buildActivity(OneLockHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The same set object is checked again after pairing, so it must reflect later
        // subscriptions too.
        Set<String> topics = ((ITuyaMqttPlugin) ServiceManager.getInstance().getService(ITuyaMqttPlugin.class.getName()))
                .getMqttServerInstance().getTopics();
        assertTrue(topics.contains("smart/mb/in/lock1"));

        // a device paired later is subscribed too
        Robolectric.buildActivity(DeviceEzConfigActivity.class).setup().get().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, topics.size());

        StatusSubscriber subscriber = new StatusSubscriber();
        TuyaSdk.getEventBus().register(subscriber);
        for (IDevListener listener : Cloud.get().devListeners("lock1")) {
            // Every listener Cloud holds for lock1 is told of the change; the subscriber counts
            // events whatever their content.
            listener.onStatusChanged("lock1", false);
        }
        assertEquals(1, subscriber.events);

        // removing a device in one-lock mode opens the one-lock home anew
        LocalCacheUtil.putString("local_current_mode", "local_current_mode_onelock");
        ((DeviceService) ServiceManager.getInstance().getService(AbsDeviceService.class.getName())).deviceRemoved("lock1");
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(OneLockHomeActivity.class.getName(), home.getComponent().getClassName());
        // killOther is read as the string true, not a boolean extra.
        assertEquals("true", home.getStringExtra("killOther"));
        assertTrue(home.getBooleanExtra("device_removed", false));
    }
}
