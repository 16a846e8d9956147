/*
 * Module entry for the tracking tool that reacts only to the "show_track_tool_event" event,
 * reading a user id from the bundle key "a". An empty id shows an invalid-user toast. Otherwise
 * the tracker is initialized and AppVersionManager opens the tool for that user. route does
 * nothing.
 */
package com.tuya.smart.tracker.tool;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.AppVersionManager;
import unnamed.BaseModuleApp;
import unnamed.R;
import unnamed.ToastUtil;
import unnamed.TrackerInitializer;

public class TrackToolModuleApp extends BaseModuleApp {

    @Override
    public void route(Context context, String pageId, Bundle bundle, int requestCode) {

    }

    @Override
    public void invokeEvent(String eventName, Bundle bundle) {
        if (TextUtils.equals(eventName, "show_track_tool_event")) {
            String uId = bundle.getString("a");
            if (TextUtils.isEmpty(uId)) {
                ToastUtil.showToast(TrackerInitializer.getAppContext(), R.string.tracker_user_invalid);
            } else {
                // Initialization is done before openForUser, so the tool is opened on an
                // initialized tracker.
                TrackerInitializer.ensureInitialized();
                AppVersionManager.getInstance().openForUser(uId);
            }
        }
    }
}
