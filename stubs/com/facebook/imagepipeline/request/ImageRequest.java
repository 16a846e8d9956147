package com.facebook.imagepipeline.request;

import android.net.Uri;

/**
 * Stand-in for Fresco's image request: where the picture is and how it is changed once decoded.
 */
public class ImageRequest {

    private final Uri sourceUri;
    private final Postprocessor postprocessor;

    /**
     * Holds only source and postprocessor; Fresco's request carries more options.
     */
    ImageRequest(Uri sourceUri, Postprocessor postprocessor) {
        this.sourceUri = sourceUri;
        this.postprocessor = postprocessor;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public Postprocessor getPostprocessor() {
        return postprocessor;
    }
}
