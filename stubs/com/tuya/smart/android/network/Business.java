package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.android.network.cloud.CloudException;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

/**
 * Stand-in for the vendor SDK's request base: sends an API request to the in-process cloud
 * stand-in ({@link Cloud}) and parses the answer into the asked class with fastjson. The post data
 * reaches the API as a JSONObject and the answer comes back as a copy, as over the wire.
 */
public class Business {

    /** The answer to one request, delivered on the main looper. */
    public interface ResultListener<T> {
        void onFailure(BusinessResponse response, T result, String apiName);

        void onSuccess(BusinessResponse response, T result, String apiName);
    }

    /** Returns at once; the listener hears the answer on the main looper. */
    public <T> void asyncRequest(final ApiParams params, final Class<T> clazz, final ResultListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(params, listener, clazz, false);
            }
        });
    }

    /** Like asyncRequest, for an API that answers a list of clazz. */
    public <T> void asyncArrayList(final ApiParams params, final Class<T> clazz, final ResultListener<ArrayList<T>> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(params, listener, clazz, true);
            }
        });
    }

    /** Asks the cloud on the calling thread: the parsed answer, or null on a failure. */
    public <T> T syncRequest(ApiParams params, Class<T> clazz) {
        try {
            return parse(call(params), clazz);
        } catch (CloudException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(ApiParams params, ResultListener listener, Class<T> clazz, boolean list) {
        Object result;
        try {
            Object answer = call(params);
            result = list && answer != null ? new ArrayList<>(JSON.parseArray(toJson(answer), clazz)) : parse(answer, clazz);
        } catch (CloudException e) {
            if (listener != null) {
                listener.onFailure(new BusinessResponse(e.getCode(), e.getMessage()), null, params.getApiName());
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(new BusinessResponse(null, null), result, params.getApiName());
        }
    }

    private static Object call(ApiParams params) throws CloudException {
        Cloud cloud = Cloud.get();
        Cloud.Api api = cloud.api(params.getApiName());
        if (api == null) {
            throw new CloudException("API_NOT_FOUND", "Unknown API: " + params.getApiName());
        }
        if (params.isSessionRequire() && cloud.user() == null) {
            throw new CloudException("USER_SESSION_LOSS", "Not signed in");
        }
        return api.call(JSON.parseObject(toJson(params.getPostData())));
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(Object answer, Class<T> clazz) {
        if (answer == null) {
            return null;
        }
        if (clazz == String.class) {
            return (T) (answer instanceof String ? answer : toJson(answer));
        }
        return JSON.parseObject(toJson(answer), clazz);
    }

    /** JSON as over the wire: an object met twice is written out twice, with no "$ref" links. */
    private static String toJson(Object value) {
        return JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect);
    }
}
