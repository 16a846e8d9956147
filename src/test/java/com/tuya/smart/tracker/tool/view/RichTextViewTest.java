/*
 * Checks RichTextView with native graphics, so text is really measured and drawn. The first test
 * inflates the page-track form and reads its row's label from the layout. It then forces a 200 by
 * 48 pixel layout with texts longer than the row, and checks that drawing leaves the stored texts
 * whole and keeps the right-side mark inside the row. The second test places an empty row at
 * wrap_content in an activity and checks that it widens after each text and after a start
 * drawable. That drawable must be drawn at its own 24 pixel width.
 */
package com.tuya.smart.tracker.tool.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RichTextViewTest {

    @Test
    public void showsTheLayoutsLabelAndKeepsLongTextsWholeWhenDrawnShort() {
        // A null parent is enough, because the row is measured and laid out by hand below.
        View form = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_page_track, null);
        RichTextView row = form.findViewById(R.id.tv_page_name);
        assertEquals("Page name", row.getFirstText());
        String name = "A page name much too long for the row it is shown in";
        row.setSecondText(name);
        GradientDrawable mark = icon();
        row.setFirstRightDrawable(mark);
        row.setFirstText(name);
        // EXACTLY specs fix the row at 200 by 48, so the long label can only be shortened when
        // drawn and cannot widen the row.
        row.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 200, 48);
        row.draw(new Canvas(Bitmap.createBitmap(200, 48, Bitmap.Config.ARGB_8888)));

        // The getters still return the full strings after drawing.
        assertEquals(name, row.getFirstText());
        assertEquals(name, row.getSecondText());
        // the mark follows the shortened label inside the row
        assertTrue(mark.getBounds().right <= 200);
    }

    @Test
    public void growsWithTextAndADrawableSetAfterLayout() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RichTextView row = new RichTextView(screen);
        // WRAP_CONTENT in both directions lets the row's width follow its content after each idle
        // pass.
        screen.setContentView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Idling runs the layout pass queued by setContentView, and later by each setter, so
        // getWidth reflects the new content.
        shadowOf(Looper.getMainLooper()).idle();
        int width = row.getWidth();

        row.setFirstText("Page name");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.getWidth() > width);
        width = row.getWidth();

        row.setSecondText("Home");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.getWidth() > width);
        width = row.getWidth();

        GradientDrawable mark = icon();
        row.setFirstDrawable(mark);
        shadowOf(Looper.getMainLooper()).idle();
        row.draw(new Canvas(Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(row.getWidth() > width);
        // The 24 by 24 drawable keeps its own width once drawn, so the row does not scale it.
        assertEquals(24, mark.getBounds().width());
    }

    /**
     * Each call returns a new GradientDrawable with a 24 pixel size, so bounds set in one test
     * never carry over to another.
     */
    private static GradientDrawable icon() {
        GradientDrawable icon = new GradientDrawable();
        icon.setSize(24, 24);
        return icon;
    }
}
