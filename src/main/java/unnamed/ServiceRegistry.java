package unnamed;

/**
 * A service's registry; VasPackageServiceImpl holds one and registers nothing in it.
 */
public class ServiceRegistry {
}
