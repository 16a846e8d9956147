package unnamed;

/**
 * Posted on the event bus when a flow is done: its open screens close.
 */
public class PageCloseEventInfo {
}
