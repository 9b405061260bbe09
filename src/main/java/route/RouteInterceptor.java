package route;

/**
 * Rewrites a route path before Router looks it up, e.g. to send a page to its replacement.
 */
public interface RouteInterceptor {

    /** The path to open instead of {@code path}; {@code path} itself to leave it unchanged. */
    String intercept(String path);
}
