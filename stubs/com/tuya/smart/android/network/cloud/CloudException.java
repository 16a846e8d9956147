package com.tuya.smart.android.network.cloud;

/**
 * Stand-in cloud's error answer: a code and a message, as the app's failure callbacks get them.
 */
public class CloudException extends Exception {

    private final String code;

    public CloudException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
