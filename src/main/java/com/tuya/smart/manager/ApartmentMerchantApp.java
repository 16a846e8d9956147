/*
 * Dispatches string route keys to merchant activities. A static table, filled once when the class
 * loads, maps each key to an activity class. route looks up the key, copies the bundle into an
 * intent and starts the activity. It starts the activity for a result only when a positive request
 * code comes with an Activity caller; otherwise it starts the activity plainly, adding the
 * new-task flag when the caller is not an Activity.
 */
package com.tuya.smart.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.manager.addtenant.activity.ApartmentAddTenantActivity;
import com.tuya.smart.manager.checkin.detail.activity.ApartmentCheckInDetailActivity;
import com.tuya.smart.manager.checkin.record.activity.ApartmentCheckInRecordActivity;
import com.tuya.smart.manager.config.MerchantConfigAllDMSActivity;
import com.tuya.smart.manager.config.SelectGatewayActivity;
import com.tuya.smart.manager.personalcenter.activity.DestroyAccountActivity;
import com.tuya.smart.manager.personalcenter.activity.PersonalInfoActivity;
import com.tuya.smart.manager.personalcenter.activity.SettingActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseModuleApp;

public class ApartmentMerchantApp extends BaseModuleApp {

    /**
     * Route keys mapped to the activity each one opens. A key not listed here makes route do
     * nothing.
     */
    private static Map<String, Class> routes = new HashMap<>();
    static {
        routes.put("merchant_personal_info", PersonalInfoActivity.class);
        routes.put("merchant_setting", SettingActivity.class);
        routes.put("merchant_config", MerchantConfigAllDMSActivity.class);
        routes.put("merchant_add_tenant", ApartmentAddTenantActivity.class);
        routes.put("merchant_check_in_detail", ApartmentCheckInDetailActivity.class);
        routes.put("merchant_check_in_record", ApartmentCheckInRecordActivity.class);
        routes.put("destroy_account", DestroyAccountActivity.class);
        routes.put("select_gateway", SelectGatewayActivity.class);
    }

    @Override
    public void route(Context context, String uri, Bundle bundle, int requestCode) {
        // The lookup is an exact match on the whole uri string, so "merchant_setting?x=1" finds
        // nothing and the call returns quietly.
        Class cls = routes.get(uri);
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        // A request code of 0 or less takes the plain start, e.g. route(activity,
        // "merchant_setting", b, 0). A positive code from a non-Activity context is dropped, since
        // only an Activity can receive the result.
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Any other context has no task of its own, so the activity starts in a new one.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
