package com.facebook.drawee.controller;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Stand-in for Fresco's controller: the request a DraweeView is to show.
 */
public class AbstractDraweeController {

    private final ImageRequest imageRequest;

    /**
     * Concrete here; Fresco's class is abstract.
     */
    public AbstractDraweeController(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
    }

    public ImageRequest getImageRequest() {
        return imageRequest;
    }
}
