/*
 * Immutable event holding a home id, a device id and an integer type, all set at construction.
 */
package unnamed;

/**
 * The SDK event that a device was added to a home.
 */
public class DeviceAddEvent {

    private final long homeId;
    private final String devId;
    private final int type;

    public DeviceAddEvent(long homeId, String devId, int type) {
        this.homeId = homeId;
        this.devId = devId;
        this.type = type;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getDevId() {
        return devId;
    }

    public int getType() {
        return type;
    }
}
