package unnamed;

/**
 * Posted on the SDK event bus when a merchant has signed in; screens waiting for a sign-in close on
 * it.
 */
public class LoginEvent {
}
