/*
 * Maps target names in the password management module to activity screens and opens them. A static
 * table is filled once when the class loads and pairs each of two names with an activity class.
 * route looks up the target, copies the extras onto an intent, and starts the activity either for
 * a result or as a plain launch, depending on the request code and the kind of context. A target
 * missing from the table is ignored and nothing is started.
 */
package com.tuya.apartment.passwordmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.apartment.passwordmanager.activity.PswManagerActivity;
import com.tuya.apartment.passwordmanager.activity.PswRoomActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseModuleApp;
import unnamed.TraceHelper;

public class PswManagementApp extends BaseModuleApp {
    /**
     * Shared by all instances: target name to activity class, written in the static block and read
     * by route on every call.
     */
    public static Map<String, Class> routeTargets;

    static {
        // These calls run once when the class loads, before the table is assigned; route cannot
        // run until the whole static block has finished.
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.trace();
        TraceHelper.trace();
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.traceValue(0);
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.traceValue(0);
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        TraceHelper.traceValue(0);
        TraceHelper.trace();
        TraceHelper.traceValue(0);
        routeTargets = new HashMap<>();
        // A name not listed here makes route a no-op.
        routeTargets.put("merchant_psw_list", PswRoomActivity.class);
        routeTargets.put("apartment_merchant_psw_manager_activity", PswManagerActivity.class);
    }

    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        // An unknown target, or a null one since no null key is stored, gives null here.
        Class targetClass = routeTargets.get(target);
        if (targetClass != null) {
            Intent intent = new Intent(context, targetClass);
            intent.putExtras(extras);

            // A result is requested only when both hold; for example requestCode 0 from an
            // Activity, or 5 from a non-Activity context, falls through to a plain start.
            if (requestCode > 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                // Any other context has no task of its own, so the activity starts in a new one.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Reached by non-Activity contexts, with the new-task flag set, and by an Activity
                // whose requestCode is zero or negative.
                context.startActivity(intent);
            }
        }
    }
}
