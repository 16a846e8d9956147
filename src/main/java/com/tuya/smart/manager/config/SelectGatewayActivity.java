/*
 * Lists gateways the user can pick, either to add sub-devices to one or to hand one back to the
 * caller. Two flags drive every branch. isBleMode comes from the intent extra "type_is_ble", and
 * isOneLockMode is set when the cached current mode equals the one-lock value. Together they
 * choose the list source (a plain gateway list or a community list), the filter (mesh or
 * ZigBee-Wi-Fi), what a tap on an item does, and what the add button starts. The static helpers
 * show a dialog offering wired or Wi-Fi gateway setup, depending on which cached device types
 * exist. Before launching a config screen with request code 911, they write the chosen type as
 * JSON under "wrapper_device_type_config_json" and then finish or cancel the config guide step.
 * Result 211002 is passed up. A successful 911 result reloads the list in one-lock mode.
 */
package com.tuya.smart.manager.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.apartment.merchant.api.bean.GatewayDeviceBean;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.bluetooth.activity.DeviceBluetoothConfigActivity;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;
import com.tuya.smart.deviceconfig.sub.activity.DeviceGWSubConfigActivity;
import com.tuya.smart.deviceconfig.wired.activity.DeviceWcConfigActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.manager.config.adapter.GatewayListAdapter;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.event.PageCloseEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ToastUtil;
import unnamed.GatewayManager;
import unnamed.ConfigGuideManager;
import unnamed.CurrentGatewayManager;
import unnamed.LoadingDialogUtil;
import unnamed.ApartmentBaseActivity;
import unnamed.PageCloseEventInfo;
import unnamed.ActivityNavigator;
import unnamed.LocalCacheUtil;

public class SelectGatewayActivity extends ApartmentBaseActivity implements PageCloseEvent {

    private RelativeLayout emptyLayout;
    private RecyclerView gatewayRecyclerView;
    private TextView addGatewayButton;
    private View dividerView;
    private GatewayListAdapter gatewayAdapter;
    /**
     * Set once in initData from the intent extra; it stays false when the intent lacks the extra.
     */
    private boolean isBleMode = false;
    /**
     * True only when the cached current mode string equals the one-lock value; it selects both the
     * list source and the item-click result.
     */
    private boolean isOneLockMode = false;
    /**
     * Assigned only in the non-one-lock branch of loadGatewayList, from the cached current
     * community id.
     */
    private String communityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_activity_select_gateway);
        initViews();
        initData();
        TuyaSdk.getEventBus().register(this);
    }

    @SuppressLint("JavaChineseString")
    private void initViews() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_list_empty);
        gatewayRecyclerView = (RecyclerView) findViewById(R.id.rlv_gateway_list);
        addGatewayButton = (TextView) findViewById(R.id.tv_add_gateway);
        // Prefixes the localized button title with "+ ".
        addGatewayButton.setText(String.format("+ %s", getString(R.string.am_activator_gateway_button_title)));
        addGatewayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //读取缓存配置的有线网关、wifi网关
                DeviceTypeBean cableGatewayType = JSONObject.parseObject(
                        LocalCacheUtil.getString("wrapper_device_cableGateway_type_config_json"),
                        DeviceTypeBean.class);
                // A null type here drops its option later: showGatewayChoice only offers the types
                // that are not null.
                DeviceTypeBean wifiGatewayType = JSONObject.parseObject(
                        LocalCacheUtil.getString("wrapper_device_wifiGateway_type_config_json"),
                        DeviceTypeBean.class);
                // BLE with one-lock goes straight to Bluetooth config. BLE alone passes no wired
                // type, so only the Wi-Fi confirm dialog can appear. Otherwise both types are
                // offered. finishFlag false keeps this activity open.
                if (isBleMode && isOneLockMode) {
                    startBluetoothConfig();
                } else if (isBleMode) {
                    showGatewayChoice(SelectGatewayActivity.this, null, wifiGatewayType, false);
                } else {
                    showGatewayChoice(SelectGatewayActivity.this, cableGatewayType, wifiGatewayType, false);
                }
            }
        });
        gatewayAdapter = new GatewayListAdapter(this);
        gatewayRecyclerView.setAdapter(gatewayAdapter);
        gatewayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        gatewayAdapter.setOnItemClickListener(new GatewayListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GatewayDeviceBean gatewayDeviceBean) {
                // In BLE one-lock mode the tapped gateway's name and id return to the caller as
                // RESULT_OK and the screen closes. Otherwise the gateway id is stored in
                // CurrentGatewayManager before sub-device config opens with it as "devid".
                if (isBleMode && isOneLockMode) {
                    Intent intent = new Intent();
                    intent.putExtra("key_deviceName", gatewayDeviceBean.getDeviceName());
                    intent.putExtra("key_deviceId", gatewayDeviceBean.getDeviceId());
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                } else {
                    CurrentGatewayManager.getInstance().setGatewayId(gatewayDeviceBean.getDeviceId());
                    Intent intent = new Intent(SelectGatewayActivity.this, DeviceGWSubConfigActivity.class);
                    intent.putExtra("devid", gatewayDeviceBean.getDeviceId());
                    ActivityNavigator.startActivity(SelectGatewayActivity.this, intent, 0, true);
                }
            }
        });
        dividerView = findViewById(R.id.view_divider);
    }

    private void initData() {
        if (getIntent() != null) {
            // Guards a missing intent; the default false is kept in that case.
            isBleMode = getIntent().getBooleanExtra("type_is_ble", false);
        }
        // TextUtils.equals accepts a null cached value, which simply leaves one-lock mode off.
        if (TextUtils.equals(LocalCacheUtil.getString("local_current_mode"),
                "local_current_mode_onelock")) {
            isOneLockMode = true;
        }
        loadGatewayList();
    }

    private void loadGatewayList() {
        // Shown before either request; both callbacks of both branches dismiss it.
        LoadingDialogUtil.showLoading(this);
        if (isOneLockMode) {
            // One-lock mode fetches the gateway list without a community id; the other branch
            // scopes the request to the cached community.
            GatewayManager.getInstance().getGatewayList(new ITuyaResultCallback<ArrayList<GatewayDeviceBean>>() {
                @Override
                public void onSuccess(ArrayList<GatewayDeviceBean> result) {
                    onLoaded(result);
                }

                // A plain helper inside the callback, not an override; the same helper exists in
                // both branches and passes the raw list to the filter.
                public void onLoaded(ArrayList<GatewayDeviceBean> gatewayDeviceBeans) {
                    LoadingDialogUtil.dismissLoading();
                    filterGatewayDevices(gatewayDeviceBeans);
                }

                @Override
                public void onError(String code, String error) {
                    LoadingDialogUtil.dismissLoading();
                    // On error only a toast shows the message; the list views keep their current
                    // state.
                    ToastUtil.showToast(SelectGatewayActivity.this, error);
                }
            });
        } else {
            communityId = LocalCacheUtil.getString("merchant_current_community_id");
            GatewayManager.getInstance().getCommunityGatewayList(communityId, new ITuyaResultCallback<ArrayList<GatewayDeviceBean>>() {
                @Override
                public void onSuccess(ArrayList<GatewayDeviceBean> result) {
                    onLoaded(result);
                }

                public void onLoaded(ArrayList<GatewayDeviceBean> gatewayDeviceBeans) {
                    LoadingDialogUtil.dismissLoading();
                    filterGatewayDevices(gatewayDeviceBeans);
                }

                @Override
                public void onError(String code, String error) {
                    LoadingDialogUtil.dismissLoading();
                    ToastUtil.showToast(SelectGatewayActivity.this, error);
                }
            });
        }

    }

    /**
     * Each gateway is looked up in the SDK's cached device data, and gateways with no DeviceBean
     * are dropped. BLE mode keeps SIG mesh or Bluetooth mesh devices; other modes keep
     * ZigBee-Wi-Fi devices. For example, if A is SIG mesh, B is ZigBee-Wi-Fi and C is unknown, BLE
     * mode shows [A] and other modes show [B].
     */
    private void filterGatewayDevices(ArrayList<GatewayDeviceBean> gatewayDeviceBeans) {
        List<GatewayDeviceBean> list = new ArrayList<>();
        if (null != gatewayDeviceBeans && !gatewayDeviceBeans.isEmpty()) {
            DeviceBean deviceBean;
            for (int i = 0; i < gatewayDeviceBeans.size(); i++) {
                deviceBean = TuyaHomeSdk.getDataInstance()
                        .getDeviceBean(gatewayDeviceBeans.get(i).getDeviceId());
                if (null != deviceBean) {
                    if (isBleMode) {
                        if (deviceBean.isSigMesh() || deviceBean.isBlueMesh()) {
                            list.add(gatewayDeviceBeans.get(i));
                        }
                    } else {
                        if (deviceBean.isZigBeeWifi()) {
                            list.add(gatewayDeviceBeans.get(i));
                        }
                    }
                }
            }
        }
        // A null or empty input still reaches this call with an empty list, which shows the empty
        // layout.
        showGatewayList(list);
    }

    private void showGatewayList(List<GatewayDeviceBean> gatewayDeviceBeans) {
        // In the empty case the adapter is not given new data; the list and divider are only
        // hidden.
        if (null == gatewayDeviceBeans || gatewayDeviceBeans.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            gatewayRecyclerView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.VISIBLE);
            gatewayRecyclerView.setVisibility(View.VISIBLE);
            gatewayAdapter.setDevices(gatewayDeviceBeans);
        }
    }

    @SuppressLint("JavaChineseString")
    public static void showGatewayChoice(final Context context, final DeviceTypeBean cableGatewayType,
                                         final DeviceTypeBean wifiGatewayType, final boolean finishFlag) {
        // With both types present, a choice dialog appears where index 0 is wired and index 1 is
        // Wi-Fi. With only one type, a confirm dialog for that type appears. With neither, nothing
        // is shown.
        if (null != wifiGatewayType && null != cableGatewayType) {
            FamilyDialogUtils.showSingleChooseDialog(context,
                    context.getString(R.string.no_activated_gateway),
                    context.getString(R.string.no_activated_gateway_content),
                    new String[]{
                            context.getString(R.string.ty_activator_config_cable_gateway),
                            context.getString(R.string.ty_activator_config_wifi_gateway)
                    }, false,
                    new FamilyDialogUtils.SingleChooseListener() {
                        @Override
                        public void onChoose(int selectedIndex) {
                            if (0 == selectedIndex) {
                                startWiredGatewayConfig(context, cableGatewayType, finishFlag);
                            } else if (1 == selectedIndex) {
                                startWifiGatewayConfig(context, wifiGatewayType, finishFlag);
                            }
                            // The guide step is finished with "config_gw_first" set to true after
                            // any choice, including an index that starts nothing.
                            ConfigGuideManager configGuideManager = ConfigGuideManager.getInstance();
                            if (configGuideManager.isGuiding()) {
                                Map<String, Object> map = new HashMap<>(1);
                                map.put("config_gw_first", true);
                                configGuideManager.finishStep(map);
                            }
                        }

                        @Override
                        public void onCancelClick() {
                            // With finishFlag, cancelling closes the calling context, which is
                            // then cast to Activity. The guide step is cancelled whenever a guide
                            // is running.
                            if (finishFlag) {
                                ((Activity) context).finish();
                            }
                            ConfigGuideManager configGuideManager = ConfigGuideManager.getInstance();
                            if (configGuideManager.isGuiding()) {
                                configGuideManager.cancelStep(null);
                            }
                        }
                    }
            );
        } else if (null != wifiGatewayType) {
            showSingleGatewayDialog(context, wifiGatewayType, finishFlag);
        } else if (null != cableGatewayType) {
            // The wired type goes through the private overload with wired set to true; the public
            // three-argument overload always means Wi-Fi.
            showSingleGatewayDialog(context, cableGatewayType, true, finishFlag);
        }
    }

    @SuppressLint("JavaChineseString")
    public static void showSingleGatewayDialog(final Context context, final DeviceTypeBean deviceType,
                                               final boolean finishFlag) {
        showSingleGatewayDialog(context, deviceType, false, finishFlag);
    }

    /** A wired type opens the wired config, any other the Wi-Fi config. */
    private static void showSingleGatewayDialog(final Context context, final DeviceTypeBean deviceType,
                                                final boolean wired, final boolean finishFlag) {
        // The context is cast to Activity for every call, so a non-Activity context throws
        // ClassCastException.
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context,
                context.getString(R.string.no_activated_gateway),
                context.getString(R.string.no_activated_gateway_content),
                context.getString(R.string.ty_config),
                context.getString(R.string.ty_cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // With a null type, confirming starts nothing and leaves the guide step
                        // open.
                        if (deviceType != null) {
                            if (wired) {
                                startWiredGatewayConfig(context, deviceType, finishFlag);
                            } else {
                                startWifiGatewayConfig(context, deviceType, finishFlag);
                            }
                            ConfigGuideManager configGuideManager = ConfigGuideManager.getInstance();
                            if (configGuideManager.isGuiding()) {
                                Map<String, Object> map = new HashMap<>(1);
                                map.put("config_gw_first", true);
                                configGuideManager.finishStep(map);
                            }
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        if (finishFlag) {
                            ((Activity) context).finish();
                        }
                        ConfigGuideManager configGuideManager = ConfigGuideManager.getInstance();
                        if (configGuideManager.isGuiding()) {
                            configGuideManager.cancelStep(null);
                        }
                    }
                }
        );
    }

    public static void startWifiGatewayConfig(Context context, DeviceTypeBean deviceTypeBean, boolean finishFlag) {
        // A null type returns before the shared cache key is touched.
        if (null == deviceTypeBean) {
            return;
        }
        Intent intent = new Intent(context, DeviceEzConfigActivity.class);
        // The chosen type's JSON overwrites the shared key, so only the most recent choice stays
        // cached; request code 911 matches what onActivityResult checks.
        LocalCacheUtil.putString("wrapper_device_type_config_json", JSONObject.toJSONString(deviceTypeBean));
        ActivityNavigator.startActivityForResult((Activity) context, intent, 911, 0, finishFlag);
    }

    public static void startWiredGatewayConfig(Context context, DeviceTypeBean deviceTypeBean, boolean finishFlag) {
        if (null == deviceTypeBean) {
            return;
        }
        Intent intent = new Intent(context, DeviceWcConfigActivity.class);
        // Same flow as the Wi-Fi launcher, differing only in the target config screen.
        LocalCacheUtil.putString("wrapper_device_type_config_json", JSONObject.toJSONString(deviceTypeBean));
        ActivityNavigator.startActivityForResult((Activity) context, intent, 911, 0, finishFlag);
    }

    private void startBluetoothConfig() {
        // Copies the cached BLE gateway type JSON string into the shared key as is, without
        // parsing it.
        LocalCacheUtil.putString("wrapper_device_type_config_json",
                LocalCacheUtil.getString("wrapper_device_bleGateway_type_config_json"));
        Intent intent = new Intent(this, DeviceBluetoothConfigActivity.class);
        ActivityNavigator.startActivityForResult(this, intent, 911, 3, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 211002 is checked first, for any request code: the activity sets the same result and
        // finishes, passing it further up.
        if (211002 == resultCode) {
            setResult(211002);
            finish();
        } else if (911 == requestCode && Activity.RESULT_OK == resultCode) {
            if (isOneLockMode) {
                L.d("SelectGatewayActivity", "getGatewayList");
                loadGatewayList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public String getPageName() {
        return "SelectGatewayActivity";
    }

    @Override
    public void onEvent(PageCloseEventInfo eventInfo) {
        // Any page-close event finishes this screen, whichever mode it is in.
        finish();
    }
}
