package unnamed;

/**
 * Posted on the SDK event bus when a check-in person's details change; the check-in record
 * pages reload.
 */
public class PersonInfoChangedEvent {
}
