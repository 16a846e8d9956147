/*
 * Keeps bitmaps in one static map that all callers share, guarded by the class lock. capture fills
 * both keys, getScreenshot reads one and release empties the map.
 */
package com.tuya.smart.tracker.tool.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.HashMap;

/**
 * Screenshots for the type choice, kept until released: 17 is the page, 18 the selected view.
 */
public final class ScreenshotManager {

    private static final HashMap<Integer, Bitmap> shots = new HashMap<>();

    private ScreenshotManager() {
    }

    public static synchronized void capture(View page, View view) {
        shots.put(17, draw(page));
        // Each capture replaces both entries; a view that is null or not yet laid out stores null.
        shots.put(18, draw(view));
    }

    public static synchronized Bitmap getScreenshot(Context context, int type) {
        return shots.get(type);
    }

    public static synchronized void release() {
        shots.clear();
    }

    private static Bitmap draw(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so such views return null instead.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
