/*
 * Routes the action "onelock_home" to the one-lock home activity; any other action does nothing.
 * The bundle becomes the intent's extras, and how the activity starts depends on requestCode and
 * on the kind of context passed in.
 */
package com.tuya.apartment.onelock.home;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.apartment.onelock.home.view.OneLockHomeActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseModuleApp;

public class OneLockHomeApp extends BaseModuleApp {

    private static Map<String, Class> activityMap = new HashMap<>();
    static {
        activityMap.put("onelock_home", OneLockHomeActivity.class);
    }

    @Override
    public void route(Context context, String action, Bundle parameter, int requestCode) {
        Class cls = activityMap.get(action);

        if (cls != null) {
            Intent intent = new Intent(context, cls);
            intent.putExtras(parameter);
            // A positive requestCode asks for a result, which only an Activity can receive; an
            // Application context gets a new-task start instead, with no result coming back.
            if (requestCode > 0) {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else if (context instanceof Application) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    context.startActivity(intent);
                }
            } else {
                // An Application context has no task of its own, so it gets the new-task flag;
                // other contexts start the activity without it.
                if (context instanceof Application) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    context.startActivity(intent);
                }
            }

        }
    }
}
