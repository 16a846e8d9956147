package com.tuya.smart.jsbridge.dsbridge;

/**
 * Stand-in for the JS bridge's answer to a web page's call: complete hands the value back.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
