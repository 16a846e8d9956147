package com.tuya.smart.android.network;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the vendor SDK's network holder: one shared OkHttp client.
 */
public final class TuyaSmartNetWork {

    private static OkHttpClient client;

    private TuyaSmartNetWork() {
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
