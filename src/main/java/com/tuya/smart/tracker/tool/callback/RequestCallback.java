/*
 * Callback reporting only whether a request succeeded, with no result data.
 */
package com.tuya.smart.tracker.tool.callback;

public interface RequestCallback {
    void onRequestResult(boolean success);
}
