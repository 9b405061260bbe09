/*
 * Holds view counts in an in-memory LruCache of at most 30 entries. It reveals a count only when
 * the count is large and the play time is long enough.
 */
package com.mirevio.caltebex.player.core;

import android.text.TextUtils;
import android.util.LruCache;

public class ViewCountCache implements KeyValueStore {
    public static final long CACHE_TIMEOUT = 10;
    public static final int MIN_PLAY_SECONDS = 60; // 最小播放时长
    public final LruCache<String, Integer> cache = new LruCache<>(30); // 简单内存缓存

    /** 缓存值不低于 10000 且播放时长达到 MIN_PLAY_SECONDS 时才返回缓存值，否则返回 0 */
    @Override
    public int getInt(String key, int playSeconds) {
        Integer val = cache.get(key);
        if (val == null) {
            return 0;
        }
        // Example: a cached 12000 returns 12000 at 60 seconds but 0 at 45; 9999 returns 0 at any
        // play time.
        if (val >= 10000L && playSeconds >= MIN_PLAY_SECONDS) {
            return val;
        } else {
            return 0;
        }
    }

    @Override
    public void putInt(String key, int value) {
        // Empty keys and counts of 0 or less are not stored.
        if (TextUtils.isEmpty(key) || value <= 0) {
            return;
        }
        cache.put(key, value);
    }

    @Override
    public void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        cache.remove(key);
    }
}
