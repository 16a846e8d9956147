/*
 * Keeps one static map from keys to modules: register fills it and reset empties it. route and
 * invokeEvent look up a key and hand the call to the module found. Route only packs the context,
 * key and extras for navigate.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The one router: a route key leads to the module registered for it, which opens the screen.
 * The Application registers the modules on every start (reset empties it); a key with no module
 * opens nothing.
 */
public final class ActivityRouter {

    private static final Map<String, BaseModuleApp> modules = new HashMap<>();

    private ActivityRouter() {
    }

    public static synchronized void reset() {
        modules.clear();
    }

    /**
     * A key registered again goes to the later module.
     */
    public static synchronized void register(BaseModuleApp module, String... keys) {
        for (String key : keys) {
            modules.put(key, module);
        }
    }

    public static Route buildRoute(Context context, String key, Bundle bundle) {
        return new Route(context, key, bundle);
    }

    /**
     * Always passes request code 0, so a Route never opens a screen for a result.
     */
    public static void navigate(Route route) {
        route(route.context, route.key, route.bundle, 0);
    }

    /** Opens the screen of the key, for a result when requestCode is positive. */
    public static void route(Context context, String key, Bundle bundle, int requestCode) {
        BaseModuleApp module;
        // Only the lookup is locked; the module is called outside the lock, so a module that
        // routes again does not hold it.
        synchronized (ActivityRouter.class) {
            module = modules.get(key);
        }
        if (module != null) {
            module.route(context, key, bundle, requestCode);
        }
    }

    /** Sends an event to the module registered under the event's name. */
    public static void invokeEvent(String eventName, Bundle bundle) {
        BaseModuleApp module;
        synchronized (ActivityRouter.class) {
            // Event names share the map with route keys, so an event reaches whichever module
            // registered that same string.
            module = modules.get(eventName);
        }
        if (module != null) {
            module.invokeEvent(eventName, bundle);
        }
    }

    /** A screen to open: the key and the extras it gets. */
    public static final class Route {
        private final Context context;
        private final String key;
        private final Bundle bundle;

        private Route(Context context, String key, Bundle bundle) {
            this.context = context;
            this.key = key;
            this.bundle = bundle;
        }
    }
}
