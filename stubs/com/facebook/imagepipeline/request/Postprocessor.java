package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

/**
 * Stand-in for Fresco's postprocessor: changes a decoded picture before it is shown.
 */
public interface Postprocessor {

    /** Draws the changed picture of source into dest, a bitmap of the same size. */
    void process(Bitmap dest, Bitmap source);
}
