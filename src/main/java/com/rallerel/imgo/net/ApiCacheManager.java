/*
 * Wraps a CacheStore as one process-wide cache of API responses, keyed by a string the caller
 * chooses. init opens the store and should run before the other methods, because only get opens it
 * lazily, with the "apicache" directory; the rest use cache directly. During init, a stored
 * version marker that differs from VERSION wipes the whole store, so raising VERSION drops every
 * cached response on the next start.
 */
package com.rallerel.imgo.net;

import android.content.Context;

import app.core.AppContext;
import com.rallerel.imgo.util.CacheStore;

import java.io.Serializable;

/*
 * 功能：接口缓存管理类
 *
 */
public class ApiCacheManager {

    public static final String KEY_CACHE_VERSION = "key_api_cache_version";
    /**
     * E.g. a store last stamped "1.2" is cleared and restamped "1.3" on its next init; a store
     * with no marker is treated the same way.
     */
    public static final String VERSION = "1.3";// 缓存版本号

    public static ApiCacheManager instance;

    public CacheStore cache;

    /**
     * Creates the instance on first call, but it holds no store until init or get opens one.
     */
    public static ApiCacheManager getInstance() {
        if (instance == null) {
            instance = new ApiCacheManager();
        }

        return instance;
    }

    public void init(Context context, String cacheDirName) {
        cache = CacheStore.open(context, cacheDirName);
        String currentVersion = cache.getString(KEY_CACHE_VERSION);
        if (currentVersion == null || !currentVersion.equals(VERSION)) {
            // 版本不一致时清空旧缓存
            cache.clear();
        }

        // Written after clear so the marker survives the wipe it caused; it is rewritten on every
        // init even when unchanged.
        cache.putString(KEY_CACHE_VERSION, VERSION);
    }

    public void putString(String identify, String data) {
        cache.putString(identify, data);
    }

    public String getString(String identify) {
        return  cache.getString(identify);
    }

    public void put(String identify, Serializable data) {
        cache.putSerializable(identify, data);
    }

    public Object get(String identify) {
        if (cache == null) {
            init(AppContext.getContext(), "apicache");
        }
        return cache.getObject(identify);
    }

    /** Drops the entry: putting null deletes it from the store. */
    public void remove(String identify) {
        cache.putSerializable(identify, null);
    }

    public boolean contains(String identify) {
        return cache.contains(identify);
    }

    public void clear() {
        cache.clear();
    }

}
