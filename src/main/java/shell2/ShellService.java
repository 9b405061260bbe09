/*
 * Routes holder with no members of its own.
 */
package shell2;

import app.constants2.ImgoRoutes;

@SuppressWarnings("WeakerAccess")
public class ShellService extends ImgoRoutes {
}
