/*
 * Carries an optional community id that stays null unless setCommunityId is called, so subscribers
 * must allow for null.
 */
package unnamed;

/**
 * Posted on the event bus after rooms or houses were added, renamed or deleted, so room lists
 * reload; carries the community when one is known.
 */
public class RoomChangedEvent {

    private String communityId;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
