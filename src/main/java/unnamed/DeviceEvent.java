/*
 * Immutable pair of device id and home id, fixed at construction.
 */
package unnamed;

/**
 * An SDK event about a device of a home.
 */
public class DeviceEvent {

    private final String devId;
    private final long homeId;

    public DeviceEvent(String devId, long homeId) {
        this.devId = devId;
        this.homeId = homeId;
    }

    public String getDevId() {
        return devId;
    }

    public long getHomeId() {
        return homeId;
    }
}
