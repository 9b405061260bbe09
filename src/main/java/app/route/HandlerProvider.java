/*
 * Supplies a PageLifecycle handler, which getHandler may return as null.
 */
package app.route;

import androidx.annotation.Nullable;

public interface HandlerProvider {
    @Nullable
    PageLifecycle getHandler();
}
