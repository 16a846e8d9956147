package unnamed;

/**
 * Base of the app's micro-services, which the Application registers with {@link ServiceManager}.
 */
public abstract class BaseService {
}
