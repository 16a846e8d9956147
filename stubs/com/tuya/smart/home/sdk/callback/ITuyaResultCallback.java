package com.tuya.smart.home.sdk.callback;

/**
 * Stand-in for the vendor SDK's result callback: the result, or the cloud's error code and
 * message.
 */
public interface ITuyaResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
