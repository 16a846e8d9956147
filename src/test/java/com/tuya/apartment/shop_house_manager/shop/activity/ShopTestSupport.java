/*
 * Seeds the Cloud tables for one shop and finds text views by exact text for the shop tests.
 * putShop stores shop s1 and community c1, linked through shopId "s1" and sharing the address
 * string the screens display. findText walks a view tree through RoomTestSupport.find.
 */
package com.tuya.apartment.shop_house_manager.shop.activity;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.row;

import android.view.View;
import android.widget.TextView;

import com.tuya.apartment.shop_house_manager.RoomTestSupport;
import com.tuya.smart.android.network.cloud.Cloud;

/** Cloud data and view look-ups shared by the shop tests. */
public final class ShopTestSupport {

    private ShopTestSupport() {
    }

    /** Shop s1 "North shop" (Ann, 123) with community c1 "Block A" in Xihu District. */
    public static void putShop() {
        Cloud.get().table("shops").put("s1", row("shopId", "s1", "shopName", "North shop", "shopManager", "Ann",
                "phone", "123", "shopAddress", "Zhejiang Hangzhou Xihu District"));
        Cloud.get().table("communities").put("c1", row("homeId", "c1", "shopId", "s1", "block", "Block A",
                "homeAddress", "Zhejiang Hangzhou Xihu District", "baseLocationId", "330106"));
    }

    /** The first view under root whose text is the text. */
    public static TextView findText(View root, String text) {
        // Compares the whole text with equals, so a view whose text only contains the wanted
        // string does not match.
        return (TextView) RoomTestSupport.find(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }
}
