package pathmatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Route patterns made of "/"-separated segments: a literal segment matches itself, "{name}" and
 * "*" match any one segment ("{name}" also keeps its value), and "**" matches any number of
 * segments, none included. For example "/{moduleName}/**" matches "/search" and
 * "/search/result/2" with moduleName "search".
 */
public class PathPatternMatcher implements PathMatcher {

    @Override
    public boolean matches(String pattern, String path) {
        return match(segments(pattern), 0, segments(path), 0, null);
    }

    @Override
    public Map<String, String> extractParams(String pattern, String path) {
        Map<String, String> params = new HashMap<>();
        if (!match(segments(pattern), 0, segments(path), 0, params)) {
            return Collections.emptyMap();
        }
        return params;
    }

    private static boolean match(List<String> pattern, int pi, List<String> path, int si,
                                 Map<String, String> params) {
        if (pi == pattern.size()) {
            return si == path.size();
        }
        String p = pattern.get(pi);
        if ("**".equals(p)) {
            for (int k = si; k <= path.size(); k++) {
                if (match(pattern, pi + 1, path, k, params)) {
                    return true;
                }
            }
            return false;
        }
        if (si == path.size()) {
            return false;
        }
        String s = path.get(si);
        if (p.length() > 2 && p.startsWith("{") && p.endsWith("}")) {
            if (!match(pattern, pi + 1, path, si + 1, params)) {
                return false;
            }
            if (params != null) {
                params.put(p.substring(1, p.length() - 1), s);
            }
            return true;
        }
        return ("*".equals(p) || p.equals(s)) && match(pattern, pi + 1, path, si + 1, params);
    }

    private static List<String> segments(String path) {
        List<String> result = new ArrayList<>();
        if (path == null) {
            return result;
        }
        int q = path.indexOf('?');
        String p = q < 0 ? path : path.substring(0, q);
        for (String s : p.split("/")) {
            if (!s.isEmpty()) {
                result.add(s);
            }
        }
        return result;
    }
}
