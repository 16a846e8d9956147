package unnamed;

/**
 * Posted on the SDK event bus when the "Me" tab is tapped.
 */
public class PersonalTabClickEvent {
}
