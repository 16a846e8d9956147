/*
 * Keeps a process-wide map from a type's class name to its service object, with the Application
 * stored alongside for code that needs a Context. Services must be registered after init, because
 * init replaces the registry.
 */
package unnamed;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * The one service registry: the Application registers each service implementation under the name
 * of the type its callers look it up by, on every start (init empties it).
 */
public final class ServiceManager {

    private static Application application;
    private static ServiceManager instance = new ServiceManager();

    private final Map<String, Object> services = new HashMap<>();

    private ServiceManager() {
    }

    public static void init(Application app) {
        application = app;
        // The fresh instance drops every earlier registration; a caller still holding the old
        // instance keeps seeing the old map.
        instance = new ServiceManager();
    }

    public static Application getApplication() {
        return application;
    }

    public static ServiceManager getInstance() {
        return instance;
    }

    public synchronized void registerService(Class<?> type, Object service) {
        services.put(type.getName(), service);
    }

    /** The service registered under the class name, or null. */
    public synchronized Object getService(String className) {
        return services.get(className);
    }
}
