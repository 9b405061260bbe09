/*
 * Builds GET parameters for vod/info, sends them through the ShareClientProvider client and
 * flattens the nested response into a VodShareLauncher2.Material. parseInfo takes text and links
 * from shareInfo, then takes ids from the video and clip blocks, falling back to shareInfo's ids
 * when those are empty. VodInfoCallback delivers through runOnMain and passes null for a failed
 * request and for a response with no info or no shareInfo. ShareLauncher treats that null as a
 * failed share.
 */
package com.mirevio.tellato.share

import android.text.TextUtils
import android.util.Log
import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.mg.mgdc.interfaces.JsonInterface

/**
 * 请求 launcher vod/info，取 videoId/clipId/plId/fstlvlId 与 shareInfo
 * （title/desc/url/image/share_wx_video）。
 */
object VodInfoClient {

    /**
     * Besides the optional ids, platform is always sent, together with empty localPlayVideoId and
     * localVideoWatchTime and keepPlay "1".
     */
    internal fun buildParams(clipId: String?, videoId: String?, plId: String?, platform: Int): ImgoHttpParams {
        val params = ImgoHttpParams()
        params.setMethod("GET")
        putIfNotEmpty(params, "videoId", videoId)
        putIfNotEmpty(params, "clipId", clipId)
        putIfNotEmpty(params, "plId", plId)
        params.put("platform", platform)
        params.put("localPlayVideoId", "")
        params.put("localVideoWatchTime", "")
        params.put("keepPlay", "1")
        return params
    }

    /**
     * Precedence: fstlvlId comes from info.fstlvlTypeId, else from video.fstlvlId. videoId comes
     * from video, else from shareInfo. clipId comes from clip, else from shareInfo. plId comes
     * only from video.
     */
    private fun parseInfo(resp: VodInfoResp?): VodShareLauncher2.Material? {
        val info = resp?.info ?: return null
        val share = info.shareInfo ?: return null
        val material = VodShareLauncher2.Material()
        material.title = share.title
        material.desc = share.desc
        material.image = share.image
        material.url = share.url
        // Only the exact string "1" enables this; null, "0" or "true" give false.
        material.allowShareToMiniApp = "1" == share.shareWxVideo
        material.fstlvlId = info.fstlvlTypeId
        info.video?.let {
            material.videoId = it.videoId
            material.plId = it.plId
            // The video-level id is used only when fstlvlTypeId is null or empty.
            if (TextUtils.isEmpty(material.fstlvlId)) material.fstlvlId = it.fstlvlId
        }
        info.clip?.let { material.clipId = it.clipId }
        // For example, if video.videoId is "" and shareInfo.videoId is "v1", the material ends
        // with "v1"; the same applies when the video block is absent.
        if (TextUtils.isEmpty(material.videoId)) material.videoId = share.videoId
        if (TextUtils.isEmpty(material.clipId)) material.clipId = share.clipId
        return material
    }

    fun fetch(url: String, params: ImgoHttpParams, onResult: (VodShareLauncher2.Material?) -> Unit) {
        ShareClientProvider.INSTANCE.getClient().request(url, params, VodInfoCallback(onResult))
    }

    /** 解析素材并自行保证回调在主线程执行。 */
    private class VodInfoCallback(private val onResult: (VodShareLauncher2.Material?) -> Unit) :
        ImgoHttpCallBack<VodInfoResp>() {
        override fun success(resultData: VodInfoResp) {
            // The material can be null even though the HTTP call succeeded.
            val material = parseInfo(resultData)
            runOnMain { onResult(material) }
        }

        /**
         * Only the log line tells a failed request apart from an incomplete response; the caller
         * gets null in both cases.
         */
        override fun failed(resp: VodInfoResp?, httpCode: Int, errorCode: Int, message: String?, e: Throwable?) {
            Log.d(
                "VodShareTrace",
                "分享中断 launcher 原因=vod/info 请求失败 httpCode=$httpCode serverCode=$errorCode info=$message"
            )
            runOnMain { onResult(null) }
        }
    }

    internal class VodInfoResp : JsonInterface {
        @SerializedName("info")
        var info: VodInfoPayload? = null

        override fun toString(): String = "VodInfoResp{info=$info}"

        class VodInfoPayload {
            @SerializedName("shareInfo")
            var shareInfo: ShareMaterial? = null

            @SerializedName("video")
            var video: VideoInfo2? = null

            @SerializedName("clip")
            var clip: ClipInfo2? = null

            @SerializedName("fstlvlTypeId")
            var fstlvlTypeId: String? = null
        }

        class ShareMaterial {
            @SerializedName("title")
            var title: String? = null

            @SerializedName("desc")
            var desc: String? = null

            @SerializedName("url")
            var url: String? = null

            @SerializedName("image")
            var image: String? = null

            @SerializedName("videoId")
            var videoId: String? = null

            @SerializedName("clipId")
            var clipId: String? = null

            /**
             * A string flag that is read into allowShareToMiniApp.
             */
            @SerializedName("share_wx_video")
            var shareWxVideo: String? = null
        }

        class VideoInfo2 {
            @SerializedName("videoId")
            var videoId: String? = null

            @SerializedName("clipId")
            var clipId: String? = null

            @SerializedName("plId")
            var plId: String? = null

            @SerializedName("fstlvlId")
            var fstlvlId: String? = null
        }

        class ClipInfo2 {
            @SerializedName("clipId")
            var clipId: String? = null

            @SerializedName("clipName")
            var clipName: String? = null
        }
    }
}
