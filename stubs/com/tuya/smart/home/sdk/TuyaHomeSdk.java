package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Stand-in for the vendor's home SDK entry: the signed-in user and the devices, both read from the
 * in-process cloud stand-in ({@link Cloud}).
 */
public final class TuyaHomeSdk {

    private TuyaHomeSdk() {
    }

    public static UserInstance getUserInstance() {
        return new UserInstance();
    }

    public static DataInstance getDataInstance() {
        return new DataInstance();
    }

    public static DeviceInstance newDeviceInstance(String devId) {
        return new DeviceInstance(devId);
    }

    /** The sign-in session: the cloud's user, none after logout. */
    public static final class UserInstance {

        /** The signed-in user, or null. */
        public User getUser() {
            JSONObject user = Cloud.get().user();
            return user == null ? null : user.toJavaObject(User.class);
        }

        public boolean isLogin() {
            return Cloud.get().user() != null;
        }

        /** The app-wide settings (the cloud's "config" row "common", with its faq), on the main looper. */
        public void getCommonServices(final ICommonConfigCallback callback) {
            // This stub always answers onSuccess, even when the "config" row is missing, and then
            // with an empty bean; the SDK fetches these settings from the cloud over the network
            // and reports a failed request through onError.
            new Handler(Looper.getMainLooper()).post(() -> {
                JSONObject config = Cloud.get().table("config").get("common");
                callback.onSuccess(config == null ? new CommonConfigBean() : config.toJavaObject(CommonConfigBean.class));
            });
        }
    }

    /** The devices the cloud knows. */
    public static final class DataInstance {

        /** The device of the cloud's "devices" table with this id, or null. */
        public DeviceBean getDeviceBean(String devId) {
            JSONObject row = Cloud.get().table("devices").get(devId);
            return row == null ? null : row.toJavaObject(DeviceBean.class);
        }
    }

    /** One device. */
    public static final class DeviceInstance {

        private final String devId;

        private DeviceInstance(String devId) {
            this.devId = devId;
        }

        /** The listener hears the device's reports, kept by the cloud stand-in. */
        public void registerDevListener(IDevListener listener) {
            Cloud.get().devListeners(devId).add(listener);
        }
    }
}
