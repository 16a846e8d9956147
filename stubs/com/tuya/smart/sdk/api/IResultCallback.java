package com.tuya.smart.sdk.api;

/**
 * Stand-in for the vendor SDK's callback of a call without a result: done, or the cloud's error
 * code and message.
 */
public interface IResultCallback {
    void onSuccess();

    void onError(String code, String error);
}
