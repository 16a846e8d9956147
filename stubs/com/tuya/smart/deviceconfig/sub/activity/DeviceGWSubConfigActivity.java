package com.tuya.smart.deviceconfig.sub.activity;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.deviceconfig.base.PairingActivity;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.PageCloseEventInfo;

/**
 * Stand-in for the vendor's sub-device pairing through the gateway of the "devid" extra: pairs a
 * Zigbee door lock in the gateway's community, then the pairing flow's screens close.
 */
public class DeviceGWSubConfigActivity extends PairingActivity {

    @Override
    protected JSONObject device() {
        String gatewayId = getIntent().getStringExtra("devid");
        JSONObject gateway = Cloud.get().table("devices").get(gatewayId);
        JSONObject device = new JSONObject();
        device.put("name", "Door lock");
        device.put("categoryCode", "zig_ms");
        device.put("parentId", gatewayId);
        device.put("communicationType", 1);
        if (gateway != null) {
            device.put("homeId", gateway.getString("homeId"));
        }
        return device;
    }

    @Override
    protected void onPaired() {
        super.onPaired();
        TuyaSdk.getEventBus().post(new PageCloseEventInfo());
    }
}
