package com.calverex.smart.dynamic.resource;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for the vendor's dynamic-resource context: the wrapper a screen's context and resources
 * go through. No resource packs are downloaded here, so it serves the app's own resources.
 */
public class DynamicResource extends ContextWrapper {

    private DynamicResource(Context base) {
        super(base);
    }

    /** The context to attach in place of base. */
    public static Context l(Context base) {
        return new DynamicResource(base);
    }
}
