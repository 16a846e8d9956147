/*
 * Maps five merchant action names to shop, room and house-password activities and starts the
 * matching one with the bundle as its extras; an unknown action does nothing. A positive
 * requestCode with an Activity context starts the activity for a result, and every other case is a
 * plain start.
 */
package com.tuya.apartment.shop_house_manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.apartment.shop_house_manager.house.activity.HousePasswordActivity;
import com.tuya.apartment.shop_house_manager.room.activity.AddRoomActivity;
import com.tuya.apartment.shop_house_manager.room.activity.ApartmentRoomDetailActivity;
import com.tuya.apartment.shop_house_manager.shop.activity.AddShopActivity;
import com.tuya.apartment.shop_house_manager.shop.activity.ShopListActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseModuleApp;

public class ShopHouseManagementApp extends BaseModuleApp {

    /**
     * A static table filled once when the class loads; route only reads it.
     */
    private static Map<String, Class> activityMap = new HashMap<>();
    static {
        activityMap.put("merchant_add_shop", AddShopActivity.class);
        activityMap.put("merchant_shop_list", ShopListActivity.class);
        activityMap.put("merchant_add_room", AddRoomActivity.class);
        activityMap.put("merchant_room_detail", ApartmentRoomDetailActivity.class);
        activityMap.put("merchant_house_password", HousePasswordActivity.class);
    }

    @Override
    public void route(Context context, String action, Bundle parameter, int requestCode) {
        Class cls = activityMap.get(action);

        if (cls != null) {
            Intent intent = new Intent(context, cls);
            intent.putExtras(parameter);
            // Example: requestCode 5 from an Activity waits for a result; requestCode 5 from a
            // Service or the Application falls to the else branch and starts without one;
            // requestCode 0 from an Activity starts normally.
            if (requestCode > 0 && context instanceof Activity) {
                ((Activity)context).startActivityForResult(intent, requestCode);
            } else {
                // Any other context has no task of its own, so the activity starts in a new one.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }
}
