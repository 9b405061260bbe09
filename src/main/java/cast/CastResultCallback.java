/*
 * Reports a cast operation's outcome, passing a Span to success or fail.
 */
package cast;

import cling.invoke.Span;

public interface CastResultCallback {
    void success(Span data);

    void fail(Span data);
}
