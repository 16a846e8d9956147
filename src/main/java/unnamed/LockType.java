/*
 * Pairs each lock kind with its numeric communication type, which getType returns.
 */
package unnamed;

/**
 * How a room's door lock talks: its type is the device's communication type (1 Zigbee, 3 BLE).
 */
public enum LockType {
    LOCK_ZIGBEE(1),
    LOCK_BLUETOOTH(3);

    private final int type;

    LockType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
