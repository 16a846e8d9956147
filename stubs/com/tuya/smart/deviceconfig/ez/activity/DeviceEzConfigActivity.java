package com.tuya.smart.deviceconfig.ez.activity;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.deviceconfig.base.PairingActivity;

/**
 * Stand-in for the vendor's Wi-Fi pairing in quick (EZ) mode: pairs a Wi-Fi gateway (Zigbee) of
 * the stored type when the app stored one before starting it, else a Wi-Fi device.
 */
public class DeviceEzConfigActivity extends PairingActivity {

    @Override
    protected JSONObject device() {
        JSONObject device;
        if (hasType()) {
            device = gateway("Wi-Fi gateway");
            device.put("zigBeeWifi", true);
        } else {
            device = new JSONObject();
            device.put("name", "Wi-Fi device");
        }
        device.put("communicationType", 2);
        return device;
    }
}
