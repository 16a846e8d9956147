/*
 * Holds the page's BridgeContext given at construction; a subclass supplies the name that lookups
 * match on.
 */
package unnamed;

/**
 * A JS-bridge plugin: its methods answer a web page's calls under the plugin's name.
 */
public abstract class BridgePlugin {

    protected final BridgeContext context;

    public BridgePlugin(BridgeContext context) {
        this.context = context;
    }

    public abstract String getName();
}
