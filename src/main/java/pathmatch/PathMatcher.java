package pathmatch;

import java.util.Map;

/**
 * Matches a path against a route pattern and reads the pattern's variables out of it.
 */
public interface PathMatcher {

    boolean matches(String pattern, String path);

    /** The values of the pattern's {name} segments in the path; empty when it does not match. */
    Map<String, String> extractParams(String pattern, String path);
}
