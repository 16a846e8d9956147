/*
 * Shows an image from a URL string in a Fresco SimpleDraweeView, with the decoded image passed
 * through a RoundRectPostprocessor built from the given corner radius. The single static method
 * builds an ImageRequest carrying that postprocessor, wraps it in a controller that reuses the
 * view's current one, and installs it on the view.
 */
package com.calverex.smart.activitypush.util;

import android.net.Uri;
import android.text.TextUtils;

import com.ai.ct.Trace;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class CornerUtil {

    public static void loadRoundedImage(SimpleDraweeView draweeView, String imageUrl, float cornerRadius) {
        Trace.recordValue(0);
        Trace.record();
        Trace.recordValue(0);
        Trace.record();
        Trace.record();
        Trace.recordValue(0);
        Trace.record();
        Trace.recordValue(0);
        Trace.recordValue(0);
        Trace.record();
        Trace.recordValue(0);
        Trace.record();
        Trace.recordValue(0);
        Trace.record();
        Trace.record();
        Trace.record();
        Trace.recordValue(0);
        Trace.record();
        Trace.recordValue(0);
        Trace.recordValue(0);
        Trace.record();
        Trace.record();
        Trace.recordValue(0);
        Trace.record();
        Trace.record();
        Trace.recordValue(0);
        Trace.record();
        Trace.recordValue(0);
        Trace.record();
        Trace.record();
        Trace.recordValue(0);
        Trace.recordValue(0);
        Trace.recordValue(0);
        Trace.recordValue(0);
        Trace.recordValue(0);
        Trace.record();
        Trace.record();
        Trace.recordValue(0);
        Trace.record();
        Trace.recordValue(0);
        Trace.record();
        Trace.record();
        Trace.recordValue(0);
        Trace.record();
        Trace.recordValue(0);
        Trace.recordValue(0);
        // TextUtils.isEmpty is true for both null and "", so either value returns here and the
        // view keeps whatever controller and image it already had.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // A new postprocessor is made on each call so that each request carries its own radius.
        RoundRectPostprocessor postprocessor = new RoundRectPostprocessor(cornerRadius);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setPostprocessor(postprocessor)
                .build();

        // Passing the old controller lets Fresco reuse that instance for the new request instead
        // of allocating another.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController());

        // Setting the controller replaces the view's previous request with this one.
        draweeView.setController(controllerBuilder.build());
    }
}
