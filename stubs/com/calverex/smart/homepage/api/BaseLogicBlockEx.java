package com.calverex.smart.homepage.api;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for the vendor home page's logic block: a block under its key, living as long as its
 * owner, that the home page hands its events to through A.
 */
public abstract class BaseLogicBlockEx {

    private final LifecycleOwner lifecycleOwner;
    private final String blockKey;

    public BaseLogicBlockEx(LifecycleOwner lifecycleOwner, String blockKey) {
        this.lifecycleOwner = lifecycleOwner;
        this.blockKey = blockKey;
    }

    /** An event of the block's key; a block that takes none ignores it. */
    public void A(Object data) {
    }
}
