/*
 * Forwards a proxied service call through reflection to a primary target and, when needed, a
 * fallback target, and always returns a non-null PlugSceneResponse. The ServiceMethod passed in
 * decides whether the method is skipped and which targets exist. Reflection failures are printed
 * and swallowed.
 */
package com.calverex.smart.scene.list.plug.api.servicehook;

import com.ai.ct.Tz;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DefaultMethodProxyAdapter implements IMethodProxyAdapter {
    private String tag = DefaultMethodProxyAdapter.class.getSimpleName();

    /**
     * The same method and args go to both targets unchanged. A wrong argument or a result that is
     * not a PlugSceneResponse is not caught here and propagates.
     */
    @Override
    public Object dispatch(ServiceMethod serviceMethod,Object proxy, Method method, Object[] args) {
        Tz.b(0);
        Tz.a();
        Tz.a();
        Tz.a();
        Tz.a();
        Tz.a();
        Tz.a();
        Tz.b(0);
        Tz.b(0);
        Tz.a();
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.b(0);
        Tz.a();
        Tz.a();
        Tz.a();
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.a();
        PlugSceneResponse response = null;
        // A skipped method reaches no target and gets the default response.
        if (!serviceMethod.isSkipped(method)) {
            try {
                // Try the primary target first, then fall back if it did not handle the call
                if (serviceMethod.getPrimaryTarget()!=null){
                    try {
                        response = (PlugSceneResponse) method.invoke(serviceMethod.getPrimaryTarget(),args);
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
                // The fallback runs if there is no primary, or it threw, returned null or an
                // unhandled response. The fallback's result replaces the primary's even when it
                // is also unhandled.
                if ((null == response || !response.isHandled()) && null != serviceMethod.getFallbackTarget()){
                    response = (PlugSceneResponse) method.invoke(serviceMethod.getFallbackTarget(),args);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Null here means skipped, failed, or a target returned null.
        if (null == response){
            response = PlugSceneResponse.DEFAULT_RESPONSE;
        }
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.a();
        Tz.b(0);
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.a();
        Tz.b(0);
        Tz.b(0);
        Tz.a();
        Tz.b(0);
        Tz.a();
        Tz.a();
        return response;
    }
}
