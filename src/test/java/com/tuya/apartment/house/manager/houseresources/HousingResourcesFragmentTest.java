/*
 * Drives the launcher's Housing tab against rows put straight into Cloud tables. putShop builds
 * one shop with a community, a house, three rooms, a current auth and a device; findText, idle and
 * openHousingTab are public helpers for finding shown text and settling the layout. The tests
 * cover rooms shown and tapped, adding a house, the empty state before any shop, a shop list
 * update event, shop deletion events, and a shop page the ViewPager builds again.
 */
package com.tuya.apartment.house.manager.houseresources;

import static com.tuya.apartment.shop_house_manager.RoomTestSupport.find;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.recordRoutes;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.routes;
import static com.tuya.apartment.shop_house_manager.RoomTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tuya.apartment.shop_house_manager.RoomTestSupport;
import com.tuya.apartment.shop_house_manager.room.activity.AddRoomActivity;
import com.tuya.apartment.shop_house_manager.room.activity.AddRoomActivityTest;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apartment.tuya.com.MainActivity;
import unnamed.R;
import unnamed.ShopDeleteSyncEvent;
import unnamed.ShopListUpdateEvent;

@RunWith(RobolectricTestRunner.class)
public class HousingResourcesFragmentTest {

    /** A shop with one community: a shared house 101 (public room and two rooms), room B let now, room A's lock offline. */
    public static void putShop() {
        Cloud cloud = Cloud.get();
        // The rows are tied together by id: each room's homeId c1 and the community's shopId s1
        // place them under shop s1.
        cloud.table("shops").put("s1", row("shopName", "North shop"));
        cloud.table("communities").put("c1", row("homeId", "c1", "shopId", "s1", "block", "Block A"));
        cloud.table("rooms").put("r1", row("roomId", "r1", "room", "Lounge", "roomType", 5, "roomSourceId", "h1", "roomSourceNo", "101", "homeId", "c1"));
        cloud.table("rooms").put("r2", row("roomId", "r2", "room", "Room A", "roomType", 0, "roomSourceId", "h1", "roomSourceNo", "101", "homeId", "c1"));
        cloud.table("rooms").put("r3", row("roomId", "r3", "room", "Room B", "roomType", 0, "roomSourceId", "h1", "roomSourceNo", "101", "homeId", "c1"));
        long now = System.currentTimeMillis();
        // 86400000 ms is one day, so the auth window spans now whenever the test runs.
        cloud.table("auths").put("g1", row("groupAuthId", "g1", "roomId", "r3", "startTime", now - 86400000L, "endTime", now + 86400000L, "recordStatus", 1));
        cloud.table("devices").put("d1", row("devId", "d1", "roomId", "r2", "categoryCode", "jtmspro", "deviceStatus", 3));
    }

    /** The shown view with the text, or null. */
    public static TextView findText(View view, String text) {
        // isShown needs the view and every ancestor visible, so texts in hidden tabs are skipped;
        // the cast is safe because the filter only accepts TextViews.
        return (TextView) find(view, shown -> shown instanceof TextView
                && text.equals(((TextView) shown).getText().toString()) && shown.isShown());
    }

    /**
     * Runs queued main looper tasks, then measures and lays out at 1080 by 1920, three times over,
     * so views added by work run in one round are laid out before the test reads the tree.
     */
    public static void idle(View root) {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    /** Shows the launcher's Housing tab and returns the window's root view. */
    public static View openHousingTab(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        ((ViewGroup) activity.findViewById(R.id.ll_tab_bar)).getChildAt(1).performClick();
        idle(root);
        return root;
    }

    @Test
    public void housingTabShowsRoomsOfTheShopOpensTheTappedRoomAndAddsAHouse() {
        putShop();
        // Route calls for merchant_room_detail are read back below from routes as key and bundle
        // pairs.
        recordRoutes("merchant_room_detail");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openHousingTab(activity);

        assertNotNull(findText(root, "Block A"));
        assertNotNull(findText(root, "House number：101"));
        assertNotNull(findText(root, "Lounge"));
        TextView let = findText(root, "Room B");
        // 0xFFFFFFFF is opaque white, the colour expected for the let room's name.
        assertEquals(0xFFFFFFFF, let.getCurrentTextColor());
        View roomA = (View) findText(root, "Room A").getParent();
        // The lock icon is looked for in Room A's own item, the parent of its name view, since
        // device d1 sits in room r2.
        assertEquals(View.VISIBLE, roomA.findViewById(R.id.iv_lock).getVisibility());

        roomA.performClick();
        assertEquals("merchant_room_detail", routes.get(0)[0]);
        // The route carries the tapped room's id r2 under merchant_room_id.
        assertEquals("r2", ((Bundle) routes.get(0)[1]).getString("merchant_room_id"));

        // "+": a house with its room, on the tab with no pull
        activity.findViewById(R.id.iv_menu_second).performClick();
        AddRoomActivity add = RoomTestSupport.startNext(activity);
        AddRoomActivityTest.pickCommunityAndTypes(add, true, false);
        ((EditText) add.findViewById(com.tuya.apartment.shop_house_manager.R.id.cet_house_num)).setText("201");
        AddRoomActivityTest.setRoomNames(add.findViewById(com.tuya.apartment.shop_house_manager.R.id.nlv_normal_rooms), "Room C");
        // Saving happens here; Room C must then show on the tab after idling alone.
        add.findViewById(com.tuya.apartment.shop_house_manager.R.id.tv_right_color).performClick();
        idle(root);
        assertNotNull(findText(root, "Room C"));
    }

    @Test
    public void housingTabWithoutShopsShowsTheEmptyStateUntilAShopComes() {
        // With no shop rows the tab shows its empty state, whose Add shop text routes to
        // merchant_add_shop.
        recordRoutes("merchant_add_shop");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        View tab = ((ViewGroup) activity.findViewById(R.id.ll_tab_bar)).getChildAt(1);
        tab.performClick();
        idle(root);
        findText(root, "Add shop").performClick();
        assertEquals("merchant_add_shop", routes.get(0)[0]);

        putShop();
        Cloud.get().table("shops").put("s2", row("shopName", "South shop"));
        Cloud.get().table("communities").put("c2", row("homeId", "c2", "shopId", "s2", "block", "Block Z"));
        // Clicking the tab again reloads the shops, so rows put after the first load show and the
        // empty state is gone.
        tab.performClick();
        idle(root);
        assertNull(findText(root, "Add shop"));
        assertNotNull(findText(root, "Room A"));
        // Block Z, of shop s2, is looked for only after the update event for s2 is posted and run.
        TuyaSdk.getEventBus().post(new ShopListUpdateEvent("s2"));
        idle(root);
        assertNotNull(findText(root, "Block Z"));
    }

    @Test
    public void deletedShopLeavesThePagesAndTheQueriesOfTheOthers() {
        putShop();
        Cloud.get().table("shops").put("s2", row("shopName", "South shop"));
        Cloud.get().table("communities").put("c2", row("homeId", "c2", "shopId", "s2", "block", "Block Z"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        View tab = ((ViewGroup) activity.findViewById(R.id.ll_tab_bar)).getChildAt(1);
        tab.performClick();
        idle(root);

        // The shop row goes before the delete event, so anything reloaded on the event no longer
        // finds s1.
        Cloud.get().table("shops").remove("s1");
        TuyaSdk.getEventBus().post(new ShopDeleteSyncEvent("s1"));
        tab.performClick();
        idle(root);
        // With s1 gone, shop s2's community Block Z is shown.
        assertNotNull(findText(root, "Block Z"));
        Cloud.get().table("shops").remove("s2");
        TuyaSdk.getEventBus().post(new ShopDeleteSyncEvent("s2"));
        idle(root);
        // With every shop deleted the empty state returns.
        assertNotNull(findText(root, "Add shop"));
    }

    @Test
    public void aShopPageMadeAgainShowsItsCommunities() {
        putShop();
        // Shops s2 and s3 have no communities, so their pages show no rooms.
        for (String shop : new String[]{"s2", "s3"}) {
            Cloud.get().table("shops").put(shop, row("shopName", shop));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openHousingTab(activity);
        ViewPager pages = activity.findViewById(R.id.vp_shop_pages);
        // ViewPager keeps by default only pages within one of the current, so at page 2 the first
        // shop's page 0 is let go and Room A is not found.
        pages.setCurrentItem(2, false);
        idle(root);
        assertNull(findText(root, "Room A"));
        // back next to the first shop, whose page is made again from the loaded communities
        pages.setCurrentItem(1, false);
        idle(root);
        assertNotNull(findText(root, "Room A"));
    }
}
