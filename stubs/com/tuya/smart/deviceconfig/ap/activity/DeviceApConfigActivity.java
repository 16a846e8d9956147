package com.tuya.smart.deviceconfig.ap.activity;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.deviceconfig.base.PairingActivity;

/**
 * Stand-in for the vendor's Wi-Fi pairing in access-point mode: pairs a Wi-Fi device.
 */
public class DeviceApConfigActivity extends PairingActivity {

    @Override
    protected JSONObject device() {
        JSONObject device = new JSONObject();
        device.put("name", "Wi-Fi device");
        device.put("communicationType", 2);
        return device;
    }
}
