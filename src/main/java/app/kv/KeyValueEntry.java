/*
 * Pairs a string key with an untyped value as a BaseIntent; both fields stay public and mutable.
 */
package app.kv;

import intent.BaseIntent;

public class KeyValueEntry implements BaseIntent {

    public KeyValueEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String key;

    public Object value;
}
