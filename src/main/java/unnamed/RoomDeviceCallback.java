/*
 * Implemented by the host screen, which returns the room's lock kind as an integer code.
 */
package unnamed;

/**
 * Tells the tenant list which kind of lock the room has ({@link LockType#getType()}).
 */
public interface RoomDeviceCallback {
    int getLockType();
}
