/*
 * Renders CurveLineChart into a 600x400 bitmap with native graphics and scans the pixels. Three
 * temperature points must each appear in one of three band colours, and with no points the first
 * of those colours must be absent. A chart with no axes must still draw something. measure must
 * reject AT_MOST specs and take its size from setWidth and setHeight in dp. draw() measures and
 * lays the chart out at exactly 600x400 before drawing, and has() looks for an exact pixel colour.
 */
package com.tuya.chart.view.curveLineChart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurveLineChartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void drawsEachValueInTheColourOfItsFeverBand() {
        CurveLineChart chart = new CurveLineChart(context);
        chart.setIsentigrade(true);
        chart.setYItem(new String[]{"42", "40", "38", "36"});
        chart.setXItem(new String[]{"08:00", "12:00", "16:00"});
        // The values 36.5, 38.0 and 40.1 fall in different bands, so each of the three colours
        // checked below must be drawn somewhere.
        chart.setPoints(new String[]{"36.5", "38.0", "40.1"});
        chart.setxIntervalNum(1);
        Bitmap shot = draw(chart);
        assertTrue(has(shot, Color.parseColor("#09D672")));
        assertTrue(has(shot, Color.parseColor("#FFBD4F")));
        assertTrue(has(shot, Color.parseColor("#ED5657")));

        chart.setPoints(new String[]{});
        // With the points cleared, none of the first band's colour is drawn.
        assertFalse(has(draw(chart), Color.parseColor("#09D672")));
    }

    @Test
    public void saysNoDataWithoutAxes() {
        Bitmap shot = draw(new CurveLineChart(context));
        // The result is compared with an untouched bitmap of the same size, so any drawn pixel,
        // such as the no-data text, makes them differ.
        assertFalse(shot.sameAs(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void measuresOnlyExactSizesOrTheSizesSetInDp() {
        CurveLineChart chart = new CurveLineChart(context);
        try {
            // An AT_MOST height must throw IllegalArgumentException.
            chart.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST));
            fail("height AT_MOST");
        } catch (IllegalArgumentException expected) {
        }
        try {
            chart.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
            fail("width AT_MOST");
        } catch (IllegalArgumentException expected) {
        }
        chart.setWidth(100);
        chart.setHeight(80);
        chart.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        float density = context.getResources().getDisplayMetrics().density;
        // The dp size is converted with +0.5 rounding: 100 dp at density 2 gives (int) 200.5,
        // which is 200.
        assertEquals((int) (100 * density + 0.5f), chart.getMeasuredWidth());
        assertEquals((int) (80 * density + 0.5f), chart.getMeasuredHeight());
    }

    private static Bitmap draw(CurveLineChart chart) {
        // The chart is measured and laid out first, because it draws within the bounds that layout
        // sets.
        chart.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 400);
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Needs an exact ARGB match, so blended edge pixels do not count; at least one solid pixel of
     * the colour must exist.
     */
    private static boolean has(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }
}
