package com.tuya.smart.deviceconfig.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.device.DeviceService;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;

import java.util.Collections;

import unnamed.LocalCacheUtil;
import unnamed.ServiceManager;

/**
 * Stand-in base of the vendor's pairing screens. There is no device nearby to find: "Pair"
 * (android.R.id.button1) adds the device the screen stands for to the cloud stand-in's "devices"
 * table, in the app's current community, tells the device service, and returns RESULT_OK.
 */
public abstract class PairingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getClass().getSimpleName());
        page.addView(title);
        Button pair = new Button(this);
        pair.setId(android.R.id.button1);
        pair.setText("Pair");
        pair.setOnClickListener(v -> pair());
        page.addView(pair);
        setContentView(page);
    }

    /** The device paired here: its name, kind and flags. */
    protected abstract JSONObject device();

    private void pair() {
        JSONObject device = device();
        String devId = Cloud.get().newId();
        device.put("devId", devId);
        if (!device.containsKey("homeId")) {
            device.put("homeId", LocalCacheUtil.getString("merchant_current_community_id"));
        }
        Cloud.get().table("devices").put(devId, device);
        Object service = ServiceManager.getInstance().getService(AbsDeviceService.class.getName());
        if (service instanceof DeviceService) {
            ((DeviceService) service).devicesAdded(Collections.singletonList(devId));
        }
        onPaired();
    }

    protected void onPaired() {
        setResult(RESULT_OK);
        finish();
    }

    /** A gateway of the type the app stored before starting this screen (read once). */
    protected JSONObject gateway(String defaultName) {
        DeviceTypeBean type = JSONObject.parseObject(LocalCacheUtil.getString("wrapper_device_type_config_json"), DeviceTypeBean.class);
        LocalCacheUtil.putString("wrapper_device_type_config_json", "");
        JSONObject device = new JSONObject();
        device.put("name", type != null && !TextUtils.isEmpty(type.getName()) ? type.getName() : defaultName);
        device.put("gateway", true);
        return device;
    }

    /** Whether a type was stored before this screen. */
    protected boolean hasType() {
        return !TextUtils.isEmpty(LocalCacheUtil.getString("wrapper_device_type_config_json"));
    }
}
