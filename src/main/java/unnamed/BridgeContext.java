/*
 * Keeps a static list of plugin factories shared by all pages; getPlugin calls each factory with
 * this context, in order of registration, and returns the first plugin whose name matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * A web page's bridge to the app: the JS-bridge plugins that the Application registers, made for
 * the page and found by name.
 */
public class BridgeContext {

    private static final ArrayList<Function<BridgeContext, BridgePlugin>> plugins = new ArrayList<>();

    public static synchronized void reset() {
        plugins.clear();
    }

    public static synchronized void register(Function<BridgeContext, BridgePlugin> plugin) {
        plugins.add(plugin);
    }

    /** This page's plugin of the name, or null. */
    public synchronized BridgePlugin getPlugin(String name) {
        for (Function<BridgeContext, BridgePlugin> maker : plugins) {
            // Each lookup makes new plugins, so two calls return different objects, and every
            // factory before the match runs as well; a name registered twice resolves to the
            // earlier one.
            BridgePlugin plugin = maker.apply(this);
            if (plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }
}
