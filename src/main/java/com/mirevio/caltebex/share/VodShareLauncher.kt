/*
 * Opens the on-demand video share panel, reusing cached material and channels where it can and
 * fetching the rest. launchShare checks the activity, builds a ShareQuery and takes one of three
 * paths. On a full cache hit it dispatches at once. When only the material is cached,
 * fetchShareInfo requests the channels. On a miss, ShareFetcher requests both. The launching flag
 * blocks overlapping launches; dispatchResult and reportError clear it and post the listener
 * callback on the main thread.
 */
package com.mirevio.caltebex.share

import android.app.Activity
import android.util.Log

object VodShareLauncher {

    /**
     * 清理运行期分享缓存。
     */
    @JvmStatic
    fun clearCache() {
        ShareCache.clearAll()
    }

    @JvmStatic
    fun getDefaultChannels(): IntArray = ShareInfoClient.getDefaultChannels()

    /**
     * 点播页分享入口，可接收分享结果和错误回调。
     */
    @JvmStatic
    @JvmOverloads
    fun launchShare(
        activity: Activity?,
        clipId: String?,
        videoId: String?,
        plId: String? = null,
        isLandscape: Boolean = false,
        listener: ShareListener? = null
    ) {
        // A second call made while launching is true returns without calling the listener.
        if (launching) {
            Log.d(TAG, "分享中断 launcher 原因=上一次分享尚未结束")
            return
        }
        launching = true

        if (!checkActivity(activity, listener)) {
            return
        }

        val validActivity = activity ?: return
        Log.d(TAG, "分享入口 launcher videoId=$videoId clipId=$clipId plId=$plId land=$isLandscape")

        // A null key ends the launch through reportError, which also clears launching.
        val channelsKey = ShareCache.combineKey(clipId, videoId)
        if (channelsKey == null) {
            Log.d(TAG, "分享中断 launcher 原因=videoId与clipId均为空")
            reportError(listener, "videoId与clipId均为空")
            return
        }

        val query = createQuery(validActivity, clipId, videoId, plId, isLandscape, channelsKey)
        // Material is looked up by channelsKey, the same key shareMaterial stores under, so
        // material supplied there is reused here.
        val cachedMaterial = ShareCache.getMaterial(channelsKey)
        if (cachedMaterial != null) {
            Log.d(TAG, "分享缓存 命中素材 key=$channelsKey，跳过 vod/info")
            // If the query has no channels key or the cache has no entry for it, this is a half
            // hit and only the channels are requested.
            val channels = query.channelsKeyValue
                ?.let(ShareCache::getChannels)
            if (channels != null) {
                Log.d(TAG, "分享缓存 命中渠道 key=${query.channelsKeyValue}，直接拉起")
                dispatchResult(query, cachedMaterial, channels, listener)
            } else {
                Log.d(TAG, "分享缓存 半命中，仅请求 video/share/info")
                fetchShareInfo(query, cachedMaterial, listener)
            }
            return
        }

        Log.d(TAG, "分享缓存 未命中，并行回源")
        ShareFetcher(
            query,
            onSuccess = { material, channels -> onMaterialFetched(query, listener, material, channels) },
            onError = { reason -> onFetchFailed(listener, reason) }
        ).requestShare()
    }

    /**
     * 直接使用调用方已准备好的素材和渠道拉起分享面板。
     */
    @JvmStatic
    fun shareMaterial(activity: Activity?, material: Material?, channels: IntArray?, isLandscape: Boolean) {
        try {
            if (!checkActivity(activity, null)) {
                return
            }

            val validActivity = activity ?: return
            // Material without a url is dropped with no caching and no callback; the finally block
            // still clears launching.
            if (material == null || material.url.isNullOrEmpty()) {
                Log.d(TAG, "分享中断 launcher 原因=素材不全，缺少分享url")
                return
            }

            // Caching under the clip/video key lets a later launchShare for the same ids skip the
            // vod/info request.
            val channelsKey = ShareCache.combineKey(material.clipId, material.videoId)
            if (channelsKey != null) {
                ShareCache.putMaterial(channelsKey, material)
            }

            ShareLauncher.share(validActivity, material, channels, isLandscape, shareRetryCount)
        } finally {
            launching = false
        }
    }

    private fun fetchShareInfo(query: ShareQuery, material: Material, listener: ShareListener?) {
        ShareInfoClient.fetch(
            shareInfoUrl = query.shareInfoUrlValue,
            params = ShareInfoClient.buildParams(query.clipIdValue, query.videoIdValue, query.plIdValue),
            channelsKey = query.channelsKeyValue
        ) { channels ->
            onShareInfoLoaded(query, material, listener, channels)
        }
    }

    private fun checkActivity(activity: Activity?, listener: ShareListener?): Boolean {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            Log.d(TAG, "分享中断 launcher 原因=activity不可用")
            reportError(listener, "activity不可用")
            return false
        }
        return true
    }

    var cacheScopeProvider: (() -> String)?
        get() = ShareCache.scopeProvider
        set(value) {
            ShareCache.scopeProvider = value
        }

    private fun dispatchResult(query: ShareQuery, material: Material, channels: IntArray, listener: ShareListener?) {
        // The activity is checked again because this can run after a fetch callback, when the page
        // may already be finishing or destroyed.
        if (!checkActivity(query.hostActivity, listener)) {
            return
        }
        // If ShareLauncher.share throws, the finally block still clears launching; the exception
        // then propagates and onSuccess is not posted.
        try {
            ShareLauncher.share(query.hostActivity, material, channels, query.isLandscape, shareRetryCount)
        } finally {
            launching = false
        }
        runOnMain {
            listener?.onSuccess(material, channels)
        }
    }

    private fun onShareInfoLoaded(query: ShareQuery, material: Material, listener: ShareListener?, channels: IntArray) {
        dispatchResult(query, material, channels, listener)
    }

    private fun onMaterialFetched(
        query: ShareQuery,
        listener: ShareListener?,
        material: Material,
        channels: IntArray
    ) {
        dispatchResult(query, material, channels, listener)
    }

    private fun onFetchFailed(listener: ShareListener?, reason: String) {
        reportError(listener, reason)
    }

    private fun reportError(listener: ShareListener?, error: String) {
        // The flag is reset before the callback is posted, so a listener can start a new share
        // from onError.
        launching = false
        runOnMain {
            listener?.onError(error)
        }
    }

    /**
     * materialKey includes plId, while channelsKey is built only from clipId and videoId.
     */
    private fun createQuery(
        activity: Activity,
        clipId: String?,
        videoId: String?,
        plId: String?,
        isLandscape: Boolean,
        channelsKey: String?
    ): ShareQuery = ShareQuery(
        hostActivity = activity,
        vodInfoUrl = vodInfoUrl,
        shareInfoUrl = shareInfoUrl,
        vodTimeoutSec = vodTimeoutSec,
        clipId = clipId,
        videoId = videoId,
        plId = plId,
        isLandscape = isLandscape,
        channelsKey = channelsKey,
        materialKey = ShareCache.buildKey(clipId, videoId, plId)
    )

    /**
     * Volatile, so a reset made on a callback thread is seen by the next caller.
     */
    @Volatile
    private var launching = false

    @JvmField
    var vodInfoUrl: String = "https://vod-api.example/v1/vod/info"

    @JvmField
    var shareInfoUrl: String = "https://share-api.example/video/share/info"

    @JvmField
    var vodTimeoutSec: Int = 12

    @JvmField
    var shareRetryCount: Int = 5

    /**
     * Both methods are called through runOnMain, so they run on the main thread.
     */
    interface ShareListener {
        fun onSuccess(material: Material, channels: IntArray)
        fun onError(errorMsg: String)
    }

    /**
     * 分享素材模型。
     */
    data class Material(
        var videoId: String? = null,
        var clipId: String? = null,
        var plId: String? = null,
        var fstlvlId: String? = null,
        var title: String? = null,
        var desc: String? = null,
        var url: String? = null,
        var image: String? = null,
        var allowShareToMiniApp: Boolean = false
    )
}
