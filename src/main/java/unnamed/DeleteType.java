package unnamed;

/**
 * What a deletability check is about: one room or a whole house.
 */
public enum DeleteType {
    DELETE_ROOM,
    DELETE_HOUSE
}
