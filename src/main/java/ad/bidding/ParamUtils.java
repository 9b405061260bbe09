/*
 * Holds a fixed key constant and two no-op helpers: emptyParams ignores its argument and returns a
 * new HashMap, and passThrough returns content unchanged.
 */
package ad.bidding;

import java.util.HashMap;
import java.util.Map;

public class ParamUtils {

    public static final String KEY_PARAM = "xeait60j";

    public static Map<String, String> emptyParams(String p) {
        return new HashMap<>();
    }

    public static String passThrough(String content, int flags) {
        return content;
    }
}
