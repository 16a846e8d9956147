/*
 * Shared helpers for the house and room tests. row builds the JSON rows written to the Cloud
 * tables, and putShop and putRoom add shop s1, community c1 and rooms of house h1. openRoute
 * launches a screen through ActivityRouter from MainActivity, and startNext starts whatever intent
 * was last asked for. recordRoutes sends route requests into the static routes list instead of
 * opening screens. The view helpers read text, badge colours and dialog inputs, and lay out lists
 * so that RecyclerViews create their rows.
 */
package com.tuya.apartment.shop_house_manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.cloud.Cloud;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import apartment.tuya.com.MainActivity;
import unnamed.ActivityRouter;
import unnamed.BaseModuleApp;

/** Cloud data and screen steps shared by the house and room tests. */
public final class RoomTestSupport {

    /** The routes of other areas asked for: key and extras. */
    public static final List<Object[]> routes = new ArrayList<>();

    /**
     * Only static helpers, so there are no instances.
     */
    private RoomTestSupport() {
    }

    /**
     * Reads pairs as alternating key and value, so row("a", 1, "b", 2) gives {a:1, b:2}. A later
     * repeat of a key overwrites the earlier value. An odd count fails on pairs[i + 1], and a key
     * that is not a String fails its cast.
     */
    public static JSONObject row(Object... pairs) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** Shop "North shop" with community c1 "Block A" at "Park Road". */
    public static void putShop() {
        // Community c1 points at shop s1 through shopId. The tests expect texts built from these
        // values, such as "North shop/Block A" and "Park RoadBlock A".
        Cloud.get().table("shops").put("s1", row("shopName", "North shop"));
        Cloud.get().table("communities").put("c1", row("homeId", "c1", "shopId", "s1", "block", "Block A", "homeAddress", "Park Road"));
    }

    /** A room of house 101 (roomSourceId h1) in community c1. */
    public static void putRoom(String roomId, String name, int roomType) {
        // Every room is put in house h1, number 101, of community c1. The table key equals the
        // row's roomId, so putting the same id again replaces the room.
        Cloud.get().table("rooms").put(roomId, row("roomId", roomId, "room", name, "roomType", roomType,
                "roomSourceId", "h1", "roomSourceNo", "101", "homeId", "c1"));
    }

    /** Records the routes of the keys instead of opening the other issues' screens. */
    public static void recordRoutes(String... keys) {
        // Clearing comes first, so routes from an earlier test are not counted and index 0 is this
        // test's first request.
        routes.clear();
        ActivityRouter.register(new BaseModuleApp() {
            @Override
            public void route(Context context, String target, Bundle bundle, int requestCode) {
                // Each entry is {target, bundle}, with the bundle kept as it was passed.
                routes.add(new Object[]{target, bundle});
            }
        }, keys);
    }

    /** Opens the route key from the launcher and starts the screen it asks for. */
    public static <T extends Activity> T openRoute(String key, Bundle bundle) {
        // The launcher is set up first so the route has a running context. The intent it starts is
        // then read back by startNext.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityRouter.navigate(ActivityRouter.buildRoute(launcher, key, bundle));
        return startNext(launcher);
    }

    /** Starts the screen the activity asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) {
        // getNextStartedActivity consumes the intent. If nothing was started it gives null and the
        // next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The target class is loaded from the intent's component name. A missing class becomes
            // an AssertionError so that the test fails.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs the work the new screen posted while starting, such as loading its data, before
            // it is returned.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        // Runs every task queued on the main looper now, so callbacks the screen posted have
        // finished before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The fill colour of the row's status badge. */
    public static int badgeColor(View row) {
        // Expects the badge background to be a GradientDrawable and returns the default colour of
        // its colour state list.
        return ((GradientDrawable) row.findViewById(R.id.tv_status).getBackground()).getColor().getDefaultColor();
    }

    /** The input field of an input dialog. */
    public static EditText inputOf(Dialog dialog) {
        // Gives the first EditText found in the dialog's window, searching depth first from the
        // decor view.
        return (EditText) find(dialog.getWindow().getDecorView(), view -> view instanceof EditText);
    }

    /** The first view under root that passes the test. */
    public static View find(View root, Predicate<View> test) {
        // Searches depth first in pre-order: root is tested before its children, and children are
        // tested in index order. null means nothing passed the test.
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the view out on a phone-sized screen, so lists make their rows. */
    public static void layout(View view) {
        // Width is exactly 1080 and height at most 4000. The layout then uses the measured height,
        // so a RecyclerView binds only the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
