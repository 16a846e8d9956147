package unnamed;

/**
 * Posted on the SDK event bus to close the pages that subscribe to it (the room pickers).
 */
public class ActivityCloseEvent {
}
