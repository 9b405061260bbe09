/*
 * Abstracts integer storage by string key with caller-supplied defaults.
 */
package com.mirevio.caltebex.player.core;

public interface KeyValueStore {
    int getInt(String key, int defaultValue);
    void putInt(String key, int value);
    void remove(String key);
}
