/*
 * Starts a video share from clip, video and playlist ids, using material and channels from
 * ShareCache when it has them and fetching them otherwise. launch sets one guard flag, builds a
 * ShareQuery and takes one of three paths. A full cache hit goes straight to dispatchShare, a hit
 * on material only fetches channels through requestShareInfo, and a miss lets ShareLauncher fetch
 * both. The callbacks of all three paths end in dispatchShare or notifyFailure, which clear the
 * flag and call the listener on the main thread. launchMaterial shares ready-made material without
 * taking the flag.
 */
package com.mirevio.tellato.share

import android.app.Activity
import android.util.Log

object VodShareLauncher2 {

    interface Listener {
        fun onMaterialReady(material: Material, channels: IntArray)
        fun onError(reason: String)
    }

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

    /**
     * This URL, shareInfoUrl and timeoutSeconds are read when launch builds a ShareQuery, so
     * changing them affects only launches started afterwards.
     */
    @JvmField
    var vodInfoUrl: String = "https://vod-api.example/v1/vod/info"

    @JvmField
    var shareInfoUrl: String = "https://share-api.example/video/share/info"

    @JvmField
    var timeoutSeconds: Int = 12

    /**
     * Read at each VodShareLauncher.share call, in both dispatchShare and launchMaterial.
     */
    @JvmField
    var maxRetries: Int = 5

    // Set while a share is in progress; blocks a second launch until it is cleared
    @Volatile
    private var sharing: Boolean = false

    /**
     * Keeps no state of its own: reads and writes go straight to ShareCache.localeProvider.
     */
    var cacheKeyProvider: (() -> String?)?
        get() = ShareCache.localeProvider
        set(value) {
            ShareCache.localeProvider = value
        }

    @JvmStatic
    @JvmOverloads
    fun launch(
        activity: Activity?,
        clipId: String?,
        videoId: String?,
        plId: String? = null,
        isLandMode: Boolean = false,
        listener: Listener? = null
    ) {
        // A second launch while the flag is set returns without calling its listener.
        if (sharing) {
            Log.d(TAG, "分享中断 launcher 原因=上一次分享尚未结束")
            return
        }
        // The flag is set before the checks; each failing check below goes through notifyFailure,
        // which clears it again.
        sharing = true
        if (!checkActivity(activity, listener)) return
        val host = activity ?: return
        Log.d(TAG, "分享入口 launcher videoId=$videoId clipId=$clipId plId=$plId land=$isLandMode")

        val baseKey = ShareCache.buildBaseKey(clipId, videoId)
        if (baseKey == null) {
            Log.d(TAG, "分享中断 launcher 原因=videoId与clipId均为空")
            notifyFailure(listener, "videoId与clipId均为空")
            return
        }
        val cacheKey = ShareCache.buildCacheKey(clipId, videoId, plId)
        val query = ShareQuery(
            host,
            vodInfoUrl,
            shareInfoUrl,
            timeoutSeconds,
            clipId,
            videoId,
            plId,
            isLandMode,
            baseKey,
            cacheKey
        )
        val material = ShareCache.getMaterial(baseKey)
        if (material != null) {
            Log.d(TAG, "分享缓存 命中素材 key=$baseKey，跳过 vod/info")
            // When the query has no channels key, the channels count as missing and the half-hit
            // path is taken.
            val channelsKey = query.channelsKey
            val cachedChannels = if (channelsKey != null) ShareCache.getChannels(channelsKey) else null
            if (cachedChannels != null) {
                Log.d(TAG, "分享缓存 命中渠道 key=${query.channelsKey}，直接拉起")
                dispatchShare(query, material, cachedChannels, listener)
            } else {
                Log.d(TAG, "分享缓存 半命中，仅请求 video/share/info")
                requestShareInfo(query, material, listener)
            }
            return
        }
        Log.d(TAG, "分享缓存 未命中，并行回源")
        // Fetched material and channels go through onMaterialFetched to dispatchShare; a failure
        // reason goes through onFetchError to notifyFailure.
        ShareLauncher(
            query,
            onReady = { newMaterial, channels -> onMaterialFetched(query, listener, newMaterial, channels) },
            onFail = { reason -> onFetchError(listener, reason) }
        ).requestAll()
    }

    // Aligns the material ids with the query, shares, then reports the result on the main thread
    private fun dispatchShare(
        query: ShareQuery,
        material: Material,
        channels: IntArray,
        listener: Listener?
    ) {
        // apply edits and returns the same object that was passed in. An id is replaced only when
        // the query's id is non-empty, so an empty query id keeps the material's own.
        val alignedMaterial = material.apply {
            if (!query.clipId.isNullOrEmpty()) clipId = query.clipId
            if (!query.videoId.isNullOrEmpty()) videoId = query.videoId
        }
        // Checked again here since the activity may have finished while data was being fetched; a
        // failure clears the flag through notifyFailure.
        if (!checkActivity(query.activity, listener)) return
        try {
            VodShareLauncher.share(
                query.activity,
                alignedMaterial,
                channels,
                query.land,
                maxRetries
            )
        } finally {
            // The flag is cleared even when share throws, but the success callback below is then
            // skipped.
            sharing = false
        }
        runOnMain { listener?.onMaterialReady(alignedMaterial, channels) }
    }

        private fun onChannelsFetched(query: ShareQuery, material: Material, listener: Listener?, channels: IntArray) {
            dispatchShare(query, material, channels, listener)
        }

    private fun onMaterialFetched(
        query: ShareQuery,
        listener: Listener?,
        material: Material,
        channels: IntArray
    ) {
        dispatchShare(query, material, channels, listener)
    }

    private fun onFetchError(listener: Listener?, reason: String) {
        notifyFailure(listener, reason)
    }

    /**
     * This path never sets the sharing flag, and the finally block leaves it set when a launch
     * was already in progress on entry, so that launch keeps its guard.
     */
    @JvmStatic
    fun launchMaterial(
        activity: Activity?,
        material: Material?,
        channels: IntArray?,
        isLandMode: Boolean
    ) {
        val wasSharing = sharing
        try {
            if (!checkActivity(activity, null)) return
            val host = activity ?: return
            material ?: run {
                Log.d(TAG, "分享中断 launcher 原因=素材为空")
                return
            }
            // The material goes into ShareCache only when its ids yield a base key; the share goes
            // ahead either way.
            val baseKey = ShareCache.buildBaseKey(material.clipId, material.videoId)
            if (baseKey != null) {
                ShareCache.putMaterialIfAbsent(baseKey, material)
            }
            VodShareLauncher.share(host, material, channels, isLandMode, maxRetries)
        } finally {
            if (!wasSharing) sharing = false
        }
    }

    @JvmStatic
    val channels: IntArray
        get() = ShareInfoClient.defaultChannels()

    @JvmStatic
    fun clearCache() {
        ShareCache.clearAll()
    }

    // -------- internal helpers --------
    private fun checkActivity(activity: Activity?, listener: Listener?): Boolean {
        // isDestroyed covers an activity already torn down but not marked finishing; a null
        // listener simply gets no callback.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            Log.d(TAG, "分享中断 launcher 原因=activity不可用")
            notifyFailure(listener, "activity不可用")
            return false
        }
        return true
    }

    // Material is cached, only the share channels still have to be fetched
    private fun requestShareInfo(query: ShareQuery, material: Material, listener: Listener?) {
        // The callback goes through onChannelsFetched to dispatchShare, together with the material
        // taken from the cache.
        ShareInfoClient.fetch(
            query.shareInfoUrl,
            ShareInfoClient.buildParams(
                query.clipId,
                query.videoId,
                query.plId
            ),
            query.channelsKey
        ) { channels ->
            onChannelsFetched(query, material, listener, channels)
        }
    }

    private fun notifyFailure(listener: Listener?, reason: String) {
        // Clearing the flag here lets a new launch start after any failure reported through this
        // method.
        sharing = false
        runOnMain { listener?.onError(reason) }
    }
}
