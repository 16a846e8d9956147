package com.tuya.smart.android.network.cloud;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.sdk.api.IDevListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the vendor cloud: an in-process server that keeps what the app sends it in memory
 * and answers each API by name from that state. It starts with one signed-in merchant user and
 * nothing else; each area's APIs are installed by its own *Apis class.
 */
public final class Cloud {

    /** One API: takes the request's post data, returns the result or throws the error. */
    public interface Api {
        Object call(Map<String, Object> postData) throws CloudException;
    }

    private static Cloud instance;

    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Map<String, JSONObject>> tables = new HashMap<>();
    private final Map<String, Set<IDevListener>> devListeners = new HashMap<>();
    private JSONObject merchant;
    private JSONObject user;
    private long nextId = 1;
    private int nextSession = 1;

    private Cloud() {
    }

    public static synchronized Cloud get() {
        if (instance == null) {
            start();
        }
        return instance;
    }

    /** A fresh cloud: the signed-in merchant user and the APIs, no other data. */
    public static synchronized void start() {
        instance = new Cloud();
        instance.signIn();
        AccountApis.install(instance);
        RoomApis.install(instance);
        TenantApis.install(instance);
        HomeApis.install(instance);
        PersonalApis.install(instance);
        ShopApis.install(instance);
        MiscApis.install(instance);
        DeviceApis.install(instance);
        PswApis.install(instance);
        TrackerApis.install(instance);
    }

    /** The stand-in sign-in: the merchant keeps its profile and gets a new session (session-1, session-2, ...). */
    public void signIn() {
        if (merchant == null) {
            merchant = new JSONObject();
            merchant.put("uid", "merchant-1");
            merchant.put("adminId", "admin-1");
            merchant.put("namespace", "apartment");
            merchant.put("username", "merchant@example.com");
            merchant.put("nickName", "Merchant");
            merchant.put("headPic", "");
        }
        merchant.put("sid", "session-" + nextSession++);
        user = merchant;
    }

    public void register(String apiName, Api api) {
        apis.put(apiName, api);
    }

    public Api api(String apiName) {
        return apis.get(apiName);
    }

    /** The rows of one kind (shops, rooms, ...), by id, in the order they were added. */
    public Map<String, JSONObject> table(String name) {
        Map<String, JSONObject> table = tables.get(name);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(name, table);
        }
        return table;
    }

    /** The device SDK's listeners of the reports of the device devId (each once). */
    public Set<IDevListener> devListeners(String devId) {
        Set<IDevListener> listeners = devListeners.get(devId);
        if (listeners == null) {
            listeners = new LinkedHashSet<>();
            devListeners.put(devId, listeners);
        }
        return listeners;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    /** The signed-in user, or null after logout. */
    public JSONObject user() {
        return user;
    }

    public void signOut() {
        user = null;
    }
}
