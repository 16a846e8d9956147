/*
 * Checks DefaultMethodProxyAdapter.dispatch over a ServiceMethod made of a primary target, a
 * fallback target and a list of skipped method names. A handled primary answer ends the call; an
 * unhandled one passes the call on to the fallback, whose answer is returned; a method named in
 * the list calls neither target and returns PlugSceneResponse.DEFAULT_RESPONSE.
 */
package com.calverex.smart.scene.list.plug.api.servicehook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DefaultMethodProxyAdapterTest {

    public interface SceneService {
        PlugSceneResponse run(String scene);
    }

    private final List<String> calls = new ArrayList<>();

    /**
     * Each target logs its name and the scene into calls, then answers a response whose handled
     * flag is the one given.
     */
    private SceneService target(String name, boolean handles) {
        return scene -> {
            calls.add(name + " " + scene);
            return new PlugSceneResponse(handles);
        };
    }

    @Test
    public void aCallGoesToThePrimaryThenToTheFallbackUnlessItIsSkipped() throws Exception {
        Method run = SceneService.class.getMethod("run", String.class);
        DefaultMethodProxyAdapter adapter = new DefaultMethodProxyAdapter();
        Object[] args = {"night"};

        Object handled = adapter.dispatch(new ServiceMethod(target("primary", true), target("fallback", true), Collections.emptyList()), null, run, args);
        assertTrue(((PlugSceneResponse) handled).isHandled());
        assertEquals(Arrays.asList("primary night"), calls);

        calls.clear();
        Object fallback = adapter.dispatch(new ServiceMethod(target("primary", false), target("fallback", false), Collections.emptyList()), null, run, args);
        assertFalse(((PlugSceneResponse) fallback).isHandled());
        assertEquals(Arrays.asList("primary night", "fallback night"), calls);

        calls.clear();
        // The fallback is null here; the call still succeeds because a skipped method reaches
        // neither target.
        Object skipped = adapter.dispatch(new ServiceMethod(target("primary", true), null, Collections.singletonList("run")), null, run, args);
        assertSame(PlugSceneResponse.DEFAULT_RESPONSE, skipped);
        assertTrue(calls.isEmpty());
    }
}
