/*
 * Keeps two small in-memory caches keyed by string: share materials and integer channel lists.
 * Every entry records its write time and the locale tag current when it was stored. Reads treat an
 * entry as stale when it is older than its time limit or its locale tag no longer matches the
 * current one. Stale entries are deleted only when they are read. Each map is guarded by its own
 * monitor, and buildKey and combineKey build the keys callers use.
 */
package com.mirevio.caltebex.share

import android.util.Log
import java.util.Locale

object ShareCache {
    /**
     * Materials stay fresh for 300000 ms (5 minutes); channel lists stay fresh for 600000 ms (10
     * minutes).
     */
    private const val MATERIAL_TTL_MS = 5 * 60 * 1000L
    private const val CHANNELS_TTL_MS = 10 * 60 * 1000L
    /**
     * Applies to each map on its own, so up to 20 materials and 20 channel lists can be held.
     */
    private const val MAX_ENTRIES = 20

    // 提供当前语言标签；未设置或返回 null 时回退到系统默认 Locale
    @Volatile
    private var localeProvider: (() -> String)? = null

    private class CacheEntry<V>(
        val value: V,
        val timestamp: Long,
        val localeTag: String
    )

    /**
     * The access-ordered map reorders entries even on get, so reads also take the lock; inserting
     * a 21st key evicts the least recently used one.
     */
    private val materialCache = object : LinkedHashMap<String, CacheEntry<ShareMaterial>>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, CacheEntry<ShareMaterial>>): Boolean {
            return size > MAX_ENTRIES
        }
    }

    private val channelsCache = object : LinkedHashMap<String, CacheEntry<IntArray>>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, CacheEntry<IntArray>>): Boolean {
            return size > MAX_ENTRIES
        }
    }

    fun getMaterial(key: String): ShareMaterial? {
        val entry = synchronized(materialCache) { materialCache[key] } ?: return null
        // Expiry is lazy: an expired entry stays stored until it is read, evicted or cleared.
        if (!isFresh(entry, MATERIAL_TTL_MS)) {
            synchronized(materialCache) { materialCache.remove(key) }
            Log.d("VodShareTrace", "分享缓存 素材已过期 key=$key")
            return null
        }
        return entry.value.copy()
    }

    fun putMaterial(key: String, material: ShareMaterial) {
        synchronized(materialCache) {
            val stored = material.copy()
            materialCache[key] = CacheEntry(stored, System.currentTimeMillis(), currentLocaleTag())
        }
        Log.d("VodShareTrace", "分享缓存 写入素材 key=$key url=${material.urlValue}")
    }

    /**
     * 仅在缓存中尚无该 key 时写入素材副本（外部注入）。
     */
    fun putMaterialIfAbsent(key: String, material: ShareMaterial) {
        val written = synchronized(materialCache) {
            // A stale entry still counts as present here, so it is not replaced until a read
            // removes it.
            if (materialCache[key] == null) {
                val stored = material.copy()
                materialCache[key] = CacheEntry(stored, System.currentTimeMillis(), currentLocaleTag())
                true
            } else {
                false
            }
        }
        if (written) {
            Log.d("VodShareTrace", "分享缓存 写入素材（外部注入） key=$key url=${material.urlValue}")
        }
    }

    fun getChannels(key: String): IntArray? {
        val entry = synchronized(channelsCache) { channelsCache[key] } ?: return null
        if (!isFresh(entry, CHANNELS_TTL_MS)) {
            synchronized(channelsCache) { channelsCache.remove(key) }
            Log.d("VodShareTrace", "分享缓存 渠道已过期 key=$key")
            return null
        }
        // copyOf returns a new array, so callers cannot change the cached array.
        return entry.value.copyOf()
    }

    fun putChannels(key: String, channels: IntArray) {
        synchronized(channelsCache) {
            channelsCache[key] = CacheEntry(channels.copyOf(), System.currentTimeMillis(), currentLocaleTag())
        }
        Log.d("VodShareTrace", "分享缓存 写入渠道 key=$key 渠道数=${channels.size}")
    }

    fun clearAll() {
        synchronized(materialCache) { materialCache.clear() }
        synchronized(channelsCache) { channelsCache.clear() }
        Log.d("VodShareTrace", "分享缓存 已清空")
    }

    fun getLocaleProvider(): (() -> String)? = localeProvider

    /**
     * 由消费方注入语言标签提供者，
     * 使缓存在语言变更时让旧条目失效。
     */
    fun setLocaleProvider(provider: (() -> String)?) {
        localeProvider = provider
    }

    /**
     * 构建缓存 key：由 combineKey 的结果加上规范化后的搜索关键词组成。
     * 两个标识都为空时返回 null。
     */
    fun buildKey(videoCode: String?, playId: String?, searchKeyword: String? = null): String? {
        val prefix = combineKey(videoCode, playId) ?: return null
        val suffix = normalize(searchKeyword)
        // A null keyword still leaves a trailing "|" separator, so every key has the same shape.
        return "$prefix|${suffix ?: ""}"
    }

    /**
     * The provider is called on every write and every freshness check.
     */
    private fun currentLocaleTag(): String = localeProvider?.invoke() ?: Locale.getDefault().toString()

    private fun isFresh(entry: CacheEntry<*>, ttl: Long): Boolean {
        // For example, an entry written at 1000 with a 300000 ms limit is fresh until just before
        // 301000.
        val notExpired = System.currentTimeMillis() - entry.timestamp < ttl
        // After a locale change, each old entry fails this check on its next read.
        return notExpired && entry.localeTag == currentLocaleTag()
    }

    // 组合格式为 "playId|videoCode"（均为规范化后的值）
    fun combineKey(videoCode: String?, playId: String?): String? {
        val id = normalize(playId)
        val code = normalize(videoCode)
        if (id == null && code == null) return null
        return "${id ?: ""}|${code ?: ""}"
    }

}
