/*
 * Extends EventListener with one method taking a string and two string-to-string maps.
 */
package app.tracking2;

import app.stats3.EventListener;

import java.util.Map;

public interface EventCallback extends EventListener {
    void reportEvent(String str, Map<String, String> map, Map<String, String> map2);
}
