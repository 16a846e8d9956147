/*
 * Registers the test object on the SDK's event bus and checks that the three EventPoster posts and
 * DeviceAddEventSender's post arrive in order, with their fields intact. The assertions follow the
 * posts with no idling, so they rely on each post reaching onEvent before it returns.
 */
package com.tuya.sdk.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanEvent;
import unnamed.DeviceAddEvent;
import unnamed.DeviceEvent;
import unnamed.StringEvent;

@RunWith(RobolectricTestRunner.class)
public class EventPosterTest {

    private final List<Object> events = new ArrayList<>();

    /**
     * The Object parameter makes this handler receive every posted event, whatever its type.
     */
    public void onEvent(Object event) {
        events.add(event);
    }

    @Test
    public void eventsReachTheBus() {
        TuyaSdk.getEventBus().register(this);
        EventPoster.postBooleanEvent("lock", true);
        EventPoster.postStringEvent("mode", "away");
        // 7L is the home id that the device and device-add events must carry through.
        EventPoster.postDeviceEvent(7L, "dev-1");
        DeviceAddEventSender.sendDeviceAdd(7L, "dev-2");

        assertEquals(4, events.size());
        BooleanEvent lock = (BooleanEvent) events.get(0);
        assertEquals("lock", lock.getName());
        assertTrue(lock.isStatus());
        assertEquals("away", ((StringEvent) events.get(1)).getValue());
        DeviceEvent device = (DeviceEvent) events.get(2);
        assertEquals("dev-1", device.getDevId());
        assertEquals(7L, device.getHomeId());
        DeviceAddEvent added = (DeviceAddEvent) events.get(3);
        assertEquals("dev-2", added.getDevId());
        assertEquals(7L, added.getHomeId());
    }
}
