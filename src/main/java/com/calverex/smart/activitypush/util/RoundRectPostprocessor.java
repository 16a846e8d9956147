/*
 * Image postprocessor that draws the source into the destination through a clamped bitmap shader
 * as an anti-aliased rounded rectangle, so only pixels inside the rounded shape are written.
 */
package com.calverex.smart.activitypush.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.facebook.imagepipeline.request.Postprocessor;

/**
 * Rounds a decoded picture's corners by a radius in pixels; the corners outside it are left
 * transparent.
 */
public class RoundRectPostprocessor implements Postprocessor {

    private final float radius;

    public RoundRectPostprocessor(float radius) {
        this.radius = radius;
    }

    @Override
    public void process(Bitmap dest, Bitmap source) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rectangle takes the source's size, so with a square 100-pixel source a radius of 50
        // turns the picture into a circle.
        new Canvas(dest).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
    }
}
