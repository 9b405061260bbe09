/*
 * Loads the share material for a video and maps it into VodShareLauncher.Material. fetch passes
 * url, params and a callback to getHelper().s, parses the response with parseInfo and delivers the
 * result to onResult through runOnMain. A failed request, or a response without info.shareInfo,
 * delivers null. The nested response classes mirror the JSON through Gson field names, and
 * parseInfo merges the shareInfo, video and clip objects into one material.
 */
package com.mirevio.caltebex.share

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.mg.mgdc.interfaces.JsonInterface

object VodInfoClient {
    private const val TAG = "VodShareTrace"

    fun fetch(
        url: String,
        params: ImgoHttpParams,
        onResult: (VodShareLauncher.Material?) -> Unit,
    ) {
        SharedHelperHolder.getHelper().s(url, params, object : ImgoHttpCallBack<VodInfoResp>() {
            override fun success(resp: VodInfoResp) {
                val material = parseInfo(resp)
                runOnMain {
                    onResult(material)
                }
            }

            override fun failed(
                resp: VodInfoResp?,
                errorType: Int,
                code: Int,
                message: String?,
                e: Throwable?,
            ) {
                Log.d(
                    TAG,
                    "分享中断 launcher 原因=vod/info 请求失败 httpCode=$errorType" + " serverCode=$code info=$message"
                )
                runOnMain { onResult(null) }
            }
        })
    }

    fun buildParams(clipId: String?, videoId: String?, plId: String?, platformType: Int): ImgoHttpParams {
        return ImgoHttpParams().apply {
            // Unlike ShareInfoClient.buildParams, this request is forced to GET and also carries
            // the platform and playback fields below.
            setMethod("GET")
            putOptionalParam("videoId", videoId)
            putOptionalParam("clipId", clipId)
            putOptionalParam("plId", plId)
            put("platform", platformType)
            put("localPlayVideoId", "")
            put("localVideoWatchTime", "")
            put("keepPlay", "1")
        }
    }

    private fun parseInfo(resp: VodInfoResp?): VodShareLauncher.Material? {
        val data = resp?.info
        // Without shareInfo no material is built, even when video or clip data are present.
        val shareInfo = data?.shareInfo ?: return null
        val material = VodShareLauncher.Material()
        material.title = shareInfo.title
        material.desc = shareInfo.desc
        material.image = shareInfo.image
        material.url = shareInfo.url
        // Only the exact string "1" enables the mini app share; null, "0" or any other value
        // leaves it false.
        material.allowShareToMiniApp = shareInfo.shareWxVideo == "1"
        material.fstlvlId = data.fstlvlTypeId
        // video.clipId is never read, so clipId comes only from the clip object or, failing that,
        // from shareInfo.
        data.video?.let {
            material.videoId = it.videoId
            material.plId = it.plId
            // video.fstlvlId is applied only when fstlvlIdValue is null or empty after the
            // top-level fstlvlTypeId was assigned above.
            if (material.fstlvlIdValue.isNullOrEmpty()) {
                material.fstlvlId = it.fstlvlId
            }
        }
        data.clip?.let {
            material.clipId = it.clipId
        }
        // Fall back to the ids carried by the share info itself.
        if (material.videoIdValue.isNullOrEmpty()) {
            material.videoId = shareInfo.videoId
        }
        // Example: with no clip object and shareInfo.clipId "c1", clipId ends up as "c1".
        if (material.clipIdValue.isNullOrEmpty()) {
            material.clipId = shareInfo.clipId
        }
        return material
    }

    class VodInfoResp : JsonInterface {
        @SerializedName("info")
        var info: VodInfoData? = null

        class VodInfoData {
            @SerializedName("shareInfo")
            var shareInfo: ShareInfo2? = null

            @SerializedName("video")
            var video: VideoInfo2? = null

            @SerializedName("clip")
            var clip: ClipItem? = null

            @SerializedName("fstlvlTypeId")
            var fstlvlTypeId: String? = null
        }

        class ShareInfo2 {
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

        class ClipItem {
            @SerializedName("clipId")
            var clipId: String? = null

            @SerializedName("clipName")
            var clipName: String? = null
        }

        override fun toString(): String {
            return "VodInfoResp{" +
                "info=$info" +
                '}'
        }
    }
}
