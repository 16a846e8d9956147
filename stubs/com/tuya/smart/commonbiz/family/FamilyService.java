package com.tuya.smart.commonbiz.family;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor's family service: the signed-in merchant has one home, named after
 * them, holding every device of the cloud stand-in's "devices" table (none is shared with it).
 * Answers come on the main looper; the home never changes, so change observers are never called.
 */
public class FamilyService extends AbsFamilyService {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnCurrentFamilyGetter> getters = new ArrayList<>();
    private final List<OnFamilyDetailObserver> detailObservers = new ArrayList<>();

    @Override
    public void a(final ITuyaHomeResultCallback callback, boolean fromCache) {
        handler.post(() -> {
            JSONObject user = Cloud.get().user();
            if (user == null) {
                callback.onError("USER_SESSION_LOSS", "Not signed in");
                return;
            }
            HomeBean home = new HomeBean();
            home.setName(user.getString("nickName"));
            for (JSONObject row : Cloud.get().table("devices").values()) {
                home.getDeviceList().add(row.toJavaObject(DeviceBean.class));
            }
            callback.onSuccess(home);
            for (OnFamilyDetailObserver observer : new ArrayList<>(detailObservers)) {
                observer.a(home);
            }
        });
    }

    @Override
    public void a(final OnCurrentFamilyGetter getter) {
        getters.add(getter);
        handler.post(() -> {
            JSONObject user = Cloud.get().user();
            if (user != null && getters.contains(getter)) {
                getter.onCurrentFamilyInfoGet(1, user.getString("nickName"));
            }
        });
    }

    @Override
    public void b(OnCurrentFamilyGetter getter) {
        getters.remove(getter);
    }

    @Override
    public void a(OnFamilyChangeExObserver observer) {
    }

    @Override
    public void a(OnFamilyDetailObserver observer) {
        detailObservers.add(observer);
    }
}
