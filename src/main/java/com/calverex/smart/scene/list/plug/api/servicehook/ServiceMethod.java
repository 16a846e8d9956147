/*
 * Immutable routing record for a proxied service: two targets plus a set of method names to skip,
 * which a dispatcher can query per call.
 */
package com.calverex.smart.scene.list.plug.api.servicehook;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Where calls on a proxied scene service go: the primary target, the fallback target when the
 * primary does not handle a call, and the methods that go to neither.
 */
public class ServiceMethod {

    private final Object primaryTarget;
    private final Object fallbackTarget;
    private final Set<String> skippedMethods;

    public ServiceMethod(Object primaryTarget, Object fallbackTarget, Collection<String> skippedMethods) {
        this.primaryTarget = primaryTarget;
        this.fallbackTarget = fallbackTarget;
        // The names are copied into a HashSet, so later changes to the caller's collection have no
        // effect. Skipping matches by name only, so every overload of a listed method is skipped.
        this.skippedMethods = new HashSet<>(skippedMethods);
    }

    public boolean isSkipped(Method method) {
        return skippedMethods.contains(method.getName());
    }

    public Object getPrimaryTarget() {
        return primaryTarget;
    }

    public Object getFallbackTarget() {
        return fallbackTarget;
    }
}
