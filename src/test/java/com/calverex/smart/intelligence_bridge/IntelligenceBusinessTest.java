package com.calverex.smart.intelligence_bridge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.intelligence.api.bean.IntelResult;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.android.network.http.BusinessResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntelligenceBusinessTest {

    @Test
    public void homeCardCountsTheHomesRoomsForTheWeatherPlaceSent() throws Exception {
        Cloud cloud = Cloud.get();
        cloud.api("m.apartment.merchant.shop.add").call(JSONObject.parseObject("{shopName:'Harbour',blockInfos:[{block:'North'}]}"));
        String homeId = cloud.table("communities").keySet().iterator().next();
        cloud.api("m.apartment.room.add").call(JSONObject.parseObject("{homeId:'" + homeId
                + "',rooms:[{roomSourceNo:'A',roomEntityList:[{room:'Room 1'},{room:'Room 2'}]}]}"));
        List<Object> answers = new ArrayList<>();
        Business.ResultListener<IntelResult> listener = new Business.ResultListener<IntelResult>() {
            @Override
            public void onFailure(BusinessResponse response, IntelResult result, String apiName) {
                answers.add(response.getErrorCode());
            }

            @Override
            public void onSuccess(BusinessResponse response, IntelResult result, String apiName) {
                answers.add(result);
            }
        };

        new IntelligenceBusiness().requestCardInfo(Long.parseLong(homeId), "31.23", "121.47", "kit-1.0", null, listener);
        new IntelligenceBusiness().requestCardInfo(999L, "31.23", "121.47", "kit-1.0", null, listener);
        shadowOf(getMainLooper()).idle();

        IntelResult card = (IntelResult) answers.get(0);
        assertEquals("North", card.getHomeName());
        assertEquals(2, card.getRoomNum());
        assertEquals("31.23", card.getLat());
        assertEquals("121.47", card.getLon());
        assertEquals("HOME_NOT_FOUND", answers.get(1));
    }
}
