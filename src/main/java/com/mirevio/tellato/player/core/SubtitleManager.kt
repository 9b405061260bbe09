/*
 * Fetches each video's subtitle track list and subtitle file bytes, caches both, picks a track for
 * the user and records every step into a per-video trace. A list request goes through a
 * region-change check, the success cache, a 60-second failure cooldown and a merge of callbacks in
 * pendingCallbacks. Then fetchSubtitleList and handleListResult send the result to every waiting
 * callback on the main thread. loadSubtitleFile checks the byte cache, then downloads from a known
 * fileUrl or first resolves one with requestSubtitleFile, and startDownload reads memory, then
 * disk, then network on the network executor. selectTitle uses the saved language id when the list
 * has it, otherwise it picks by the app locale, with Chinese matched by script tags.
 */
package com.mirevio.tellato.player.core

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.core.AppContext
import app.http.trace.CollectCallExecutor
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import app.tellato.player.TellaToPrefs
import app.tellato.player.SubtitleTrace
import app.util7.Logger2
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.oversea.business.manager.area.AreaManager
import com.mirevio.tellato.player.bean.SubtitleFileUrlResp
import com.mirevio.tellato.player.bean.SubtitleRespData
import com.cyvenor.task.http.HttpParams
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Singleton state shared by all callers, under several locks: listCache, bytesCache and
 * failureTimes are synchronizedMaps, while listRequests, fileRequests, loadingState and
 * pendingCallbacks are each locked on themselves. sessions is only touched under the object's own
 * monitor.
 */
object SubtitleManager {

    private const val TAG = "SubtitleManager"
    private const val TITLE_URL = "https://api.example/v1/video/title"

    private const val PREF_LANGUAGE_KEY = "subtitle_language"
    private const val PREF_LANGUAGE_NAME_KEY = "subtitle_language_name"

    /**
     * Limit for sessions, which putSession trims in insertion order, so reading a session does not
     * keep it alive; the 21st new videoId drops the first one added.
     */
    private const val MAX_SESSION_CACHE = 20

    /** 字幕文件字节内存缓存最大条数（按访问序 LRU 淘汰） */
    private const val MAX_BYTES_CACHE = 20

    /** 字幕列表缓存最大条数（按访问序 LRU 淘汰） */
    private const val MAX_SUBTITLE_CACHE = 20

    /** 列表失败后的冷却时间：60 秒内不再重复请求 */
    private const val LIST_CACHE_TTL_MS = 60_000L

    /** 失败冷却表最大条数（按访问序 LRU 淘汰） */
    private const val MAX_FAILURE_CACHE = 32

    /**
     * Created on first use by getHttpClient and then reused for both list and file-address
     * requests.
     */
    @SuppressLint("StaticFieldLeak")
    private var httpClient: HttpClient? = null

    /** 按 videoId 缓存字幕列表，按访问序 LRU 淘汰 */
    private val listCache: MutableMap<String, SubtitleRespData> = Collections.synchronizedMap(
        object : LinkedHashMap<String, SubtitleRespData>(MAX_SUBTITLE_CACHE, 0.75f, true) {
            // With accessOrder = true, every get or put moves the entry to the end, so a cache hit
            // refreshes it; after an insert that makes size 21, the least recently accessed entry
            // is dropped.
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, SubtitleRespData>): Boolean =
                size > MAX_SUBTITLE_CACHE
        },
    )

    /** [listCache] 对应的区域 key，变化时整表作废（见 [invalidateCacheIfRegionChanged]） */
    private var lastAreaKey: String = AuthManager.getRegionKey()
    /**
     * videoId → handle of the list request in flight; the key being present is what
     * requestSubtitleList treats as "already requesting".
     */
    private val listRequests = HashMap<String, ReservedStub>()
    /**
     * videoId → handle of the file-address request; a new requestSubtitleFile for the same video
     * cancels the one stored here.
     */
    private val fileRequests = HashMap<String, ReservedStub>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 默认占位轨道（懒加载） */
    val defaultTitle by lazy { createDefaultTitle() }

    /** fileHash → 字幕字节内存缓存（按访问序 LRU 淘汰） */
    private val bytesCache: MutableMap<String, ByteArray> = Collections.synchronizedMap(
        object : LinkedHashMap<String, ByteArray>(MAX_BYTES_CACHE, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ByteArray>): Boolean =
                size > MAX_BYTES_CACHE
        },
    )

    /** 字幕文件磁盘缓存目录（懒加载） */
    private val cacheDir by lazy {
        // mkdirs runs once, on the first access of the lazy value; every later disk read and write
        // goes into this folder, named by fileHash.
        File(AppContext.context.cacheDir, "short_drama_subtitle").also { it.mkdirs() }
    }

    /** 正在下载字幕文件的 videoId 状态 */
    private val loadingState = HashMap<String, Boolean>()

    /** 字幕下载态变化监听（videoId, loading） */
    private val languageListeners = CopyOnWriteArrayList<(String, Boolean) -> Unit>()

    /** 首选字幕语言保存后触发 */
    private val refreshListeners = CopyOnWriteArrayList<() -> Unit>()

    /** 列表请求失败的冷却时间：videoId → 失败时刻（elapsedRealtime）。
     * 失败后 60 秒内不重复请求 */
    private val failureTimes: MutableMap<String, Long> = Collections.synchronizedMap(
        object : LinkedHashMap<String, Long>(MAX_FAILURE_CACHE, 0.75f, true) {
            // Once 32 videos have failed, the least recently touched failure is dropped, so that
            // video can be requested again before its 60 seconds are up.
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Long>): Boolean =
                size > MAX_FAILURE_CACHE
        },
    )

    /** 按 videoId 维护的字幕追踪会话，超出上限时淘汰最早加入的 */
    private val sessions = LinkedHashMap<String, SubtitleTrace>()

    /** 会话有新步骤产生时触发（供调试面板刷新），参数为 videoId */
    private val outputListeners = CopyOnWriteArrayList<(String) -> Unit>()

    /** 同一 videoId 的列表请求合并：请求途中涌入的回调先入此表，请求到手后一次性扇出 */
    private val pendingCallbacks = HashMap<String, MutableList<(SubtitleRespData) -> Unit>>()

    /** 简体中文归一化标签（小写、连字符、含地区后缀） */
    private val SIMPLIFIED_CHINESE_TAGS = setOf("zh-hans", "zh-cn", "zh-sg", "zh-my")

    /** 繁体中文归一化标签 */
    private val TRADITIONAL_CHINESE_TAGS = setOf("zh-hant", "zh-tw", "zh-hk", "zh-mo")

    /** 中文根语言（无地区码），作兜底匹配 */
    private val CHINESE_ROOT_TAGS = setOf("zh")

    /** 繁体地区：匹配此集合的用户偏向繁体轨道 */
    private val CHINESE_REGION_CODES = setOf("HK", "MO", "TW")

    /**
     * languageCodeToId maps a locale language code to the numeric language ids compared against
     * Title.language; UNKNOWN_LANGUAGE marks the placeholder track.
     */
    object LanguageCodes {
        const val UNKNOWN_LANGUAGE = -9999
        const val THAI_ID = 3; const val MALAY_ID = 9; const val INDONESIAN_ID = 17
        const val VIETNAMESE_ID = 2; const val CHINESE_ID = 5; const val ENGLISH_ID = 1
        const val SPANISH_ID = 10; const val FRENCH_ID = 6; const val ARABIC_ID = 16
        const val MALAY_CODE = "ms"; const val THAI_CODE = "th"; const val INDONESIAN_CODE = "in"
        const val VIETNAMESE_CODE = "vi"; const val CHINESE_CODE = "zh"; const val ENGLISH_CODE = "en"
        const val SPANISH_CODE = "es"; const val FRENCH_CODE = "fr"; const val ARABIC_CODE = "ar"
    }

    /**
     * Runs under the object monitor, so two threads asking for a new videoId at once still share a
     * single SubtitleTrace; logStage calls it from network threads as well.
     */
    fun getSession(videoId: String): SubtitleTrace = synchronized(this) {
        sessions[videoId] ?: SubtitleTrace(videoId).also { putSession(videoId, it) }
    }

    /**
     * Returns false for a videoId that has never started a download.
     */
    fun isLoading(videoId: String): Boolean = synchronized(loadingState) { loadingState[videoId] ?: false }

    // ── 字幕列表请求 / 缓存（自带区域 + 60s 失败冷却）──

    /** 失败后短期内不再重复请求同一 videoId 的字幕列表 */
    private fun isInFailureCooldown(videoId: String): Boolean {
        // No entry means no recent failure; an expired entry is not removed here and stays until a
        // success, clearFailures or LRU eviction.
        val failed = failureTimes[videoId] ?: return false
        // elapsedRealtime is monotonic, so clock changes have no effect; a failure at 100000 ms
        // still blocks at 159999 ms (59999 < 60000) and stops blocking at 160000 ms.
        return SystemClock.elapsedRealtime() - failed < LIST_CACHE_TTL_MS
    }

    private fun markFailure(videoId: String) { failureTimes[videoId] = SystemClock.elapsedRealtime() }

    private fun removeFailure(videoId: String) { failureTimes.remove(videoId) }

    private fun clearFailures() { failureTimes.clear() }

    /**
     * 请求字幕列表（[videoId] 为空直接返回，不发无效请求）。
     * 同一 videoId 的连点会合并——只发一次请求，回调一次性扇出；命中成功缓存直接返回；
     * 命中失败冷却期（60s）则按空列表处理，不重复打接口。
     */
    @Synchronized
    fun requestSubtitleList(videoId: String, onList: (SubtitleRespData) -> Unit) {
        // With an empty id, onList is never called.
        if (videoId.isEmpty()) return
        // Must run before the cache lookup so entries fetched under an earlier region key are
        // cleared before they could be returned.
        invalidateCacheIfRegionChanged()
        val cached = listCache[videoId]
        if (cached != null) {
            // Lists in the cache always went through ensureTitles, which adds one placeholder, so
            // 3 entries mean 2 real tracks and 1 entry means none.
            val tracks = (cached.title?.size ?: 0) - 1
            logStage(videoId, SubtitleStage.LIST, "缓存命中",
                if (tracks > 0) "轨道 ${tracks} 条（不重新请求）" else "服务端未下发轨道（内容侧确实无字幕）")
            // Posted even when called on the main thread, so onList is always asynchronous.
            mainHandler.post { onList(cached) }
            return
        }
        if (isInFailureCooldown(videoId)) {
            logStage(videoId, SubtitleStage.LIST, "命中失败冷却",
                "${LIST_CACHE_TTL_MS}ms 内不再重试；冷却结束后自动重试")
            // During cooldown the caller gets a new list holding only the placeholder, and nothing
            // is cached or requested.
            mainHandler.post { onList(ensureTitles(null, videoId)) }
            return
        }
        synchronized(pendingCallbacks) {
            // The callback is queued before the in-flight check, so a caller arriving during an
            // active request joins that request's fan-out instead of sending another.
            pendingCallbacks.getOrPut(videoId) { mutableListOf() }.add(onList)
        }
        val inFlight = synchronized(listRequests) { listRequests.containsKey(videoId) }
        if (inFlight) return
        // Only the first caller for a videoId gets here; the others return once the check above
        // finds the request in flight.
        fetchSubtitleList(videoId)
    }

    private fun fetchSubtitleList(videoId: String) {
        // Region key taken at send time; handleListResult compares it with the key at completion
        // to decide whether the result may be cached.
        val areaKey = AuthManager.getRegionKey()
        val params: HttpParams = ImgoHttpParams()
        params.put("videoId", videoId)
        params.put("sh", "1")
        val startTime = SystemClock.elapsedRealtime()
        // Set by either callback; if the callback runs before request() returns, the stub is not
        // recorded below, so listRequests holds no finished request that would block every later
        // request for this video.
        var completed = false
        val stub = getHttpClient().request(TITLE_URL, params, object : ImgoHttpCallBack<SubtitleRespData>() {
            override fun success(data: SubtitleRespData?) {
                completed = true
                removeListRequest(videoId)
                val cost = SystemClock.elapsedRealtime() - startTime
                val tracks = data?.title?.size ?: 0
                logStage(videoId, SubtitleStage.LIST, "接口返回",
                    if (tracks > 0) "轨道 ${tracks} 条" else "服务端未下发任何轨道（内容侧确实无字幕）", true, cost)
                // Even an empty or null response becomes a placeholder-only list and is cached, so
                // a video without subtitles is not requested again.
                handleListResult(videoId, ensureTitles(data, videoId), areaKey, true)
            }

            override fun failed(resp: SubtitleRespData?, httpCode: Int, code: Int,
                                info: String?, e: Throwable?) {
                completed = true
                removeListRequest(videoId)
                val cost = SystemClock.elapsedRealtime() - startTime
                logStage(videoId, SubtitleStage.LIST, "接口失败（按无字幕处理，不入缓存）",
                    "http=$httpCode code=$code info=${info ?: "-"} err=${e?.javaClass?.simpleName ?: "-"}" +
                    "；${LIST_CACHE_TTL_MS}ms 内不重试，之后自动重试", false, cost)
                Logger2.debug("SubtitleManager",
                    "字幕列表请求失败 videoId=$videoId http=$httpCode code=$code info=$info e=$e")
                // On failure the waiters still receive a placeholder-only list, and the failure
                // time starts the cooldown in handleListResult.
                handleListResult(videoId, ensureTitles(null, videoId), areaKey, false)
            }
        })
        // Recorded under the same lock that removeListRequest uses.
        synchronized(listRequests) { if (!completed) listRequests[videoId] = stub }
    }

    /**
     * 列表请求结束（成功或失败）→ 按是否成功维护缓存/冷却，再扇出给本次及途中合并的回调。
     * [requestKey] 为请求发起时的区域 key：期间区域/语言变更则结果不入缓存，
     * 本次回调照常出列表。
     */
    private fun handleListResult(
        videoId: String,
        data: SubtitleRespData,
        requestKey: String,
        success: Boolean,
    ) {
        // Only failures start a cooldown; a success clears any earlier failure for the same video.
        if (!success) {
            markFailure(videoId)
        } else {
            removeFailure(videoId)
            val currentKey = AuthManager.getRegionKey()
            // If the region key changed while the request was out, the data is still sent to the
            // waiters but is not cached, so the next call requests again under the new key.
            if (requestKey == currentKey) {
                listCache[videoId] = data
            } else {
                Logger2.debug(TAG, "字幕列表不入缓存（请求期间语言/区域变化）videoId=$videoId " +
                    "请求时=$requestKey 现在=$currentKey")
            }
        }
        // Waiters are taken after the cache is written, so a caller arriving now hits the cache
        // instead of joining a list nobody will empty; every waiter gets the same data instance
        // that was cached.
        val waiters = synchronized(pendingCallbacks) { pendingCallbacks.remove(videoId) }
        mainHandler.post { waiters?.forEach { it(data) } }
    }

    /**
     * 语言/区域变更时整表作废：清空列表缓存与失败冷却。由请求入口懒触发。
     */
    private fun invalidateCacheIfRegionChanged() {
        // Called only from requestSubtitleList, so a region change is noticed on the next list
        // request, not when it happens.
        val key = AuthManager.getRegionKey()
        if (key == lastAreaKey) return
        val cleared = listCache.size
        // Cooldowns are cleared too, so a video that failed under the old region is retried at
        // once under the new one.
        listCache.clear()
        clearFailures()
        lastAreaKey = key
        Logger2.debug(TAG, "字幕列表缓存整表作废（语言/区域变化），清掉 $cleared 条")
    }

    /** 条目做了 lower-case + '_'→'-' 归一化，匹配也要归一化，避免 zh-Hans / zh_CN 之类大小写/分隔符差异错判。 */
    private fun findTitleByTags(list: List<SubtitleRespData.Title>, tags: Set<String>): SubtitleRespData.Title? {
        // Skips the placeholder and normalizes each captionSimpleName, then matches a target
        // exactly or as a prefix followed by '-': " zh_Hant_TW" becomes "zh-hant-tw" and matches
        // "zh-hant", while "zhx" does not match "zh". The first match in list order wins.
        return list.firstOrNull { t -> t.language != -9999 && t.captionSimpleName?.trim()?.lowercase()?.replace('_', '-')?.let { tag ->
            
                tag.isNotEmpty() && tags.any { target -> tag == target || tag.startsWith("$target-") }
             } == true
        }
    }

    /**
     * Returns the first track with that id in list order, or null.
     */
    private fun findTitleByLanguageId(list: List<SubtitleRespData.Title>, id: Int): SubtitleRespData.Title? =
        list.firstOrNull { it.language == id }

    // ── 优先语言偏好 ──

    /** 首选字幕语言 id：-1 跟随 app；>0 用户最近一次选中的语言 */
    fun getPreferredLanguageId(): Int =
        TellaToPrefs.getInt(PREF_LANGUAGE_KEY, -1)

    /** 选轨：列表为空返回默认占位轨道；有首选语言且命中则用之，否则按 app 语言挑选 */
    fun selectTitle(titles: List<SubtitleRespData.Title>?): SubtitleRespData.Title {
        // A null or empty list gets the shared defaultTitle placeholder.
        if (!titles.isNullOrEmpty()) {
            val preferred = getPreferredLanguageId()
            // -1 means no saved preference; a saved id that this list lacks falls through to the
            // locale pick but stays saved for later lists.
            if (preferred != -1) {
                val matched = findTitleByLanguageId(titles, preferred)
                if (matched != null) return matched
            }
            return pickFallbackTitle(titles)
        }
        return defaultTitle
    }

    /** 轨道为空或 language 属于 4、5、7、8 时返回 true */
    fun isExcludedLanguage(title: SubtitleRespData.Title?): Boolean {
        // A null title counts as excluded; otherwise only these four language values return true.
        if (title == null) return true
        val language = title.language
        return language == 4 || language == 5 || language == 7 || language == 8
    }

    /**
     * A null title is ignored and does not notify. The name is only written when non-empty, so an
     * older saved name can remain next to a newer id.
     */
    fun saveLanguagePreference(title: SubtitleRespData.Title?) {
        val t = title ?: return
        TellaToPrefs.putInt(PREF_LANGUAGE_KEY, t.language)
        t.name?.takeIf { it.isNotEmpty() }?.let { TellaToPrefs.putString(PREF_LANGUAGE_NAME_KEY, it) }
        // 偏好变更 → 在主线程通知刷新监听
        mainHandler.post { refreshListeners.forEach { it() } }
    }

    /**
     * Codes not in this table, Chinese included, return null; pickFallbackTitle then tries caption
     * tags, and it handles Chinese separately.
     */
    private fun languageCodeToId(code: String): Int? = when (code) {
        LanguageCodes.MALAY_CODE -> LanguageCodes.MALAY_ID
        LanguageCodes.THAI_CODE -> LanguageCodes.THAI_ID
        LanguageCodes.INDONESIAN_CODE, "id" -> LanguageCodes.INDONESIAN_ID
        LanguageCodes.VIETNAMESE_CODE -> LanguageCodes.VIETNAMESE_ID
        LanguageCodes.ENGLISH_CODE -> LanguageCodes.ENGLISH_ID
        LanguageCodes.SPANISH_CODE -> LanguageCodes.SPANISH_ID
        LanguageCodes.FRENCH_CODE -> LanguageCodes.FRENCH_ID
        LanguageCodes.ARABIC_CODE -> LanguageCodes.ARABIC_ID
        else -> null
    }

    // ── 字幕文件下载 / 缓存（解阻塞）──

    /**
     * 加载字幕文件：内存缓存命中直接回调；已有换址地址则直接下载，否则先请求文件地址再下载。
     * 回调在主线程；下载/换地址在网络线程。
     */
    fun loadSubtitleFile(
        videoId: String,
        subtitle: SubtitleRespData.Title,
        onFile: (String, ByteArray?) -> Unit,
    ) {
        // The memory cache is only checked with a non-empty fileHash; tracks without one always go
        // through the address and download path.
        val fileHash = subtitle.fileHash
        if (!fileHash.isNullOrEmpty()) {
            val cached = bytesCache[fileHash]
            if (cached != null) {
                logStage(videoId, SubtitleStage.DOWNLOAD, "内存缓存命中",
                    "bytes=${cached.size} fileHash=${fileHash}")
                mainHandler.post { onFile(videoId, cached) }
                return
            }
        }
        // 既无换址请求地址也无下载地址 → 直接失败收尾
        if (subtitle.url.isNullOrEmpty() && subtitle.fileUrl.isNullOrEmpty()) {
            // A track with neither an address-request url nor a file url fails at once, with null
            // bytes sent to onFile.
            logStage(videoId, SubtitleStage.FILE_URL, "轨道无下载地址",
                "fileHash=${fileHash ?: "-"} language=${subtitle.language}", false)
            mainHandler.post { onFile(videoId, null) }
            return
        }
        // fileUrl is set on this same Title object by requestSubtitleFile, so a second load of the
        // same Title skips the address request.
        val cachedUrl = subtitle.fileUrl
        if (!cachedUrl.isNullOrEmpty()) {
            logStage(videoId, SubtitleStage.FILE_URL, "复用已换址地址", cachedUrl)
            startDownload(videoId, cachedUrl, fileHash, onFile)
        } else {
            // Here fileUrl is empty, so url is non-empty because of the check above, which the
            // url!! in requestSubtitleFile relies on.
            requestSubtitleFile(videoId, subtitle, fileHash, onFile)
        }
    }

    /**
     * 标记下载中 → 在网络线程拿/取字节（先内存、磁盘，后网络）→ 回主线程收尾并回调。
     * 取流/解析不上主线程。
     */
    private fun startDownload(videoId: String, url: String, fileHash: String?, onFile: (String, ByteArray?) -> Unit) {
        // The loading flag is raised before any work and lowered on the main thread just before
        // onFile, so listeners see true then false around each download.
        setLoading(videoId, true)
        ThreadManager.getNetWorkExecutorService().execute {
            var bytes: ByteArray? = null
            var from = "网络"
            if (!fileHash.isNullOrEmpty()) {
                // Memory is checked again on the worker because another download may have filled
                // it since loadSubtitleFile looked.
                bytes = bytesCache[fileHash]
                if (bytes == null) {
                    bytes = loadFileFromDisk(fileHash)
                    if (bytes != null) from = "磁盘"
                }
            }
            if (bytes == null) {
                val dlStart = SystemClock.elapsedRealtime()
                // Blocking HTTP call, kept on the network executor thread.
                val result = fetchUrl(url)
                val downloaded = result.bytes
                bytes = downloaded
                // Only downloads with a fileHash are stored (memory and disk); without one the
                // same url is downloaded on every load.
                if (downloaded != null && !fileHash.isNullOrEmpty()) {
                    saveFileToDisk(fileHash, downloaded)
                }
                logStage(videoId, SubtitleStage.DOWNLOAD,
                    if (downloaded != null) "下载完成（${from}）" else "下载失败",
                    if (downloaded != null) "bytes=${downloaded.size} url=$url"
                    else "url=$url ${result.error ?: "未知原因"}",
                    downloaded != null, SystemClock.elapsedRealtime() - dlStart)
            } else {
                logStage(videoId, SubtitleStage.DOWNLOAD, "缓存命中（${from}）",
                    "bytes=${bytes.size} fileHash=$fileHash")
            }
            // Copied into a val because the lambda posted below cannot capture the changing var
            // bytes.
            val done = bytes
            mainHandler.post {
                setLoading(videoId, false)
                onFile(videoId, done)
            }
        }
    }

    /** 请求字幕文件地址（网络，先取消同 videoId 的旧请求）；成功后用返回的新地址下载字幕 */
    private fun requestSubtitleFile(
        videoId: String,
        title: SubtitleRespData.Title,
        fileHash: String?,
        onFile: (String, ByteArray?) -> Unit,
    ) {
        val params = ImgoHttpParams()
        synchronized(fileRequests) {
            // Any earlier address request for this video is cancelled, so only one is kept per
            // videoId.
            fileRequests.remove(videoId)?.let { getHttpClient().cancel(it) }
        }
        val fetchStart = SystemClock.elapsedRealtime()
        val stub = getHttpClient().prepare(true).request(title.url!!, params, object : ImgoHttpCallBack<SubtitleFileUrlResp>() {
            override fun success(data: SubtitleFileUrlResp?) {
                removeFileRequest(videoId)
                // The response's info field holds the new download address; an empty one ends the
                // load with null bytes.
                val newUrl = data?.info
                if (!newUrl.isNullOrEmpty()) {
                    val cost = SystemClock.elapsedRealtime() - fetchStart
                    logStage(videoId, SubtitleStage.FILE_URL, "换址成功", newUrl, costMs = cost)
                    // Stores the resolved address on the Title so later loads reuse it.
                    title.fileUrl = newUrl
                    // Runs on the callback's thread; startDownload moves the actual work to the
                    // network executor.
                    startDownload(videoId, newUrl, fileHash, onFile)
                } else {
                    val cost = SystemClock.elapsedRealtime() - fetchStart
                    logStage(videoId, SubtitleStage.FILE_URL, "换址返回空地址",
                        "响应 info 为空，无法继续下载", false, cost)
                    mainHandler.post { onFile(videoId, null) }
                }
            }

            override fun failed(data: SubtitleFileUrlResp?, httpCode: Int, code: Int,
                                info: String?, e: Throwable?) {
                removeFileRequest(videoId)
                val cost = SystemClock.elapsedRealtime() - fetchStart
                logStage(videoId, SubtitleStage.FILE_URL, "换址失败（该请求不带设备参数）",
                    "url=${title.url} http=$httpCode code=$code info=${info ?: "-"} " +
                        "err=${e?.javaClass?.simpleName ?: "-"}", false, cost)
                mainHandler.post { onFile(videoId, null) }
            }
        })
        // Stored so a later requestSubtitleFile for the same video can cancel it.
        synchronized(fileRequests) { fileRequests[videoId] = stub }
    }

    /** 请求结束后移除该 videoId 的请求句柄 */
    private fun removeListRequest(videoId: String) { synchronized(listRequests) { listRequests.remove(videoId) } }
    private fun removeFileRequest(videoId: String) { synchronized(fileRequests) { fileRequests.remove(videoId) } }

    /**
     * Notifies only on a real change. For an unknown id, setLoading(id, false) still counts as a
     * change, because the null entry is not equal to false, so it stores false and notifies.
     */
    private fun setLoading(videoId: String, loading: Boolean) {
        val changed = synchronized(loadingState) {
            if (loadingState[videoId] == loading) return@synchronized false
            loadingState[videoId] = loading
            true
        }
        // Listeners are posted to the main thread outside the lock.
        if (changed) mainHandler.post { languageListeners.forEach { it(videoId, loading) } }
    }

    /**
     * addIfAbsent keeps one copy of each listener; removal needs the same lambda instance that was
     * added.
     */
    fun addLanguageListener(listener: (String, Boolean) -> Unit) {
        languageListeners.addIfAbsent(listener)
    }

    fun removeLanguageListener(listener: (String, Boolean) -> Unit) {
        languageListeners.remove(listener)
    }

    fun addRefreshListener(listener: () -> Unit) {
        refreshListeners.addIfAbsent(listener)
    }

    fun removeRefreshListener(listener: () -> Unit) {
        refreshListeners.remove(listener)
    }

    fun addOutputListener(listener: (String) -> Unit) {
        outputListeners.addIfAbsent(listener)
    }

    fun removeOutputListener(listener: (String) -> Unit) {
        outputListeners.remove(listener)
    }

    // ── 字幕文件磁盘 + 内存缓存 ──

    private fun getCacheDir2(): File = cacheDir

    /**
     * A missing or zero-length file counts as not cached, and any read error returns null so the
     * caller falls back to the network.
     */
    private fun loadFileFromDisk(fileHash: String): ByteArray? {
        if (fileHash.isEmpty()) return null
        return try {
            File(getCacheDir2(), fileHash).let {
                if (it.exists() && it.length() > 0) it.readBytes() else null
            }
        } catch (_: Throwable) { null }
    }

    private fun saveFileToDisk(fileHash: String, bytes: ByteArray) {
        // Memory is filled before the disk write, so a failed write still leaves the bytes
        // available until LRU eviction.
        bytesCache[fileHash] = bytes  // 同步进内存缓存
        try { File(getCacheDir2(), fileHash).writeBytes(bytes) } catch (_: Throwable) {}
    }

    // ── 网络读取 ──

    private fun getHttpClient(): HttpClient {
        // Built on first call with the shared network executor and kept in httpClient for every
        // later request.
        return httpClient ?: HttpClient(AppContext.context,
            CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null).also {
            httpClient = it
        }
    }

    /** GET 下载 [url] 的全部字节（超时 30s）；非 200 或异常时返回错误描述 */
    private fun fetchUrl(url: String): FetchResult {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                // 30 seconds each for connecting and for reading.
                connection.connectTimeout = 30000
                connection.readTimeout = 30000
                val responseCode = connection.responseCode
                // Only 200 counts as success; any other code becomes an error text like "HTTP 404"
                // with no bytes.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    FetchResult(null, "HTTP $responseCode")
                } else {
                    val bytes = connection.inputStream.use { it.readBytes() }
                    FetchResult(bytes, null)
                }
            } finally {
                // The connection is disconnected both after a non-200 status and after reading the
                // body.
                connection.disconnect()
            }
        } catch (e: Throwable) {
            // Exceptions from URL parsing, connecting or reading all become an error text instead
            // of being thrown.
            FetchResult(null, "${e.javaClass.simpleName}: ${e.message}")
        }
    }

    // ── 通用工具 ──

    /** 非占位轨道的非空名称列表 */
    fun getTitleNames(data: SubtitleRespData?): List<String> {
        // Drops the placeholder, tracks without a name and empty names; [placeholder, "English",
        // "", null] gives ["English"].
        return data?.title?.filter { it.language != -9999 }?.mapNotNull { it.name }?.filter { it.isNotEmpty() }
            ?: emptyList()
    }

    /**
     * Changes and returns the given object, creating one for null, and sets partId to the videoId.
     * [] becomes [placeholder], [A, B] becomes [placeholder, A, B], and a list that already has a
     * -9999 track is kept as it is.
     */
    private fun ensureTitles(data: SubtitleRespData?, partId: String): SubtitleRespData {
        val resp = data ?: SubtitleRespData()
        resp.partId = partId
        val titles = resp.title ?: mutableListOf()
        if (titles.isEmpty()) {
            resp.title = mutableListOf(defaultTitle)
        } else if (titles.none { it.language == -9999 }) {
            // 在新列表中把默认占位轨道放在最前
            resp.title = ArrayList<SubtitleRespData.Title>(titles.size + 1).apply {
                add(defaultTitle)
                addAll(titles)
            }
        }
        return resp
    }

    /**
     * Order: the locale's language id, then a caption-tag match on the bare language code, then
     * English, then the first track. For the locale in_ID, "in" maps to the Indonesian id; if no
     * track has it, tags starting with "in" are tried, then English, then the first track, which
     * is the placeholder whenever ensureTitles inserted it.
     */
    private fun pickFallbackTitle(titles: List<SubtitleRespData.Title>): SubtitleRespData.Title {
        val locale = getAppLocale()
        val langCode = locale.language?.lowercase() ?: ""
        val countryCode = locale.country?.uppercase() ?: ""

        // An empty locale language returns the first track at once, skipping the English fallback.
        if (langCode.isEmpty()) return titles.first()

        // 1. Match by code priority — terminate after first match
        val chosen = if (langCode == LanguageCodes.CHINESE_CODE) {
            // 中文走归一化规则，简体/繁体由地区码区分
            pickChineseTitle(titles, countryCode)
        } else {
            languageCodeToId(langCode)?.let { langId ->
                findTitleByLanguageId(titles, langId)
            } ?: findTitleByTags(titles, setOf(langCode))
        } ?: findTitleByLanguageId(titles, LanguageCodes.ENGLISH_ID) ?: titles.first()

        // Logs the locale, every non-placeholder track as name/tag, and the chosen track.
        Logger2.debug(TAG, "默认选轨 app语言=$locale 轨道=${titles.filter { it.language != -9999 }.map { "${it.name}/${it.captionSimpleName}" }} → 选中=${chosen.name ?: "-"}(language=${chosen.language})")
        return chosen
    }

    private fun pickChineseTitle(
        titles: List<SubtitleRespData.Title>,
        countryCode: String,
    ): SubtitleRespData.Title? {
        // A country code of HK, MO or TW tries Traditional tags first; any other country, or none,
        // tries Simplified first. Bare "zh" tags come next, then Chinese language id 5.
        val preferTraditional = countryCode in CHINESE_REGION_CODES
        val primary = if (preferTraditional) TRADITIONAL_CHINESE_TAGS else SIMPLIFIED_CHINESE_TAGS
        val secondary = if (preferTraditional) SIMPLIFIED_CHINESE_TAGS else TRADITIONAL_CHINESE_TAGS
        return findTitleByTags(titles, primary)
            ?: findTitleByTags(titles, secondary)
            ?: findTitleByTags(titles, CHINESE_ROOT_TAGS)
            ?: findTitleByLanguageId(titles, LanguageCodes.CHINESE_ID)
    }

    /**
     * Uses the app's chosen area locale when AreaManager has one, otherwise the device default
     * locale.
     */
    private fun getAppLocale(): Locale = AreaManager.getInstance().currentLocale ?: Locale.getDefault()

    // ── Title helpers ──

    /** 默认占位轨道：language 为 UNKNOWN_LANGUAGE */
    private fun createDefaultTitle(): SubtitleRespData.Title =
        SubtitleRespData.Title().also { it.language = LanguageCodes.UNKNOWN_LANGUAGE }

    // ── Stage logging ──

    fun logStage(
        videoId: String, stage: SubtitleStage, action: String, output: String,
        success: Boolean = true, costMs: Long = 0L,
    ) {
        // Empty ids are not traced. Output listeners are called synchronously on the caller's
        // thread, which may be a network thread, unlike the other listeners, which are posted to
        // the main thread.
        if (videoId.isEmpty()) return
        getSession(videoId).addStep(stage, action, output, success, costMs)
        outputListeners.forEach { it(videoId) }
    }

    /**
     * Called only from getSession under the object monitor; new entries go to the end, and the
     * loop removes the earliest inserted until at most 20 remain.
     */
    private fun putSession(videoId: String, session: SubtitleTrace) {
        sessions[videoId] = session
        while (sessions.size > MAX_SESSION_CACHE) {
            val eldestKey = sessions.keys.iterator().next()
            sessions.remove(eldestKey)
        }
    }

    /**
     * As built by fetchUrl, exactly one of bytes and error is non-null.
     */
    class FetchResult(val bytes: ByteArray?, val error: String?)

}
