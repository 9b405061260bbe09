/*
 * Gathers the share material from vod/info and the channel list from video/share/info by sending
 * both requests together, then reports one outcome. Each response callback stores its result and
 * calls tryComplete. tryComplete calls onFail as soon as vod/info returns no material, or calls
 * onReady once both the material and the channels are present. A non-null material is also written
 * to ShareCache under query.materialKey before it is used.
 */
package com.mirevio.caltebex.share

import android.util.Log

/**
 * 一次分享的素材聚合器：两个分享接口并行发出，都返回后执行 [onReady]，
 * vod/info 未返回素材则走 [onFail]。
 */
internal class ShareFetcher(
    private val query: ShareQuery,
    private val onReady: (AppUtils2.ShareMaterial, IntArray) -> Unit,
    private val onFail: (String) -> Unit
) {
    private var material: AppUtils2.ShareMaterial? = null
    private var channels: IntArray? = null
    /**
     * Set before either callback runs, so any later response or repeated tryComplete call does
     * nothing.
     */
    private var finished = false
    /**
     * Only a null material sets this; the channel response has no failure path here.
     */
    private var failed = false

    fun requestShare() {
        Log.d(
            "VodShareTrace",
            "分享请求 launcher vod/info（并行） url=${query.vodInfoUrl} videoId=${query.videoId} clipId=${query.clipId} plId=${query.plId}"
        )
        VodInfoClient.fetch(
            query.vodInfoUrl,
            VodInfoClient.buildParams(
                clipId = query.clipId,
                videoId = query.videoId,
                plId = query.plId,
                platform = query.platform
            )
        ) { onVodInfo(it) }
        Log.d(
            "VodShareTrace",
            "分享请求 launcher video/share/info（并行） url=${query.shareInfoUrl} videoId=${query.videoId} clipId=${query.clipId} plId=${query.plId}"
        )
        ShareInfoClient.fetch(
            query.shareInfoUrl,
            params = ShareInfoClient.buildParams(query.clipId, query.videoId, query.plId),
            channelsKey = query.channelsKey
        ) { onShareInfo(it) }
    }

    private fun onVodInfo(material: AppUtils2.ShareMaterial?) {
        if (material == null) {
            Log.d("VodShareTrace", "分享中断 launcher 原因=vod/info 未返回分享素材")
            failed = true
        } else {
            Log.d(
                "VodShareTrace",
                "分享数据 launcher vod/info 返回 videoId=${material.videoId} clipId=${material.clipId} plId=${material.plId} fstlvlId=${material.fstlvlId} url=${material.url}"
            )
            // 写入素材缓存
            ShareCache.putMaterial(query.materialKey, material)
            this.material = material
        }
        // This runs even on failure, so onFail fires at once instead of waiting for the channel
        // response.
        tryComplete()
    }

    private fun onShareInfo(result: IntArray) {
        channels = result
        tryComplete()
    }

    /**
     * Example: if the channels arrive first, material is still null and this returns; the later
     * material then triggers onReady. If a null material arrives first, onFail fires and the
     * channel response is ignored.
     */
    fun tryComplete() {
        if (finished) return
        if (failed) {
            finished = true
            onFail("分享素材获取失败")
            return
        }
        val m = material ?: return
        val c = channels ?: return
        finished = true
        onReady(m, c)
    }
}
