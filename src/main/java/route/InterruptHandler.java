/*
 * Interface through which a route that ARouter interrupted is handed on, together with its
 * callback.
 */
package route;

public interface InterruptHandler {
    void onInterrupt(RouteInfo routeInfo, NavigationCallback navigationCallback);
}
