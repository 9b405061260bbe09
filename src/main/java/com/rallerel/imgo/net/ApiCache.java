/*
 * Process-wide singleton that wraps a CacheStore for API data. init opens the store at the given
 * path, clears it when the saved version marker differs from CACHE_VERSION, then writes the
 * marker. getObject is the only method that opens the store itself, under the path "apicache", so
 * init must run before put, get, putSerializable, contains or clear.
 */
package com.rallerel.imgo.net;

import android.content.Context;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.CacheStore;

import java.io.Serializable;

/**
 * API缓存引擎
 */
public class ApiCache {
	/**
	 * Changing this value makes the next init wipe every cached entry.
	 */
	private static final String CACHE_VERSION = "1.3";
	private static final String KEY_CACHE_VERSION = "key_api_cache_version";

	private CacheStore cache;
	private static ApiCache instance;

	public static ApiCache getInstance() {
		if (instance == null)
			instance = new ApiCache();
		return instance;
	}

	private ApiCache() {

	}

	// 缓存版本不一致时清空缓存
	public void init(Context context, String path) {
		cache = CacheStore.open(context, path);
		String version = cache.getString(KEY_CACHE_VERSION);
		if (version == null || !version.equals(CACHE_VERSION)) {
			cache.clear();
		}
		// Written on every init after the check, so the next init with the same CACHE_VERSION
		// keeps the stored data.
		cache.putString(KEY_CACHE_VERSION, CACHE_VERSION);
	}

	public void put(String key, String value) {
		cache.putString(key, value);
	}

	public String get(String key) {
		return cache.getString(key);
	}

	public void putSerializable(String key, Serializable ser) {
		cache.putSerializable(key, ser);
	}

	public Object getObject(String key) {
		if (cache == null) {
			init(AppContextHolder.getContext(), "apicache");
		}
		return cache.getObject(key);
	}

	public boolean contains(String key) {
		return cache.contains(key);
	}

	public void clear() {
		cache.clear();
	}
}
