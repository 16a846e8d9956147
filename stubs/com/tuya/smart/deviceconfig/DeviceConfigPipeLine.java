package com.tuya.smart.deviceconfig;

import com.tuya.smart.api.start.AbstractPipeLineRunnable;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.LocalCacheUtil;
import unnamed.LoginEvent;

/**
 * Stand-in for the pairing module's start: the module keeps the gateway types it pairs (a wired
 * and a Wi-Fi gateway, as DeviceTypeBean JSON) in the app's key-value store, at the start and again
 * after each sign-in, since a logout clears that store.
 */
public class DeviceConfigPipeLine extends AbstractPipeLineRunnable {

    @Override
    public void run() {
        storeGatewayTypes();
        TuyaSdk.getEventBus().register(this);
    }

    public void onEvent(LoginEvent event) {
        storeGatewayTypes();
    }

    private static void storeGatewayTypes() {
        LocalCacheUtil.putString("wrapper_device_cableGateway_type_config_json", "{\"name\":\"Wired gateway\"}");
        LocalCacheUtil.putString("wrapper_device_wifiGateway_type_config_json", "{\"name\":\"Wi-Fi gateway\"}");
    }
}
