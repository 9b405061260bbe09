package com.mirevio.tellato.data

import android.os.Handler
import android.os.Looper
import app.util7.Logger2
import com.mirevio.tellato.dto.VodInfoDto
import com.mirevio.tellato.player.core.AuthManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Prefetch pool for short-drama clips.
 *
 * [prefetch] warms the vod-info response and the main-feature episode pages of a clip.
 * [consume] hands back a fresh cached [ClipVod], waits for a prefetch that is already
 * running, or calls its fallback so the page requests the data itself.
 *
 * At most [MAX_IN_FLIGHT] clips are fetched in parallel; further ones wait in a queue of
 * at most [MAX_QUEUED]. Ready clips are kept in a small LRU cache ([CACHE_CAPACITY]) and
 * are dropped after [CACHE_TTL_MS] or when the region key changes. Pool state is guarded
 * by the object's lock; waiters are notified on the main thread.
 */
object ClipVodPool {

    private const val TAG = "TellaToClipPool"

    /** Max concurrent prefetch fetches. */
    private const val MAX_IN_FLIGHT = 2

    /** Max queued (waiting) prefetches beyond in-flight. */
    private const val MAX_QUEUED = 6

    /** LRU capacity for ready clips. */
    private const val CACHE_CAPACITY = 5

    /** How long a ready cache entry stays usable (5m). */
    private const val CACHE_TTL_MS: Long = 5 * 60_000L

    /** How long a consumer waits for a running prefetch before falling back to its own request. */
    private const val PREFETCH_TIMEOUT_MS: Long = 4_000L

    /** A prefetched clip ready to hand to the player page. */
    data class ClipVod(
        /** The requested clip id (cache key). */
        val clipId: String,
        /** Header info from vod-info; may be null. */
        val info: VodInfoDto.Info?,
        /** Episode items of the main-feature module. */
        val episodes: List<VodInfoDto.Template.VideoItem>,
        /** Clip id reported by vod-info, falling back to the requested id. */
        val mediaId: String,
        val plId: String?,
        val seriesId: String?,
        val tags: List<String>,
        /** Wall-clock time of the fetch, used for the TTL check. */
        val fetchedAt: Long,
        /** Region key at fetch time — if AuthManager.getRegionKey() changes, the entry
         * is dropped on the next [getFreshClip]. */
        val localeTag: String,
    )

    /** Per-clip in-flight request descriptor (handed to the prefetch loader). */
    private class ClipRequest(
        val clipId: String,
        val vodInfo: VodInfoDto.Info?,
        val mediaId: String,
        val playlistId: String?,
        val seriesKey: String?,
        val tags: List<String>,
        val localeTag: String = AuthManager.getRegionKey(),
    ) {
        /**
         * fetchedAt is stamped when the clip is built, after its last page, so the TTL counts from
         * completion rather than from the first request.
         */
        fun buildClip(episodes: List<VodInfoDto.Template.VideoItem>): ClipVod = ClipVod(
            clipId = clipId,
            info = vodInfo,
            episodes = episodes,
            mediaId = mediaId,
            plId = playlistId,
            seriesId = seriesKey,
            tags = tags,
            fetchedAt = System.currentTimeMillis(),
            localeTag = localeTag,
        )
    }

    /** Tiny LRU: size-bounded `LinkedHashMap` keyed by clipId. */
    private class ReadyCache : LinkedHashMap<String, ClipVod>(16, 0.75f, true) {
        /**
         * The map is built in access order, so every read counts as a use. Once a sixth entry goes
         * in, the clip read or written least recently is dropped, not simply the oldest fetch.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ClipVod>): Boolean =
            size > CACHE_CAPACITY
    }

    /**
     * In access order even a get() reorders the map, so every read and write of this cache happens
     * under the object's lock.
     */
    private val readyCache = ReadyCache()

    /** Pending consumers waiting on an in-flight prefetch — resolved when the fetch
     * settles, timed out after [PREFETCH_TIMEOUT_MS] (then the caller falls back to
     * a self-fetch). */
    private val pendingCallbacks = HashMap<String, MutableList<(ClipVod?) -> Unit>>()

    /** Clips currently being fetched. */
    private val inFlightIds = LinkedHashSet<String>()

    /** Queued clip ids (FIFO when slots free). */
    private val queuedIds = ArrayDeque<String>()

    /** Main-thread handler for timeouts and waiter delivery. */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Shared worker pool (2 threads) — keeps fetches off the UI thread. */
    private val fetchExecutor: ExecutorService = Executors.newFixedThreadPool(MAX_IN_FLIGHT) { runnable ->
        Thread(runnable, "sd-clip-prefetch")
    }

    /**
     * Trigger prefetch for [clipId]. No-op when the cache already has a fresh entry or
     * when the clip is already in-flight or queued.
     */
    fun prefetch(clipId: String) {
        // An empty id is ignored, so it never takes a slot or a queue place.
        if (clipId.isEmpty()) return
        startPrefetch(clipId)
    }

    /**
     * Consume a prefetched clip, or fall back to [onFallback].
     *
     * If a prefetch for [clipId] is in-flight, we wait for it. If it is only queued and a
     * slot is free, it is started right away and we wait for it; with all slots busy it is
     * moved to the queue head and [onFallback] is called.
     */
    fun consume(
        clipId: String,
        onReady: (ClipVod?) -> Unit,
        onFallback: () -> Unit,
    ) {
        // An empty id can never be cached or fetched, so the caller falls back at once.
        if (clipId.isEmpty()) {
            onFallback()
            return
        }
        // This lookup is locked as well, because a read can reorder the LRU or remove an expired
        // entry.
        val cachedClip = synchronized(this) { getFreshClip(clipId) }
        if (cachedClip != null) {
            Logger2.debug(TAG, "消费命中缓存 clipId=$clipId ${cachedClip.episodes.size} 集，跳过请求")
            onReady(cachedClip)
            return
        }
        // Not ready — is it in-flight or queued?
        val waiter = onceCallback { resolved -> invokeReadyOrFallback(onReady, onFallback, resolved) }
        val needWait: Boolean
        val maybeStart: String?
        synchronized(this) {
            val isInFlight = inFlightIds.contains(clipId)
            if (isInFlight) {
                needWait = true
                maybeStart = null
            } else {
                // remove() reports whether the id was queued, so one call both checks the queue
                // and takes the id out of it.
                val wasQueued = queuedIds.remove(clipId)
                if (!wasQueued) {
                    needWait = false
                    maybeStart = null
                } else if (inFlightIds.size < MAX_IN_FLIGHT) {
                    // The slot is reserved in the same locked block that took the id out of the
                    // queue, so a concurrent prefetch() for this id sees it as in flight and does
                    // not start it twice.
                    inFlightIds.add(clipId)
                    needWait = true
                    maybeStart = clipId
                } else {
                    // Slots saturated — put it back at the FIFO head so the next
                    // free slot promotes it; the caller falls back for now.
                    queuedIds.addFirst(clipId)
                    // The caller falls back now, but the clip stays at the queue head. The next
                    // finishPrefetch starts it, and its result is still cached for later
                    // consumers.
                    needWait = false
                    maybeStart = null
                }
            }
            // The waiter is registered in the same locked block that saw the clip in flight, before
            // startFetch runs. A fetch that settled in between would otherwise find no waiters, and
            // this consumer would wait for the timeout.
            if (needWait) pendingCallbacks.getOrPut(clipId) { mutableListOf() }.add(waiter)
        }
        if (needWait) {
            Logger2.debug(TAG, "消费等待预取 clipId=$clipId（在途或排队，优先执行）")
            scheduleWaiterTimeout(clipId, waiter)
            if (maybeStart != null) {
                Logger2.debug(TAG, "消费插队 立即开跑 clipId=$maybeStart 在途=${inFlightIds.size}")
                startFetch(maybeStart)
            }
            return
        }
        // Not even queued — caller does its own fetch.
        Logger2.debug(TAG, "消费未命中 clipId=$clipId 回落页面自请求")
        onFallback()
    }

    // ── helpers ───────────────────────────────────────────────────

    /** Start a prefetch unless throttled / cached / in-flight. */
    private fun startPrefetch(clipId: String) {
        // These record decisions made under the lock. Starting the fetch and notifying waiters
        // happen after the lock is released.
        var toStart: String? = null
        var toNotifyOrphan: EvictedClip? = null
        synchronized(this) {
            val freshClip = getFreshClip(clipId)
            if (freshClip != null) {
                Logger2.debug(TAG, "预取跳过 clipId=$clipId 已有新鲜缓存（${freshClip.episodes.size} 集）")
                return
            }
            if (inFlightIds.contains(clipId) || queuedIds.contains(clipId)) {
                Logger2.debug(TAG, "预取跳过 clipId=$clipId 已在途或已排队")
                return
            }
            if (inFlightIds.size < MAX_IN_FLIGHT) {
                inFlightIds.add(clipId)
                toStart = clipId
            } else if (queuedIds.size < MAX_QUEUED) {
                queuedIds.addLast(clipId)
                Logger2.debug(TAG, "预取排队 clipId=$clipId 在途=${inFlightIds.size}(上限$MAX_IN_FLIGHT) 排队=${queuedIds.size}(上限$MAX_QUEUED)")
                return
            } else {
                // Queue full: evict one queued clip (it never started, so there is
                // no fetch result to deliver) and queue this one instead.
                toNotifyOrphan = evictQueued()
                // Eviction freed exactly one place, so the queue stays at MAX_QUEUED.
                queuedIds.addLast(clipId)
            }
        }
        if (toStart != null) {
            Logger2.debug(TAG, "预取发起 clipId=$toStart 在途=${inFlightIds.size}")
            // The compiler cannot smart-cast a var that is assigned inside the synchronized
            // lambda, hence the !!.
            startFetch(toStart!!)
        }
        toNotifyOrphan?.let { evicted ->
            Logger2.debug(
                TAG,
                "预取队列已满(6)，丢弃最旧待取 clipId=${evicted.clipId}" +
                    (if (evicted.orphans.isEmpty()) "" else "，它有 ${evicted.orphans.size} 个等待者，一并回落自请求"),
            )
            if (evicted.orphans.isNotEmpty()) {
                // Resolve orphaned waiters as fallback since their entry was dropped.
                mainHandler.post { notifyWaiters(evicted.orphans, null) }
            }
        }
    }

    private class EvictedClip(val clipId: String, val orphans: List<(ClipVod?) -> Unit>)

    /** Removes one queued clip, preferring the oldest one nobody waits on; otherwise the
     * queue head together with its waiters. Must be called while holding the lock. */
    private fun evictQueued(): EvictedClip {
        /**
         * This rotates through the queue at most once, moving waited-on ids to the tail. For [A*,
         * B, C] with A waited on, the queue becomes [B, C, A] and B is evicted, leaving [C, A].
         */
        var remaining = queuedIds.size
        while (remaining-- > 0) {
            val candidate = queuedIds.removeFirst()
            if (!pendingCallbacks.containsKey(candidate)) {
                return EvictedClip(candidate, emptyList())
            }
            queuedIds.addLast(candidate)
        }
        /**
         * Every id was waited on, so after the full rotation the queue is in its original order
         * and the head is the oldest entry.
         */
        val oldest = queuedIds.removeFirst()
        return EvictedClip(oldest, pendingCallbacks.remove(oldest).orEmpty())
    }

    /** Schedule a timeout that fires pendingCallbacks for [clipId] with null. */
    private fun scheduleTimeout(clipId: String) {
        mainHandler.postDelayed({ onPrefetchTimeout(clipId) }, PREFETCH_TIMEOUT_MS)
    }

    /** Schedule a timeout that falls back only [waiter] for [clipId], leaving other waiters. */
    private fun scheduleWaiterTimeout(clipId: String, waiter: (ClipVod?) -> Unit) {
        mainHandler.postDelayed({
            val removed = synchronized(this) {
                val list = pendingCallbacks[clipId]
                val found = list?.remove(waiter) == true
                if (list != null && list.isEmpty()) pendingCallbacks.remove(clipId)
                found
            }
            if (removed) {
                Logger2.debug(TAG, "等预取超时(${PREFETCH_TIMEOUT_MS}ms)，回落页面自请求 clipId=$clipId")
                waiter(null)
            }
        }, PREFETCH_TIMEOUT_MS)
    }

    /** Fire a `null` fallback for any stranded callbacks after [PREFETCH_TIMEOUT_MS]. */
    private fun onPrefetchTimeout(clipId: String) {
        // The waiters are taken out under the lock. Whichever of finishPrefetch or the timeout
        // runs first gets the list, and the other finds nothing.
        val stranded: List<(ClipVod?) -> Unit> = synchronized(this) {
            pendingCallbacks.remove(clipId).orEmpty()
        }
        if (stranded.isEmpty()) return
        Logger2.debug(TAG, "等预取超时(${PREFETCH_TIMEOUT_MS}ms)，回落页面自请求 clipId=$clipId 等待者=${stranded.size}")
        for (callback in stranded) {
            callback(null)
        }
    }

    /** One VodInfoRepository per clip id. */
    private val loaders = HashMap<String, VodInfoRepository>()

    private fun getLoader(clipId: String): VodInfoRepository {
        synchronized(this) {
            // The repository is removed in finishPrefetch, so each fetch cycle gets a new one.
            return loaders.getOrPut(clipId) {
                VodInfoRepository(fetchExecutor, true)
            }
        }
    }

    private fun startFetch(clipId: String) {
        val loader = getLoader(clipId)
        loader.requestVodInfo(clipId, false, true, null, null, object : VodInfoRepository.VodInfoCallback {
            override fun onSuccess(response: VodInfoDto) {
                val vodInfo = response.info
                // An empty or missing clip id from vod-info falls back to the requested id.
                val mediaId = vodInfo?.clip?.clipId
                    ?.takeIf { it.isNotEmpty() }
                    ?: clipId
                val playlistId = vodInfo?.playlist?.plId
                val seriesKey = vodInfo?.series?.seriesId
                val tags = VodInfoDto.Template.collectTagFonts(response.template?.modules)
                val request = ClipRequest(
                    clipId = clipId,
                    vodInfo = vodInfo,
                    mediaId = mediaId,
                    playlistId = playlistId,
                    seriesKey = seriesKey,
                    tags = tags,
                )
                // dataType 201 is the main-feature (episode) module.
                val clipModule = response.template?.modules
                    ?.firstOrNull { it.dataType == 201 }
                // With no dataType 201 module nothing is cached, and every waiter falls back.
                if (clipModule == null) {
                    Logger2.debug(TAG, "预取放弃 clipId=$clipId 骨架无正片模块")
                    finishPrefetch(clipId, clip = null)
                    return
                }
                // The inline list is de-duplicated here. It is used directly when there is no page
                // URL, and as the error fallback otherwise.
                val filteredDirect = VodInfoDto.Template.filterUniqueVideos(
                    clipModule.media?.list ?: emptyList(),
                )
                if (clipModule.url.isNullOrEmpty()) {
                    // No second-level URL → the inline list is the complete episode list.
                    if (filteredDirect.isEmpty()) {
                        Logger2.debug(TAG, "预取放弃 clipId=$clipId 无二级地址且骨架内联列表为空")
                        finishPrefetch(clipId, clip = null)
                        return
                    }
                    Logger2.debug(TAG, "预取完成 clipId=$clipId 走骨架内联 ${filteredDirect.size} 集")
                    finishPrefetch(clipId, clip = request.buildClip(filteredDirect))
                    return
                }
                // Have a second-level URL — walk pages 1..pageTotal, accumulating.
                fetchNextPage(request, clipModule, 1, emptyList(), filteredDirect)
            }

            override fun onError(msg: String) {
                Logger2.debug(TAG, "预取失败 clipId=$clipId 主接口失败 msg=$msg（不入池，页面将自行请求）")
                finishPrefetch(clipId, clip = null)
            }
        })
    }

    /** Walk pages recursively; deliver to the waiters when all pages land or any
     * page fails. */
    private fun fetchNextPage(
        request: ClipRequest,
        module: VodInfoDto.Template.Module,
        pageIndex: Int,
        collected: List<VodInfoDto.Template.VideoItem>,
        fallbackDirect: List<VodInfoDto.Template.VideoItem>,
    ) {
        val loader = getLoader(request.clipId)
        loader.requestModuleList(
            module, pageIndex,
            request.mediaId, null,
            request.playlistId,
            request.seriesKey,
            object : VodInfoRepository.ModuleCallback {
                override fun onSuccess(moduleId: String, items: List<VodInfoDto.Template.VideoItem>, page: VodInfoDto.Template.Page?) {
                    // Each new page is de-duplicated against everything collected so far.
                    val merged = VodInfoDto.Template.filterUniqueVideos(collected + items)
                    // The next page comes from the server-reported pageNum. For example, pageNum 2
                    // with pageTotal 3 requests page 3. A missing page object ends paging after
                    // this response.
                    val currentPage = page?.pageNum ?: pageIndex
                    val totalPages = page?.pageTotal ?: 1
                    if (currentPage < totalPages) {
                        fetchNextPage(request, module, currentPage + 1, merged, fallbackDirect)
                    } else {
                        Logger2.debug(TAG, "预取完成 clipId=${request.clipId} 正片 ${merged.size} 集（共 $totalPages 页）")
                        finishPrefetch(request.clipId, clip = request.buildClip(merged))
                    }
                }

                override fun onError(moduleId: String, msg: String) {
                    // Partial success is OK — if we collected anything before the
                    // failure, hand back the partial list.
                    val partial = (if (collected.isEmpty()) fallbackDirect else collected)
                        .takeIf { it.isNotEmpty() }
                    if (partial == null) {
                        Logger2.debug(TAG, "预取失败 clipId=${request.clipId} 正片第 $pageIndex 页失败且无兜底数据 msg=$msg")
                        finishPrefetch(request.clipId, clip = null)
                    } else {
                        Logger2.debug(TAG, "预取部分成功 clipId=${request.clipId} 第 $pageIndex 页失败，用已拉到的 ${partial.size} 集入池 msg=$msg")
                        finishPrefetch(request.clipId, clip = request.buildClip(partial))
                    }
                }
            },
        )
    }

    /**
     * Deliver the [ClipVod] to whoever consumed [clipId] and free its slot.
     * Also moves one queued clip into the in-flight set.
     */
    private fun finishPrefetch(clipId: String, clip: ClipVod?) {
        var nextToStart: String? = null
        val waiters: List<(ClipVod?) -> Unit> = synchronized(this) {
            // The slot is freed before the promotion check below, so this clip's own slot can go
            // to the queue head.
            inFlightIds.remove(clipId)
            loaders.remove(clipId)
            // Only real results are cached. A null result leaves no entry, so the next consume
            // falls back or prefetches again.
            if (clip != null) readyCache[clipId] = clip
            val callbacks = pendingCallbacks.remove(clipId).orEmpty()
            // Promote the next queued clip to in-flight if there's a slot.
            if (queuedIds.isNotEmpty() && inFlightIds.size < MAX_IN_FLIGHT) {
                val nextId = queuedIds.removeFirst()
                inFlightIds.add(nextId)
                nextToStart = nextId
            }
            callbacks
        }
        nextToStart?.let { next ->
            Logger2.debug(TAG, "预取发起（队列推进）clipId=$next 在途=${inFlightIds.size} 剩余排队=${queuedIds.size}")
            // startFetch runs outside the lock, like in startPrefetch.
            startFetch(next)
        }
        // Deliver to the waiters on the main thread.
        if (waiters.isEmpty()) return
        // Every waiter receives the same clip. Delivery is posted so consumers run on the main
        // thread, after the lock has been released.
        mainHandler.post {
            for (cb in waiters) cb(clip)
        }
    }

    /** Wrap [onReady] so a prefetch-timeout(null) and a late success can't both
     * fire the consumer. The first invocation wins; later ones are dropped. Used
     * only for [consume] waiters. */
    private fun onceCallback(onReady: (ClipVod?) -> Unit): (ClipVod?) -> Unit {
        // The first call wins, whether it is the result or the timeout. A later call is logged and
        // dropped.
        val fired = AtomicBoolean(false)
        return { clip ->
            if (fired.compareAndSet(false, true)) {
                onReady(clip)
            } else {
                Logger2.debug(TAG, "忽略重复回调（此前已超时回落）")
            }
        }
    }

    /** Dispatch the consumer callback: hit → [onReady], timeout miss → [onFallback]. */
    private fun invokeReadyOrFallback(
        onReady: (ClipVod?) -> Unit,
        onFallback: () -> Unit,
        resolved: ClipVod?,
    ) {
        if (resolved != null) {
            onReady(resolved)
        } else {
            onFallback()
        }
    }

    private fun notifyWaiters(waiters: List<(ClipVod?) -> Unit>, clip: ClipVod?) {
        for (cb in waiters) cb(clip)
    }

    /** Look up the cache and enforce TTL plus region match; an expired entry or one
     * fetched under another region key is removed and not returned. */
    private fun getFreshClip(clipId: String): ClipVod? {
        val cache = readyCache
        val clip = cache[clipId] ?: return null
        val age = System.currentTimeMillis() - clip.fetchedAt
        // Equality counts as expired. A clip fetched exactly 300,000 ms ago is removed and treated
        // as a miss.
        if (age >= CACHE_TTL_MS) {
            cache.remove(clipId)
            Logger2.debug(TAG, "缓存过期 clipId=$clipId age=${age}ms（${clip.episodes.size} 集被丢弃）")
            return null
        }
        val currentLocale = AuthManager.getRegionKey()
        // A region key change invalidates the entry even within the TTL, because the episode data
        // was fetched under the old key.
        if (clip.localeTag != currentLocale) {
            cache.remove(clipId)
            Logger2.debug(TAG, "缓存语言/区域已变 clipId=$clipId ${clip.localeTag} → $currentLocale（${clip.episodes.size} 集被丢弃）")
            return null
        }
        return clip
    }

}
