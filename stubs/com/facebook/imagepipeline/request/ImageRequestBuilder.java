package com.facebook.imagepipeline.request;

import android.net.Uri;

/**
 * Stand-in for Fresco's image request builder.
 */
public class ImageRequestBuilder {

    private final Uri sourceUri;
    private Postprocessor postprocessor;

    private ImageRequestBuilder(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setPostprocessor(Postprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    /**
     * Accepts a null source; Fresco's builder throws when the source is unset.
     */
    public ImageRequest build() {
        return new ImageRequest(sourceUri, postprocessor);
    }
}
