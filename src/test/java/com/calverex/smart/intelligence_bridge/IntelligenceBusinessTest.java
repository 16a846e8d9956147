/*
 * Checks IntelligenceBusiness.requestCardInfo against Cloud: for a home with block North and two
 * rooms the card carries North as home name, a room count of 2 and the latitude and longitude as
 * sent, while an unknown home id fails with HOME_NOT_FOUND. The Answers listener from the project
 * business test collects both outcomes.
 */
package com.calverex.smart.intelligence_bridge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.apartment.merchant.sdk.business.ApartmentProjectBusinessTest.Answers;
import com.calverex.smart.intelligence.api.bean.IntelResult;
import com.tuya.smart.android.network.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntelligenceBusinessTest {

    @Test
    public void homeCardCountsTheHomesRoomsForTheWeatherPlaceSent() throws Exception {
        Cloud cloud = Cloud.get();
        cloud.api("m.apartment.merchant.shop.add").call(JSONObject.parseObject("{shopName:'Harbour',blockInfos:[{block:'North'}]}"));
        String homeId = cloud.table("communities").keySet().iterator().next();
        cloud.api("m.apartment.room.add").call(JSONObject.parseObject("{homeId:'" + homeId
                + "',rooms:[{roomSourceNo:'A',roomEntityList:[{room:'Room 1'},{room:'Room 2'}]}]}"));
        Answers<IntelResult> answers = new Answers<>();

        new IntelligenceBusiness().requestCardInfo(Long.parseLong(homeId), "31.23", "121.47", "kit-1.0", null, answers);
        // An id outside the communities table; this call is the only expected failure, so its code
        // is at errors index 0.
        new IntelligenceBusiness().requestCardInfo(999L, "31.23", "121.47", "kit-1.0", null, answers);
        // Both answers arrive only after the main looper's queued tasks are run.
        shadowOf(getMainLooper()).idle();

        IntelResult card = answers.results.get(0);
        assertEquals("North", card.getHomeName());
        assertEquals(2, card.getRoomNum());
        assertEquals("31.23", card.getLat());
        assertEquals("121.47", card.getLon());
        assertEquals("HOME_NOT_FOUND", answers.errors.get(0));
    }
}
