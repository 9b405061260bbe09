/*
 * Runs the vod/info and video/share/info requests side by side and fires at most one of onReady or
 * onFail. Each response stores its part in a field and then calls dispatchIfReady. That method
 * waits until both the material and the channels are present, or fails as soon as the material is
 * known to be missing. Because ShareInfoClient always substitutes channels, only vod/info can lead
 * to onFail.
 */
package com.mirevio.tellato.share

import android.util.Log

internal class ShareLauncher(
    private val query: ShareQuery,
    private val onReady: (VodShareLauncher2.Material, IntArray) -> Unit,
    private val onFail: (String) -> Unit
) {
    /**
     * Set only for a non-null material; it stays null when vod/info fails.
     */
    private var vodInfo: VodShareLauncher2.Material? = null
    private var channels: IntArray? = null
    private var vodFailed = false
    /**
     * Latches after either callback fires and is never reset, so later arrivals, or a second
     * requestAll on the same instance, dispatch nothing.
     */
    private var finished = false

    /** 并行请求 vod/info 与 video/share/info。 */
    fun requestAll() {
        Log.d(
            "VodShareTrace",
            "分享请求 launcher vod/info（并行） url=" + query.vodInfoUrl + " videoId=" +
                query.videoId + " clipId=" + query.clipId + " plId=" + query.plId
        )
        // Both requests are sent back to back without waiting, so either may complete first.
        VodInfoClient.fetch(
            query.vodInfoUrl,
            VodInfoClient.buildParams(
                query.clipId, query.videoId, query.plId, query.platform
            )
        ) { onVodInfo(it) }
        Log.d(
            "VodShareTrace",
            "分享请求 launcher video/share/info（并行） url=" + query.shareInfoUrl + " videoId=" +
                query.videoId + " clipId=" + query.clipId + " plId=" + query.plId
        )
        ShareInfoClient.fetch(
            query.shareInfoUrl,
            ShareInfoClient.buildParams(query.clipId, query.videoId, query.plId),
            query.channelsKey
        ) { onChannels(it) }
    }

    /**
     * A null here covers a failed request and also a response that lacked info or shareInfo.
     */
    private fun onVodInfo(material: VodShareLauncher2.Material?) {
        if (material == null) {
            Log.d(
                "VodShareTrace",
                "分享中断 launcher 原因=vod/info 未返回分享素材"
            )
            vodFailed = true
        } else {
            Log.d(
                "VodShareTrace",
                "分享数据 launcher vod/info 返回 videoId=" + material.videoId +
                    " clipId=" + material.clipId + " plId=" + material.plId + " fstlvlId=" + material.fstlvlId +
                    " url=" + material.url
            )
            // 仅在获得有效素材时写缓存。
            ShareCache.putMaterial(query.materialKey, material)
            vodInfo = material
        }
        dispatchIfReady()
    }

    /**
     * The result is never an error signal, because the client already replaced failures with
     * default channels.
     */
    private fun onChannels(result: IntArray) {
        channels = result
        dispatchIfReady()
    }

    private fun dispatchIfReady() {
        if (finished) return
        // This check comes before the wait for channels, so a missing material fails at once even
        // while channels are still pending.
        if (vodFailed) {
            finished = true
            onFail("分享素材获取失败")
            return
        }
        // If channels arrive first, vodInfo is still null and this returns; the later vod/info
        // call sets vodInfo and passes both checks, which triggers onReady.
        val material = vodInfo ?: return // vod/info 尚未返回
        val ch = channels ?: return // 渠道尚未返回
        finished = true
        onReady(material, ch)
    }
}
