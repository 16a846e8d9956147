/*
 * Immutable yes/no result of a proxied scene call; DEFAULT_RESPONSE is one shared unhandled
 * instance that callers can return without allocating.
 */
package com.calverex.smart.scene.list.plug.api.servicehook;

/**
 * A scene service's answer to a proxied call: whether the target handled it.
 */
public class PlugSceneResponse {

    /** The answer when no target handled the call. */
    public static final PlugSceneResponse DEFAULT_RESPONSE = new PlugSceneResponse(false);

    private final boolean handled;

    public PlugSceneResponse(boolean handled) {
        this.handled = handled;
    }

    public boolean isHandled() {
        return handled;
    }
}
