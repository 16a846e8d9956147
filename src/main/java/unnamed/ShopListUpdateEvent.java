/*
 * An immutable message carrying the added or changed shop's id, fixed at construction.
 */
package unnamed;

/**
 * Posted on the SDK event bus when a shop was added or changed; the housing-resources page shows that shop and refreshes. The id is the shop's.
 */
public class ShopListUpdateEvent {

    private final String id;

    public ShopListUpdateEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
