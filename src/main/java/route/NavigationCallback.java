/*
 * Receives the arrival, found and lost events of a Router navigation as RouteInfo.
 */
package route;

public interface NavigationCallback {
    void onArrival(RouteInfo routeInfo);

    void onFound(RouteInfo routeInfo);

    void onLost(RouteInfo routeInfo);
}
