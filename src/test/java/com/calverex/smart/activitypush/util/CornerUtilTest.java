/*
 * Checks CornerUtil.loadRoundedImage on a SimpleDraweeView: an empty url leaves the view without a
 * controller, while a file url of a solid red 40 by 40 PNG with radius 10 shows a bitmap that is
 * red at its centre and transparent at its corner pixel.
 */
package com.calverex.smart.activitypush.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CornerUtilTest {

    @Test
    public void loadsThePictureWithRoundedCorners() throws Exception {
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SimpleDraweeView view = new SimpleDraweeView(RuntimeEnvironment.getApplication());

        // Done on the fresh view before any load, so a null controller shows the empty url set
        // nothing.
        CornerUtil.loadRoundedImage(view, "", 10f);
        assertNull(view.getController());

        CornerUtil.loadRoundedImage(view, "file://" + file.getAbsolutePath(), 10f);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(20, 20));
        assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0));
        file.delete();
    }
}
