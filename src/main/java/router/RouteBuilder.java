/*
 * Builder contract that sets the route path, the interrupt handler and the transition animations,
 * each returning Router.RouterBuilder for chaining.
 */
package router;

import route.InterruptHandler;
import route.Router;

public interface RouteBuilder {
    Router.RouterBuilder withPath(String path);

    Router.RouterBuilder withOptions(InterruptHandler options);

    Router.RouterBuilder withTransition(int enterAnim, int exitAnim);
}
