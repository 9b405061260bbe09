/*
 * Caches share material objects and channel arrays by string key in two access-ordered maps, each
 * capped at 20 entries. Getters read the entry under that map's lock and then test freshness: an
 * entry is stale once its age reaches its TTL or once the current locale tag differs from the one
 * captured at write time. A stale entry is removed and null is returned. Stored values are copied
 * on every put and every successful get.
 */
package com.mirevio.tellato.share

import android.text.TextUtils
import android.util.Log
import java.util.Locale

/**
 * 分享缓存
 *
 * - 按 shareCode|urlAlias|lang 缓存素材；按 shareCode|urlAlias|lang 缓存渠道
 * - TTL：随机码 5 分钟，渠道 10 分钟，LRU 最多 20 条，locale 变更自动失效
 */
object ShareCache {

    /** 缓存 TTL：随机码 5 分钟 */
    private const val materialTtlMs: Long = 5 * 60_000L
    /** 缓存 TTL：渠道 10 分钟 */
    private const val channelsTtlMs: Long = 10 * 60_000L
    /** LRU 最大 20 条 */
    private const val maxEntries: Int = 20

    /** 自定义 locale 来源；为 null 或返回 null 时使用系统默认 locale */
    @Volatile
    var localeProvider: (() -> String?)? = null

    /**
     * With access order true, each get or put moves the key to the end, so the eldest entry is the
     * least recently used one; an insert that makes the size 21 evicts it.
     */
    private val materialCache = object : LinkedHashMap<String, CacheEntry<VodShareLauncher2.Material>>(
        16, 0.75f, true
    ) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, CacheEntry<VodShareLauncher2.Material>>): Boolean {
            return size > maxEntries
        }
    }

    private val channelsCache = object : LinkedHashMap<String, CacheEntry<IntArray>>(
        16, 0.75f, true
    ) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, CacheEntry<IntArray>>): Boolean {
            return size > maxEntries
        }
    }

    /** 获取渠道缓存；过期或 locale 变化则返回 null */
    fun getChannels(key: String): IntArray? {
        val entry = synchronized(channelsCache) { channelsCache[key] } ?: return null
        // The freshness check runs outside the lock, using the entry already fetched.
        return if (!isFresh(entry, channelsTtlMs)) {
            synchronized(channelsCache) { channelsCache.remove(key) }
            Log.d("VodShareTrace", "分享缓存 渠道已过期 key=$key")
            null
        } else {
            // Returning a copy means a caller that mutates the array cannot change the cached
            // channels.
            entry.value.copyOf()
        }
    }

    /** 获取随机码素材缓存；过期或 locale 变化则返回 null */
    fun getMaterial(key: String): VodShareLauncher2.Material? {
        val entry = synchronized(materialCache) { materialCache[key] } ?: return null
        return if (!isFresh(entry, materialTtlMs)) {
            synchronized(materialCache) { materialCache.remove(key) }
            Log.d("VodShareTrace", "分享缓存 素材已过期 key=$key")
            null
        } else {
            entry.value.copy()
        }
    }

    /** 写入渠道缓存 */
    fun putChannels(key: String, channels: IntArray) {
        synchronized(channelsCache) {
            channelsCache[key] = CacheEntry(channels.copyOf(), System.currentTimeMillis(), currentLocaleTag())
        }
        Log.d("VodShareTrace", "分享缓存 写入渠道 key=$key 渠道数=${channels.size}")
    }

    /** 写入随机码素材缓存 */
    fun putMaterial(key: String, material: VodShareLauncher2.Material) {
        synchronized(materialCache) {
            materialCache[key] = CacheEntry(material.copy(), System.currentTimeMillis(), currentLocaleTag())
        }
        Log.d("VodShareTrace", "分享缓存 写入素材 key=$key url=${material.url}")
    }

    /**
     * 仅当未命中时写入随机码素材缓存
     * 若已存在条目（无论是否过期），不覆盖
     */
    fun putMaterialIfAbsent(key: String, material: VodShareLauncher2.Material) {
        var inserted = false
        synchronized(materialCache) {
            // Any existing entry counts as a hit here, even a stale one, so an expired material is
            // kept until a getter removes it.
            if (materialCache[key] == null) {
                materialCache[key] = CacheEntry(material.copy(), System.currentTimeMillis(), currentLocaleTag())
                inserted = true
            }
        }
        if (inserted) {
            Log.d("VodShareTrace", "分享缓存 写入素材（外部注入） key=$key url=${material.url}")
        }
    }

    /** 构建 shareCode|urlAlias 基础 key（不含 lang） */
    fun buildBaseKey(urlAlias: String?, shareCode: String?): String? {
        val alias = urlAlias
        val code = shareCode
        // Null only when both parts are empty; for example code "A" and alias null give "A|".
        if (TextUtils.isEmpty(alias) && TextUtils.isEmpty(code)) return null
        return "${code.orEmpty()}|${alias.orEmpty()}"
    }

    /** 构建完整缓存 key：shareCode|urlAlias|lang */
    fun buildCacheKey(urlAlias: String?, shareCode: String?, lang: String?): String? {
        val base = buildBaseKey(urlAlias, shareCode) ?: return null
        // A null lang still adds the separator, so code "A" with no alias or lang gives "A||".
        return "$base|${lang.orEmpty()}"
    }

    /** 清空全部缓存 */
    fun clearAll() {
        synchronized(materialCache) { materialCache.clear() }
        synchronized(channelsCache) { channelsCache.clear() }
        Log.d("VodShareTrace", "分享缓存 已清空")
    }

    private fun isFresh(entry: CacheEntry<*>, ttlMs: Long): Boolean {
        val age = System.currentTimeMillis() - entry.timestamp
        // Age equal to the TTL already counts as stale, so a material written exactly 300000 ms
        // ago is dropped.
        if (age >= ttlMs) return false
        return entry.localeTag == currentLocaleTag()
    }

    /** 缓存 value + 写入时间戳 + locale 快照 */
    private class CacheEntry<V>(val value: V, val timestamp: Long, val localeTag: String)

    private fun currentLocaleTag(): String {
        /**
         * If there is no provider, or it returns null, the default locale's toString form, such as
         * "en_US", is used.
         */
        return (localeProvider?.invoke()) ?: Locale.getDefault().toString()
    }
}
