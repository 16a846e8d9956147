package com.facebook.drawee.backends.pipeline;

/**
 * Stand-in for Fresco's entry point: builds controllers for the stand-in DraweeView.
 */
public final class Fresco {

    private Fresco() {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        // Needs no Fresco.initialize, unlike Fresco.
        return new PipelineDraweeControllerBuilder();
    }
}
