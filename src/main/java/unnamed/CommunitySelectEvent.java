/*
 * Immutable event carrying one id, set at construction.
 */
package unnamed;

/**
 * Posted on the SDK event bus when a community of a shop was chosen; the housing-resources page shows that shop and refreshes. The id is the shop's.
 */
public class CommunitySelectEvent {

    private final String id;

    public CommunitySelectEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
