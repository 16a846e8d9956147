package com.tuya.smart.sdk;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor SDK's event bus: a posted event reaches every registered subscriber's
 * public {@code onEvent(T)} methods whose parameter type the event is an instance of, on the main
 * thread (at once when posted there).
 */
public class EventBus {

    private final List<Object> subscribers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(Object event) {
        List<Object> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(subscribers);
        }
        for (Object subscriber : snapshot) {
            // a subscriber that an earlier one unregistered hears no more
            synchronized (this) {
                if (!subscribers.contains(subscriber)) {
                    continue;
                }
            }
            for (Method method : subscriber.getClass().getMethods()) {
                if ("onEvent".equals(method.getName()) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event) && !method.isBridge()) {
                    invoke(method, subscriber, event);
                }
            }
        }
    }

    private static void invoke(Method method, Object subscriber, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
