/*
 * An immutable message carrying the deleted shop's id, fixed at construction.
 */
package unnamed;

/**
 * Posted on the SDK event bus when a shop was deleted; the housing-resources page drops it. The id is the shop's.
 */
public class ShopDeleteSyncEvent {

    private final String id;

    public ShopDeleteSyncEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
