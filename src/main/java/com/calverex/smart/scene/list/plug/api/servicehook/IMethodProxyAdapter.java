/*
 * Receives a proxied call with the proxy, method and arguments, plus the ServiceMethod that says
 * where the call may go.
 */
package com.calverex.smart.scene.list.plug.api.servicehook;

import java.lang.reflect.Method;

/**
 * Decides what a call on a proxied scene service returns.
 */
public interface IMethodProxyAdapter {

    Object dispatch(ServiceMethod serviceMethod, Object proxy, Method method, Object[] args);
}
