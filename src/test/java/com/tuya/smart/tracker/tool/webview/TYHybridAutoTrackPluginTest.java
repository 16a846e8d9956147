/*
 * Opens the track tool for merchant-1, starts MainActivity and takes the plugin under its bridge
 * key. It then checks two things. The plugin's config answer for a page URL must be a JSONObject
 * with enable true. A circle call with an xpath and text must make the main activity start
 * TrackTypeChooseActivity.
 */
package com.tuya.smart.tracker.tool.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.tracker.tool.TrackToolTest;
import com.tuya.smart.tracker.tool.activity.TrackTypeChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apartment.tuya.com.MainActivity;
import unnamed.BridgeContext;

@RunWith(RobolectricTestRunner.class)
public class TYHybridAutoTrackPluginTest {

    @Test
    public void webPageGetsTheConfigAndItsCircledViewOpensTheTypeChoice() {
        TrackToolTest.openTool("merchant-1");
        // The activity must exist before the circle call, since the last assert reads the next
        // activity it started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TYHybridAutoTrackPlugin plugin = (TYHybridAutoTrackPlugin) new BridgeContext().getPlugin("plugin.circleselect");
        // A one-slot array lets the lambda hand its value out, because captured locals must be
        // effectively final. The assert below holds only if getConfig calls back before it
        // returns.
        Object[] answer = new Object[1];

        plugin.getConfig("{\"url\":\"https://example.com/h5\"}", value -> answer[0] = value);
        assertEquals(true, ((JSONObject) answer[0]).getBoolean("enable"));

        plugin.circle("{\"xpath\":\"/div[0]/a[1]\",\"text\":\"Pay\"}");
        assertEquals(TrackTypeChooseActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
