/*
 * Wraps one public, mutable string key as a BaseIntent, exposed through getKey.
 */
package app.kv;

import intent.BaseIntent;

public class KeyEntry implements BaseIntent {

    public String key;

    public KeyEntry(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
