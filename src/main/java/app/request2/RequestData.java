/*
 * Holds a request's source, a value taken from the uid argument, and its own copy of the given
 * parameter map.
 */
package app.request2;

import java.util.HashMap;
import java.util.Map;

public class RequestData {
    public String source;
    public String value;
    public Map<String, Object> params = new HashMap();

    public RequestData(String source, String uid, Map<String, Object> params) {
        this.source = source;
        this.value = uid;
        // A null map leaves the parameters empty rather than null.
        if (params != null) {
            this.params.putAll(params);
        }
    }
}
