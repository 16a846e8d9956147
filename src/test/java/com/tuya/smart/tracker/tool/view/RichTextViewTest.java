package com.tuya.smart.tracker.tool.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class RichTextViewTest {

    @Test
    public void showsTheLayoutsLabelAndKeepsALongValueWholeWhenDrawnShort() {
        View form = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_page_track, null);
        RichTextView row = form.findViewById(R.id.tv_page_name);
        String name = "A page name much too long for the row it is shown in";
        row.setSecondText(name);
        row.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 200, 48);
        row.draw(new Canvas(Bitmap.createBitmap(200, 48, Bitmap.Config.ARGB_8888)));

        assertEquals("Page name", row.getFirstText());
        assertEquals(name, row.getSecondText());
    }
}
