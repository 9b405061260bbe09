/*
 * Loads logo images for a video through Glide and hands them to a LogoOverlay player once
 * rendering has started. checkAndLoadLogos resets state, keeps entries with a URL and a non-zero
 * location, and starts one load per entry. Results come back on the main thread and go to
 * onLogoBitmapLoaded, which caches the bitmap by id and by cache key and then either posts it to
 * the player or queues it. flushPendingLogos marks rendering as started and posts the queue. A
 * generation counter, bumped by reset, makes any load started before a reset get dropped.
 */
package com.rallerel.oversea.lansaza.utils

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.rallerel.playeruiex.oversea.OverseaLogoEntity
import com.cyvenor.aop.RunCatching
import app.core.AppContext
import app.log4.LogController
import app.model2.LogoInfo
import app.model2.VideoAuthRespData
import logooverlay.LogoOverlay

/**
 * 视频 logo 叠加处理管理类
 *
 * 负责：
 * 1. 检查 logo 配置并加载图片
 * 2. 管理 logo Bitmap 缓存
 * 3. 在视频渲染开始后设置 logo 到播放器
 */
class VideoLogoManager(
    private var player: LogoOverlay?
) {

    companion object {
        const val TAG = "[LogoManager]"
    }

    /** logo ID -> Bitmap 缓存，用于缓存已加载的 logo 图片 */
    private val logoBitmapsById = mutableMapOf<Int, Bitmap>()

    /** cacheKey -> Bitmap 缓存，用于同一资源复用 */
    private val logoBitmapsByKey = mutableMapOf<String, Bitmap>()

    /** 视频是否已开始渲染，用于判断是否可以直接设置 logo */
    private var isVideoRenderStarted = false

    /** 每次重置递增，用于忽略重置前发起的加载结果 */
    @Volatile
    private var loadGeneration = 0

    /** 待设置的 logo 队列（bitmap, entity），等待视频渲染开始后统一设置 */
    private val pendingLogos = mutableListOf<Pair<Bitmap, OverseaLogoEntity>>()

    /** 主线程 Handler，用于在主线程操作 UI */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Application Context，用于 Glide 加载图片 */
    val context by lazy { AppContext.getContext() }

    /**
     * 检查并处理 logo 配置列表
     *
     * @param logos logo 信息列表，为 null 或空时只重置状态
     */
    fun checkAndLoadLogos(logos: List<LogoInfo>?) {
        // Reset runs first, so a null or empty list still clears the queue and invalidates loads
        // still in flight.
        reset()
        log("checkAndLoadLogos: logos=${logos?.size}")
        if (logos.isNullOrEmpty()) {
            log("checkAndLoadLogos: logos is empty")
            return
        }
        // Entries with an empty URL or a null or zero location type are skipped; for example, a
        // null locationTypeAlias becomes 0 and is dropped.
        logos.filter { !TextUtils.isEmpty(it.sdrLogoUrlAlias) && (it.locationTypeAlias ?: 0) != 0 }
            .forEach {
                loadLogoBitmap(it)
            }
    }

    /**
     * 从 VideoAuthRespData 中提取并处理 logo 配置
     */
    fun loadLogosFromResponse(resp: VideoAuthRespData?) {
        // A null response or info yields null, which checkAndLoadLogos treats as empty.
        val logos = resp?.info?.logosList
        checkAndLoadLogos(logos)
    }

    /**
     * 加载 logo 图片
     *
     * 使用 Glide 异步加载 logo 图片
     * 加载成功后缓存 Bitmap
     * 如果视频已渲染开始，则立即设置 logo；否则加入待设置队列
     */
    fun loadLogoBitmap(logo: LogoInfo) {
        log("loadLogoBitmap: logoId=${logo.logoIdAlias}, url=${logo.sdrLogoUrlAlias}")
        // The file hash is preferred as the cache key and the URL is the fallback, so entries
        // sharing a hash share one bitmap.
        val cacheKey = logo.sdrFileHashAlias.takeIf { !it.isNullOrEmpty() }
            ?: logo.sdrLogoUrlAlias
        val logoUrl = logo.sdrLogoUrlAlias
        if (TextUtils.isEmpty(logoUrl)) {
            log("loadLogoBitmap: logoUrl is empty")
            return
        }
        // TextUtils.isEmpty already returned for null; this line only narrows the type for the
        // calls below.
        if (logoUrl == null) return
        if (TextUtils.isEmpty(cacheKey)) {
            log("loadLogoBitmap: cacheKey is empty")
            return
        }
        if (cacheKey == null) return
        // 同一资源已加载过则直接复用 Bitmap，不重新请求
        logoBitmapsByKey[cacheKey]?.let { cachedBitmap ->
            if (!cachedBitmap.isRecycled) {
                log("loadLogoBitmap: reuse cached bitmap, logoId=${logo.logoIdAlias}, cacheKey=$cacheKey")
                // The reuse path calls onLogoBitmapLoaded directly on the caller's thread, without
                // the generation check or mainHandler.
                onLogoBitmapLoaded(cachedBitmap, logo, cacheKey)
                return
            }
            log("loadLogoBitmap: cached bitmap recycled, remove cacheKey=$cacheKey")
            // A recycled bitmap cannot be drawn, so its entry is dropped and a fresh load follows.
            logoBitmapsByKey.remove(cacheKey)
        }
        // The generation is captured now, so a reset before delivery makes the result be ignored.
        val generation = loadGeneration
        try {
            // skipMemoryCache bypasses Glide's memory cache, and CacheKeyGlideUrl keys the request
            // by cacheKey instead of the URL.
            Glide.with(context)
                .asBitmap()
                .skipMemoryCache(true)
                .load(CacheKeyGlideUrl(logoUrl, cacheKey))
                .override(logo.sdrWidthAlias ?: 100, logo.sdrHeightAlias ?: 56)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        log("loadLogoBitmap onLoadFailed: logoId=${logo.logoIdAlias}, error=${e?.message}")
                        // Returning false leaves failure handling to Glide, and nothing is cached
                        // or queued for this logo.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        log("loadLogoBitmap onResourceReady: logoId=${logo.logoIdAlias}, width=${resource.width}, height=${resource.height}, dataSource=$dataSource")
                        // The generation comparison runs at delivery time on the main thread, not
                        // when the resource arrives.
                        mainHandler.post {
                            if (generation == loadGeneration) {
                                onLogoBitmapLoaded(resource, logo, cacheKey)
                            }
                        }

                        // Returning true marks the resource as handled by the listener, so no
                        // target receives it.
                        return true
                    }
                })
                .submit()
        } catch (e: Exception) {
            // Errors while building or submitting the request are only logged.
            log("loadLogoBitmap exception: ${e.message}")
        }
    }

    /**
     * 静态内部类作为 cache key，用于让 Glide 使用指定的缓存 key
     */
    class CacheKeyGlideUrl(
        private val url: String,
        private val cacheKey: String
    ) : GlideUrl(url) {
        /**
         * URLs that differ but share a file hash resolve to the same Glide cache entry.
         */
        override fun getCacheKey(): String = cacheKey
    }

    fun log(message: String) {
        LogController.logInfo("00", TAG, "${hashCode()}\t$message")
    }

    /**
     * logo Bitmap 加载完成后的回调
     *
     * 缓存 Bitmap，并根据视频渲染状态决定立即设置还是加入待设置队列
     * 如果视频已渲染开始，则立即设置 logo；否则加入待设置队列等待视频渲染开始后统一设置
     */
    @RunCatching
    private fun onLogoBitmapLoaded(bitmap: Bitmap, logo: LogoInfo, cacheKey: String) {
        // Entries without a logo id are dropped only after loading, and are neither cached nor
        // shown.
        val logoId = logo.logoIdAlias ?: return
        val logoEntity = logo.convertToEntity()

        logoBitmapsById[logoId] = bitmap
        logoBitmapsByKey[cacheKey] = bitmap
        // A logo is shown at once only when rendering has started and a player is set; otherwise
        // it waits for flushPendingLogos.
        if (isVideoRenderStarted && player != null) {
            postLogoToPlayer(bitmap, logoEntity)
        } else {
            // pendingLogos is only touched while synchronized on itself, here and in flush and
            // reset.
            synchronized(pendingLogos) {
                pendingLogos.add(bitmap to logoEntity)
            }
        }
    }

    /**
     * 初始化 UI 扩展层，当视频渲染开始后调用
     *
     * 将待设置的 logo 列表逐个设置到播放器
     */
    fun flushPendingLogos() {
        // With no player set, nothing changes, so a later call after setPlayer can still flush.
        if (player == null) return
        log("initUIExpandLayer: mIsVideoRenderStarted=${isVideoRenderStarted}")
        // Only the first call after a reset flushes; later calls return early.
        if (isVideoRenderStarted) return
        isVideoRenderStarted = true
        synchronized(pendingLogos) {
            pendingLogos.forEach { (bitmap, entity) ->
                postLogoToPlayer(bitmap, entity)
            }
            pendingLogos.clear()
        }
    }

    /**
     * 回收 Bitmap 资源
     *
     * 检查 Bitmap 是否已回收，如果未回收则回收以释放内存
     */
    fun recycleBitmap(bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) return
        try {
            bitmap.recycle()
        } catch (e: Exception) {
            log("recycleBitmap exception: ${e.message}")
        }
    }

    /**
     * 重置 logo 管理器状态
     *
     * 清空 logo ID 缓存和待设置队列，并重置视频渲染状态
     */
    fun reset() {
        // Incrementing the generation invalidates pending callbacks, while logoBitmapsByKey is
        // kept so bitmaps can be reused after a reset.
        loadGeneration++
        isVideoRenderStarted = false
        logoBitmapsById.clear()
        synchronized(pendingLogos) {
            pendingLogos.clear()
        }
    }

    /**
     * 将 logo 设置到播放器
     *
     * 在主线程中调用播放器的 addLogo 方法添加 logo
     */
    fun postLogoToPlayer(bitmap: Bitmap, entity: OverseaLogoEntity) {
        log("setLogoToPlayer: width=${entity.width}, height=${entity.height}")
        // addLogo runs on the main thread and reads player at run time, so a player cleared before
        // then receives nothing.
        mainHandler.post {
            try {
                player?.addLogo(bitmap, entity)
            } catch (e: Exception) {
                log("setLogoToPlayer exception: ${e.message}")
            }
        }
    }

    /**
     * 清理资源，回收所有缓存的 Bitmap
     *
     */
    @RunCatching
    fun recycle() {
        log("recycle")
        // Recycles every bitmap in the key map, which holds all bitmaps the id map does;
        // loadLogoBitmap removes recycled entries when it meets them.
        logoBitmapsByKey.values.forEach { recycleBitmap(it) }
        logoBitmapsById.clear()
        reset()
    }

    /**
     * 获取当前的播放器引用
     */
    fun getPlayer(): LogoOverlay? = player

    /**
     * 更新播放器引用
     *
     * @param player 新的播放器引用
     */
    fun setPlayer(player: LogoOverlay?) {
        this.player = player
    }

    /**
     * 将 LogoInfo 转换为 OverseaLogoEntity
     *
     * 转换 logo 的尺寸、位置等信息，供播放器使用
     */
    fun LogoInfo.convertToEntity(): OverseaLogoEntity {
        val logo = this
        return OverseaLogoEntity().apply {
            width = logo.sdrWidthAlias ?: 0
            height = logo.sdrHeightAlias ?: 0
            // Location type 1 maps to left-top, 2 maps to right-top, and any other value,
            // including null, maps to left-top.
            location = when (logo.locationTypeAlias) {
                // 左上
                1 -> OverseaLogoEntity.Location.LEFT_TOP
                // 右上
                2 -> OverseaLogoEntity.Location.RIGHT_TOP
                else -> OverseaLogoEntity.Location.LEFT_TOP
            }

            // Margins are set only when a scale object exists, and each missing side becomes 0.
            logo.scaleLocationAlias?.let { scale ->
                scaleLeft = scale.leftValue ?: 0
                scaleTop = scale.topValue ?: 0
                scaleRight = scale.rightValue ?: 0
                scaleBottom = scale.bottomValue ?: 0
            }
        }
    }

}
