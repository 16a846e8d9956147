package unnamed;

/**
 * A service's cache; VasPackageServiceImpl holds one and puts nothing in it.
 */
public class ServiceCache {
}
