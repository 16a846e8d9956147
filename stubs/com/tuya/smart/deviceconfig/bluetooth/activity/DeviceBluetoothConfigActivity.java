package com.tuya.smart.deviceconfig.bluetooth.activity;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.deviceconfig.base.PairingActivity;

/**
 * Stand-in for the vendor's Bluetooth gateway pairing: pairs a Bluetooth (SIG) mesh gateway of
 * the stored type.
 */
public class DeviceBluetoothConfigActivity extends PairingActivity {

    @Override
    protected JSONObject device() {
        JSONObject device = gateway("Bluetooth gateway");
        device.put("sigMesh", true);
        device.put("communicationType", 3);
        return device;
    }
}
