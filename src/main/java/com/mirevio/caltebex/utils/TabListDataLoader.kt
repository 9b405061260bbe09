/*
 * Loads a tab list by checking an in-memory map, then a key-value disk store, then a network
 * request, and reports the data, a source label and timings to a callback. Cache entries are keyed
 * by a settings value plus the current locale, so each key holds its own copy. A memory or disk
 * hit is delivered at once and then triggers a background network refresh that rewrites both
 * caches on success. A miss delivers the network result after it arrives, writing both caches when
 * it is non-null. Shared state is the memory map, which is guarded by its own lock, and one HTTP
 * client with the last pending request, which are guarded by the object's monitor.
 */
package com.mirevio.caltebex.utils

import track.ClickTrack
import android.util.Log
import app.core.AppContext
import locale.LocaleUtils
import app.http.trace.CollectCallExecutor
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import app.ugc.UgcApi
import app.util7.MmkvUtil
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.rallerel.imgo.global.PlayerSettings
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.util.ThreadManager
import com.mirevio.caltebex.dto.TabListBean
import kotlin.system.measureTimeMillis

/**
 * TabList数据加载器
 *
 * 实现三级缓存策略：
 * 1. 内存缓存：按访问顺序淘汰的LinkedHashMap
 * 2. 磁盘缓存
 * 3. 网络请求
 *
 * 缓存命中后会在后台线程发起网络请求刷新缓存。
 */
object TabListDataLoader {
    private const val TAG = "TabListDataLoader"
    private val gson = Gson()

    // 内存缓存：最多存储10个缓存Key，超出时淘汰最久未访问的条目
    private const val MAX_MEMORY_ENTRIES = 10
    /**
     * The third constructor argument, true, sets access order, so every read moves a key to the
     * tail and the head is always the least recently used key.
     */
    private val memoryCache = object : LinkedHashMap<String, TabListBean>(
        MAX_MEMORY_ENTRIES, 0.75f, true
    ) {
        // This is called after each put. On the 11th distinct key the size is 11, which is more
        // than 10, so the head entry is dropped and 10 remain.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, TabListBean>): Boolean {
            return size > MAX_MEMORY_ENTRIES
        }
    }

    // 磁盘缓存名称
    private const val DISK_CACHE_NAME = "tab_list_cache"

    // 网络请求客户端及当前进行中的请求
    private var httpClient: HttpClient? = null
    /**
     * This holds only the latest request handle, so each new fetch can cancel the one before it.
     */
    private var pendingRequest: ReservedStub? = null

    /**
     * 加载结果数据类
     * @param data 加载到的Tab列表数据
     * @param source 数据来源：memory/network/error
     * @param timeCost 耗时统计信息
     */
    data class LoadResult(
        val data: TabListBean?,
        val source: String,
        val timeCost: TimeCostInfo
    )

    /**
     * 耗时统计信息
     * @param memoryCost 内存缓存耗时,默认0L
     * @param diskCost 磁盘缓存耗时,默认0L
     * @param networkCost 网络请求耗时,默认0L
     * @param totalCost 总耗时,默认0L
     * @param isMemoryHit 是否命中内存缓存,默认false
     * @param isDiskHit 是否命中磁盘缓存,默认false
     */
    data class TimeCostInfo(
        var memoryCost: Long = 0L,
        var diskCost: Long = 0L,
        var networkCost: Long = 0L,
        var totalCost: Long = 0L,
        var isMemoryHit: Boolean = false,
        var isDiskHit: Boolean = false
    )

    /**
     * 加载回调接口
     */
    interface LoadCallback {
        fun onResult(result: LoadResult)
    }

    /**
     * 加载Tab列表数据（主入口）
     *
     * @param callback 加载结果回调
     */
    @JvmStatic
    @ClickTrack
    fun load(callback: LoadCallback) {
        // The timing fields are filled in step by step, so the TimeCostInfo passed to the callback
        // shows only the stages that actually ran.
        val totalStartTime = System.currentTimeMillis()
        val timeCost = TimeCostInfo()

        try {
            Log.d(TAG, "=== 开始三级缓存获取 key=${getCacheKey()} ===")
            // 1. 尝试读取内存缓存
            val memoryData: TabListBean?
            timeCost.memoryCost = measureTimeMillis { memoryData = readMemoryCache() }
            // A memory hit skips both the disk read and the network request, so diskCost and
            // networkCost stay 0.
            if (memoryData != null) {
                timeCost.isMemoryHit = true
                Log.d(TAG, "✅ 内存缓存命中，耗时: ${timeCost.memoryCost}ms")
                deliverMemoryHit(totalStartTime, timeCost, callback, memoryData)
                return
            }

            // 2. 尝试读取磁盘缓存
            val diskData: TabListBean?
            timeCost.diskCost = measureTimeMillis { diskData = readDiskCache() }
            if (diskData != null) {
                timeCost.isDiskHit = true
                Log.d(TAG, "✅ 磁盘缓存命中，耗时: ${timeCost.diskCost}ms")
                // 回写内存缓存（提升后续访问速度）
                writeMemoryCache(diskData)
                deliverMemoryHit(totalStartTime, timeCost, callback, diskData)
                return
            }

            // 3. 内存和磁盘都未命中，从网络获取
            Log.d(TAG, "⚡ 前两级缓存未命中，开始网络请求...")
            // The callback fires later from RequestCallback, so load returns before data arrives
            // on this path. The catch below covers only exceptions thrown while the request is
            // being issued.
            fetchFromNetwork { result, costTime ->
                onNetworkResult(timeCost, totalStartTime, callback, result, costTime)
            }

        } catch (e: Exception) {
            // On any synchronous failure the caller still gets exactly one result from this catch,
            // with null data and source "error".
            Log.e(TAG, "加载TabList发生异常", e)
            timeCost.totalCost = System.currentTimeMillis() - totalStartTime
            callback.onResult(
                LoadResult(
                    data = null,
                    source = "error",
                    timeCost = timeCost
                )
            )
        }
    }


    /**
     * 清除所有缓存
     */
    @JvmStatic
    @ClickTrack
    fun clearAllCaches() {
        // Clearing happens under the same lock as reads and writes, so a concurrent load never
        // sees a half-cleared map.
        synchronized(memoryCache) {
            memoryCache.clear()
        }
        MmkvUtil.clearStore(DISK_CACHE_NAME)
        Log.d(TAG, "🗑️ 所有缓存已清除")
    }

    /**
     * 获取缓存状态信息
     */
    @JvmStatic
    @ClickTrack
    fun getCacheStatus(): String {
        val memoryCount = synchronized(memoryCache) {
            memoryCache.size
        }
        // Only the current key is checked, and the stored JSON is fully parsed. A corrupt entry
        // therefore reports "不存在" even though a string is stored.
        val diskCount = if (readDiskCache() != null) 1 else 0
        return "内存缓存: $memoryCount 条, 磁盘缓存: ${if (diskCount > 0) "存在" else "不存在"}"
    }

    /**
     * 获取缓存Key
     */
    private fun getCacheKey(): String {
        // The two values are joined with an underscore. For example, "X" and "Y" give "X_Y", so
        // changing either setting switches to a different cache entry.
        return "${PlayerSettings.getSoftLimitText()}_${LocaleUtils.getLocale()}"
    }

    /**
     * 读取磁盘缓存
     */
    private fun readDiskCache(): TabListBean? {
        return try {
            val json = MmkvUtil.getStringFromStore(DISK_CACHE_NAME, getCacheKey(), "")!!
            // A missing entry comes back as the empty default, which returns null without parsing
            // and sends load on to the network.
            if (json.isEmpty()) return null

            gson.fromJson(json, TabListBean::class.java)
        } catch (e: JsonSyntaxException) {
            Log.e(TAG, "磁盘缓存数据解析失败", e)
            null
        } catch (e: Exception) {
            Log.e(TAG, "读取磁盘缓存失败", e)
            null
        }
    }

    /**
     * 读取内存缓存
     */
    private fun readMemoryCache(): TabListBean? {
        // A read is also a structural change in access-order mode, because it reorders the list,
        // so it must hold the lock like a write.
        return synchronized(memoryCache) {
            memoryCache[getCacheKey()]
        }
    }


    /**
     * 网络请求完成回调：写入缓存并回传结果
     */
    private fun onNetworkResult(
        timeCost: TimeCostInfo,
        totalStartTime: Long,
        callback: LoadCallback,
        data: TabListBean?,
        costTime: Long
    ) {
        timeCost.networkCost = costTime

        // Only non-null data is cached. A failed request leaves the existing disk and memory
        // entries untouched.
        val source = if (data != null) {
            writeDiskCache(data)
            writeMemoryCache(data)
            "network"
        } else {
            "error"
        }

        timeCost.totalCost = System.currentTimeMillis() - totalStartTime

        val result = LoadResult(
            data = data,
            source = source,
            timeCost = timeCost
        )

        logPerformance(result)
        callback.onResult(result)
    }

    /**
     * 回传缓存命中结果，并在后台刷新数据
     */
    private fun deliverMemoryHit(
        totalStartTime: Long,
        timeCost: TimeCostInfo,
        callback: LoadCallback,
        data: TabListBean?
    ) {
        // On a hit, totalCost is measured before the refresh starts, so background network time is
        // never counted here.
        timeCost.totalCost = System.currentTimeMillis() - totalStartTime

        val result = LoadResult(
            data = data,
            source = "memory",
            timeCost = timeCost
        )

        logPerformance(result)
        // The callback runs first and the refresh is started after it, so the caller never waits
        // for the network on a hit.
        callback.onResult(result)

        // 异步更新：后台刷新数据（不阻塞UI）
        refreshInBackground()
    }

    /**
     * 网络请求回调，回传请求结果及耗时
     */
    class RequestCallback(
        val startTime: Long,
        val onResult: (TabListBean?, Long) -> Unit
    ) : ImgoHttpCallBack<TabListBean>() {
        /**
         * A failure passes null to the shared handler, which onNetworkResult turns into source
         * "error". The refresh lambda simply ignores it.
         */
        override fun failed(bean: TabListBean?, code: Int, subCode: Int, info: String?, e: Throwable?) {
            // 网络请求失败
            val costTime = System.currentTimeMillis() - startTime
            Log.w(TAG, "🌐 网络请求失败，耗时: ${costTime}ms, info: $info")
            onResult.invoke(null, costTime)
        }

        override fun success(resultData: TabListBean) {
            // 网络请求成功
            val costTime = System.currentTimeMillis() - startTime
            Log.d(TAG, "🌐 网络请求成功，耗时: ${costTime}ms")
            onResult(resultData, costTime)
        }
    }

    /**
     * Both this method and getHttpClient synchronize on the object monitor, so reading, cancelling
     * and replacing pendingRequest cannot interleave between threads.
     */
    @Synchronized
    private fun fetchFromNetwork(onResult: (TabListBean?, Long) -> Unit) {
        val client = getHttpClient()
        // 取消上一次未完成的请求
        pendingRequest?.let { client.cancel(it) }

        // The start time is taken before the request is issued, so costTime in RequestCallback
        // includes queueing and transfer.
        val startTime = System.currentTimeMillis()
        // 发起网络请求
        pendingRequest = client.request(
            "https://tab-api.example/culture/ugc/tab/v1/list",
            UgcApi.defaultParams(),
            RequestCallback(startTime, onResult)
        )
    }


    /**
     * 写入磁盘缓存
     */
    private fun writeDiskCache(data: TabListBean) {
        try {
            val json = gson.toJson(data)
            // The key is recomputed at write time, so if the settings or locale changed during the
            // request, the data is stored under the new key.
            MmkvUtil.putStringToStore(DISK_CACHE_NAME, getCacheKey(), json)
        } catch (e: Exception) {
            Log.e(TAG, "更新磁盘缓存失败", e)
        }
    }

    /**
     * 写入内存缓存
     */
    private fun writeMemoryCache(data: TabListBean) {
        synchronized(memoryCache) {
            memoryCache[getCacheKey()] = data
        }
    }

    /**
     * 异步网络更新（在新线程中后台刷新，不阻塞UI）
     */
    private fun refreshInBackground() {
        // A bare thread is used only to issue the request. Its try/catch covers exceptions thrown
        // while issuing it, not failures reported later through RequestCallback.
        Thread {
            try {
                // Issuing this refresh cancels any fetch still pending from an earlier load,
                // because both go through the same pendingRequest.
                fetchFromNetwork { data, _ ->
                    if (data != null) {
                        Log.d(TAG, "🔄 异步网络数据更新成功")
                        // 更新所有缓存
                        writeDiskCache(data)
                        writeMemoryCache(data)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "异步网络更新失败", e)
            }
        }.start()
    }

    /**
     * 获取HttpClient实例（单例）
     */
    @Synchronized
    private fun getHttpClient(): HttpClient {
        // The client is created lazily on first use and then reused for every later request. The
        // @Synchronized lock keeps two threads from creating two clients.
        if (httpClient == null) {
            val context = AppContext.getContext()
            val callExecutor = CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false)
            httpClient = HttpClient(context, callExecutor, null)
        }
        return httpClient!!
    }

    /**
     * 性能日志记录
     */
    private fun logPerformance(result: LoadResult) {
        // trimMargin removes everything up to and including each leading "|", so the indentation
        // in the source does not appear in the log.
        Log.i(TAG, """
        |=== TabList加载性能分析 ===
        |数据来源: ${result.source}
        |总耗时: ${result.timeCost.totalCost}ms
        |├─ 内存耗时: ${result.timeCost.memoryCost}ms (命中: ${result.timeCost.isMemoryHit})
        |├─ 磁盘耗时: ${result.timeCost.diskCost}ms (命中: ${result.timeCost.isDiskHit})  
        |└─ 网络耗时: ${result.timeCost.networkCost}ms
        |性能建议: ${getPerformanceTip(result)}
        |=========================
        """.trimMargin())
    }

    /**
     * 获取性能建议
     */
    private fun getPerformanceTip(result: LoadResult): String {
        // Branches are tried in order. A memory hit taking 3 ms gets the first tip. A disk hit
        // taking 30 ms gets the second. A network load taking 1200 ms gets the warning. A disk hit
        // taking 60 ms falls through to the default.
        return when {
            result.timeCost.isMemoryHit && result.timeCost.totalCost < 5 -> "👍 内存缓存极快"
            result.timeCost.isDiskHit && result.timeCost.totalCost < 50 -> "✅ 磁盘缓存表现良好"
            result.timeCost.totalCost > 1000 -> "⚠️ 网络请求较慢，建议优化"
            else -> "➡️ 性能正常"
        }
    }
}
