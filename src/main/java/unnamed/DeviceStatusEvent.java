package unnamed;

/**
 * Posted on the SDK event bus when a device's online state changes or the housing tab is tapped;
 * the housing-resources page re-queries its rooms.
 */
public class DeviceStatusEvent {
}
