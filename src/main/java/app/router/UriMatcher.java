/*
 * Contract for testing a path rule and a set of query conditions against a URI.
 */
package app.router;

import android.net.Uri;

public interface UriMatcher {

    boolean matchesRule(String rule, String uri);

    boolean matchesQuery(String[] queryParams, Uri uri);
}
