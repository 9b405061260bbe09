/*
 * Fetches the share channel list for a video and turns the server codes into the integer channel
 * ids used by the share menu. fetch passes url, params and a callback to getHelper().s, maps a
 * successful response with parseChannels, and hands the array to onResult through runOnMain. On
 * success it also stores the array in ShareCache when a cacheKey is given. A failed request, or a
 * response with no recognised codes, yields defaultChannels, so onResult always receives a
 * non-empty array.
 */
package com.mirevio.caltebex.share

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.mg.mgdc.interfaces.JsonInterface

object ShareInfoClient {
    private const val TAG = "VodShareTrace"

    fun fetch(
        url: String,
        params: ImgoHttpParams,
        cacheKey: String?,
        onResult: (IntArray) -> Unit,
    ) {
        SharedHelperHolder.getHelper().s(url, params, object : ImgoHttpCallBack<ShareInfoResp>() {
            override fun success(resp: ShareInfoResp) {
                val channels = parseChannels(resp)
                runOnMain {
                    Log.d(TAG, "分享数据 launcher video/share/info 返回 渠道数=${channels.size}")
                    if (cacheKey != null) {
                        // Only the success path writes to ShareCache: a failed request does not
                        // cache the defaults, but a success with no known codes does cache the
                        // default array.
                        ShareCache.putChannels(cacheKey, channels)
                    }
                    onResult(channels)
                }
            }

            override fun failed(
                resp: ShareInfoResp?,
                errorType: Int,
                code: Int,
                message: String?,
                e: Throwable?,
            ) {
                Log.d(TAG, "分享数据 launcher video/share/info 请求失败，改用默认渠道")
                runOnMain { onResult(defaultChannels()) }
            }
        })
    }

    fun buildParams(clipId: String?, videoId: String?, plId: String?): ImgoHttpParams {
        return ImgoHttpParams().apply {
            putOptionalParam("videoId", videoId)
            putOptionalParam("clipId", clipId)
            putOptionalParam("plId", plId)
        }
    }

    // Maps the server's share codes to share menu channel ids; unknown codes are skipped.
    private fun parseChannels(resp: ShareInfoResp?): IntArray {
        val result = ArrayList<Int>()
        // Example: the codes "fzlj", "xx", "ins" give [3, 8]. Output follows the server order, and
        // "cl" and "fzlj" together would add 3 twice.
        resp?.shareList?.forEach { item ->
            when (item.code) {
                "wx" -> result.add(0)
                "pyq" -> result.add(1)
                "wb" -> result.add(2)
                "cl", "fzlj" -> result.add(3)
                "fb", "facebook" -> result.add(4)
                "ins", "instagram" -> result.add(8)
            }
        }
        return if (result.isEmpty()) defaultChannels() else result.toIntArray()
    }

    fun defaultChannels(): IntArray {
        // A new array is built on each call, so a caller may change it without affecting later
        // defaults.
        return intArrayOf(4, 8, 1, 0, 2, 3)
    }

    class ShareInfoResp : JsonInterface {
        @SerializedName("shareType")
        var shareType: Int = 0

        @SerializedName("shareList")
        var shareList: List<ShareItem>? = null

        class ShareItem {
            @SerializedName("code")
            var code: String? = null

            @SerializedName("title")
            var title: String? = null
        }

        override fun toString(): String {
            return "ShareInfoResp{" +
                "shareType=$shareType" +
                ", shareList=$shareList" +
                '}'
        }
    }
}
