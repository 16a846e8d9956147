package com.tuya.smart.android.network.http;

/**
 * Stand-in for the vendor SDK's response envelope: the cloud's error code and message (both null
 * on success).
 */
public class BusinessResponse {

    private final String errorCode;
    private final String errorMsg;

    public BusinessResponse(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
