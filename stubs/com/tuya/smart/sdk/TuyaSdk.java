/*
 * Here init only keeps the app; the real init starts services.
 */
package com.tuya.smart.sdk;

import android.app.Application;

/**
 * Stand-in for the vendor SDK's entry: the application it was started with and its event bus.
 * The app's Application calls init on each start, which also gives a fresh bus.
 */
public class TuyaSdk {

    private static Application application;
    private static EventBus eventBus = new EventBus();

    public static void init(Application app) {
        application = app;
        eventBus = new EventBus();
    }

    public static Application getApplication() {
        return application;
    }

    public static EventBus getEventBus() {
        return eventBus;
    }
}
