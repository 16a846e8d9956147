/*
 * Checks that a click info handed to DeviceCardNameClick reaches the AbsHomeCommonLogicService
 * registered with ServiceManager, as the event device_card_group_icon_click carrying that same
 * object.
 */
package com.calverex.smart.device.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.device.list.api.bean.DeviceCardClickInfo;
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceCardNameClickTest {

    @Test
    public void aNameClickGoesToTheHomeLogicService() {
        DeviceCardNameClick block = new DeviceCardNameClick(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // without the home page's logic service the click is dropped
        block.A(new DeviceCardClickInfo());

        final List<Object[]> heard = new ArrayList<>();
        // Registered only after the first call, which must pass without throwing; this service
        // records each event key and data pair it is given.
        ServiceManager.getInstance().registerService(AbsHomeCommonLogicService.class, new AbsHomeCommonLogicService() {
            @Override
            public void l2(String eventKey, Object data) {
                heard.add(new Object[]{eventKey, data});
            }
        });
        DeviceCardClickInfo info = new DeviceCardClickInfo();
        block.A(info);

        assertEquals(1, heard.size());
        assertEquals("device_card_group_icon_click", heard.get(0)[0]);
        // assertSame: the info object itself must arrive, not an equal one.
        assertSame(info, heard.get(0)[1]);
    }
}
