/*
 * Callbacks from a community list page to whatever owns it.
 */
package unnamed;

/**
 * What a community list hands on: the add-shop button of its empty state and a tapped room.
 */
public interface CommunityListListener {

    void onAddShopClick();

    /** A room or a public room was tapped. */
    void onRoomClick(String roomId);
}
