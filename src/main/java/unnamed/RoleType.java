/*
 * Maps the two member roles to the integer codes 1 and 2 that getType returns.
 */
package unnamed;

/**
 * The identity of a house member: the manager or a tenant.
 */
public enum RoleType {
    ROLE_ADMIN(1),
    ROLE_TENANT(2);

    private final int type;

    RoleType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
