/*
 * Keeps one shared manager that links the app's family service, device service and MQTT plugin so
 * the current home's devices stay subscribed and the UI hears about home changes. init() must run
 * first to pass deviceServiceListener to the device service; after that, device additions and
 * shared-device changes re-request the home detail through refreshFamilyInfo().
 * setFamilyInfoCallBack() starts the first load through currentFamilyGetter. Each successful
 * detail load goes to homeResultCallback, which subscribes every device in the home and then
 * forwards the HomeBean to familyInfoCallBack. Status changes from devices in a category
 * containing "_ms" are re-posted as a DeviceStatusEvent on the SDK event bus.
 */
package com.tuya.apartment.apartmentmerchantbase;

import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.interior.api.ITuyaMqttPlugin;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRouter;
import unnamed.AppContextHolder;
import unnamed.DeviceStatusEvent;
import unnamed.ServiceManager;
import unnamed.LocalCacheUtil;

public final class AmHomeDataManager {

    /**
     * Receiver of loaded home details and home-change notices; it stays null, and is skipped,
     * until setFamilyInfoCallBack() runs.
     */
    private OnFamilyInfoCallBack familyInfoCallBack;
    private AbsFamilyService familyService;
    private static volatile AmHomeDataManager instance;
    private AbsDeviceService deviceService;

    /**
     * The family service is looked up once here; if the lookup gives null, every family request
     * below silently does nothing.
     */
    private AmHomeDataManager() {
        familyService = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
    }

    /**
     * Creates the single instance lazily on first call; later calls return that same object.
     */
    public static synchronized AmHomeDataManager getInstance() {
        if (instance == null) {
            synchronized (AmHomeDataManager.class) {
                if (instance == null) {
                    instance = new AmHomeDataManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        initDeviceService();
    }

    /**
     * Without this call the device listener is never passed on, so device add and remove events
     * never refresh the home or trigger navigation.
     */
    public void initDeviceService() {
        deviceService = (AbsDeviceService) ServiceManager.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.a(deviceServiceListener);
        }
    }

    /**
     * Re-requests the current home detail; the result goes through homeResultCallback, which
     * re-subscribes devices and notifies familyInfoCallBack.
     */
    private void refreshFamilyInfo() {
        if (familyService != null) {
            familyService.a(homeResultCallback, false);
        }
    }

    private OnDeviceServiceListener deviceServiceListener = new OnDeviceServiceListener() {
        @Override
        public void a_(String devId) {
            L.d("AmHomeDataManager", "onDeviceRemoved：" + devId);

            // Navigation only happens in the single-lock mode cached locally; in any other mode,
            // or when nothing is cached, the event is only logged.
            String mode = LocalCacheUtil.getString("local_current_mode");
            if (!TextUtils.equals("local_current_mode_onelock", mode)) {
                return;
            }
            // Routes to the "onelock_home" screen with the flag "killOther" as the string "true"
            // and "device_removed" as a boolean, so the target screen can tell why it was opened.
            Bundle bundle = new Bundle();
            bundle.putString("killOther", "true");
            bundle.putBoolean("device_removed", true);
            ActivityRouter.navigate(ActivityRouter.buildRoute(AppContextHolder.getApplication().getApplicationContext(), "onelock_home", bundle));
        }

        @Override
        public void B_() {

        }

        @Override
        public void a(long id) {

        }

        @Override
        public void a_(long id, String message) {

        }

        @Override
        public void b(long id) {

        }

        @Override
        public void a(List<String> deviceIds, boolean isFromFamily) {
            L.d("AmHomeDataManager", "onDevicesAdd：" + deviceIds);
            refreshFamilyInfo();
        }

        @Override
        public void a(String groupId, String message) {

        }

        @Override
        public void b(List<GroupBean> groupBeanList) {

        }

        // Per its log tag this reports shared-device changes; any such change reloads the whole
        // home rather than patching the device list.
        @Override
        public void a(List<DeviceBean> deviceBeans) {
            L.d("AmHomeDataManager onShareDeviceChanged：", "deviceBeans:" + deviceBeans.toString());
            refreshFamilyInfo();
        }
    };

    /**
     * Passes the outcome of one detail request straight to callBack; if familyService is null,
     * callBack is never called at all.
     */
    public void getFamilyInfoDetail(final GetFamilyInfoDetailCallBack callBack) {
        if (familyService != null) {
            familyService.a(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    if (callBack != null) {
                        callBack.onSuccess(bean);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    if (callBack != null) {
                        callBack.onError(errorCode, errorMsg);
                    }
                }
            }, false);
        }
    }

    public interface GetFamilyInfoDetailCallBack {
        void onSuccess(HomeBean homeBean);

        void onError(String errorCode, String errorMsg);
    }

    // Loads the current home's details once, then stops listening.
    private OnCurrentFamilyGetter currentFamilyGetter = new OnCurrentFamilyGetter() {
        @Override
        public void onCurrentFamilyInfoGet(long homeId, String homeName) {
            if (familyService != null) {
                familyService.a(homeResultCallback, false);
                familyService.b(currentFamilyGetter);
            }
        }
    };

    /**
     * Merges the home's own and shared devices into one list and walks it once. For a device with
     * id "abc" the topic is "smart/mb/in/abc". Devices are still checked for the listener even
     * when no MQTT plugin is available.
     */
    public void subscribeDevices(HomeBean bean) {
        if (bean == null) {
            return;
        }
        List<DeviceBean> list = new ArrayList<>();
        list.addAll(bean.getDeviceList());
        list.addAll(bean.getSharedDeviceList());
        if (list.isEmpty()) {
            return;
        }

        ITuyaMqttPlugin plugin = (ITuyaMqttPlugin) ServiceManager.getInstance().getService(ITuyaMqttPlugin.class.getName());
        for (int i = 0; i < list.size(); i++) {
            DeviceBean device = list.get(i);
            if (plugin != null) {
                String topic = "smart/mb/in/" + device.getDevId();
                plugin.getMqttServerInstance().subscribe(topic, null);
            }
            // The match is a substring test, so a category code such as "wf_ms" qualifies. Every
            // matching device gets the same devListener instance.
            if (!TextUtils.isEmpty(device.getCategoryCode()) && device.getCategoryCode().contains("_ms")) {
                TuyaHomeSdk.newDeviceInstance(list.get(i).getDevId()).registerDevListener(devListener);
            }
        }
    }

    private IDevListener devListener = new IDevListener() {
        @Override
        public void onDpUpdate(String devId, String dpStr) {
            L.d("AmHomeDataManager onDpUpdate：", "devId:" + devId + "dpStr: " + dpStr);
        }

        @Override
        public void onRemoved(String devId) {

        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
            L.d("AmHomeDataManager onStatusChanged：", "devId:" + devId + "online: " + online);
            // The event carries neither the device id nor the online flag; receivers must reload
            // state themselves.
            TuyaSdk.getEventBus().post(new DeviceStatusEvent());
        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {
            L.d("AmHomeDataManager onNetworkStatusChanged：", "devId:" + devId);
        }

        @Override
        public void onDevInfoUpdate(String devId) {
            L.d("AmHomeDataManager onDevInfoUpdate：", "devId:" + devId);
        }
    };

    private ITuyaHomeResultCallback homeResultCallback = new ITuyaHomeResultCallback() {
        @Override
        public void onSuccess(HomeBean bean) {
            L.d("getHomeDetail", bean.getName());

            //拿到当前家庭的数据后进行设备channel订阅
            subscribeDevices(bean);
            if (familyInfoCallBack != null) {
                familyInfoCallBack.onFamilyDetail(bean);
            }
        }

        @Override
        public void onError(String errorCode, String errorMsg) {

        }
    };

    /**
     * Every call passes new anonymous observers to the family service. These observers capture
     * this callBack argument, not the field, so after a later call, change notices still reach the
     * earlier callback while detail results go to the newest one.
     */
    public void setFamilyInfoCallBack(final OnFamilyInfoCallBack callBack) {
        this.familyInfoCallBack = callBack;
        if (familyService != null) {
            // currentFamilyGetter reacts to the first current-home report by requesting the detail
            // with homeResultCallback and then handing itself to familyService.b.
            familyService.a(currentFamilyGetter);
            familyService.a(new OnFamilyChangeExObserver() {
                @Override
                public void a(String beforeName) {

                }

                @Override
                public void a(long newId, String newName) {

                }

                @Override
                public void a(long newId, String newHomeName, boolean tmp) {

                }

                // Only this override forwards anything; it tells the callback the home changed
                // without passing the new home.
                @Override
                public void A_() {
                    if (callBack != null) {
                        callBack.onFamilyChanged();
                    }
                }
            });
            familyService.a(new OnFamilyDetailObserver() {
                @Override
                public void a(HomeBean homeBean) {
                    L.d("onGetCurrentFamilyDetail", homeBean.getName());
                }
            });
        }
    }

    public interface OnFamilyInfoCallBack {
        void onFamilyDetail(HomeBean bean);

        void onFamilyChanged();
    }


}
