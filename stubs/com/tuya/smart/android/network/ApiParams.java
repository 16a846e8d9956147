package com.tuya.smart.android.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor SDK's request parameters: the cloud API's name and version, its post
 * data and whether it needs a signed-in session.
 */
public class ApiParams {

    private final String apiName;
    private final Map<String, Object> postData = new HashMap<>();
    private boolean sessionRequire;

    public ApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }

    public Map<String, Object> getPostData() {
        return postData;
    }

    public void setSessionRequire(boolean sessionRequire) {
        this.sessionRequire = sessionRequire;
    }

    public boolean isSessionRequire() {
        return sessionRequire;
    }
}
