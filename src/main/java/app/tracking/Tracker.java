/*
 * Declares the event, global and page tracking entry points, each taking a name and string
 * properties.
 */
package app.tracking;

import java.util.Map;

public interface Tracker {
    void trackEvent(String event, Map<String, String> map);

    void trackGlobalEvent(String global, Map<String, String> map);

    void trackPageEvent(String page, Map<String, String> map);
}
