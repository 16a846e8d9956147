package com.tuya.smart.deviceconfig.wired.activity;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.deviceconfig.base.PairingActivity;

/**
 * Stand-in for the vendor's wired (cable) gateway pairing: pairs a Zigbee gateway of the stored
 * type.
 */
public class DeviceWcConfigActivity extends PairingActivity {

    @Override
    protected JSONObject device() {
        JSONObject device = gateway("Wired gateway");
        device.put("zigBeeWifi", true);
        return device;
    }
}
