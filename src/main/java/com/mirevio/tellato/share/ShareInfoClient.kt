/*
 * Builds the request for the share-config endpoint, sends it through the client from
 * ShareClientProvider, and turns the returned share list into an IntArray of internal channel ids.
 * ShareInfoCallback parses the response first, then hands logging, caching and delivery to
 * runOnMain as one block. On a successful response the array is cached under key when key is
 * non-null. Both the success path and the failure path hand onResult a non-empty array, because
 * unrecognised responses and failed requests both fall back to defaultChannels(), and a failure is
 * never cached.
 */
package com.mirevio.tellato.share

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.mg.mgdc.interfaces.JsonInterface

/**
 * 请求 launcher 「取分享配置」接口 `video/share/info`，把返回的分享渠道列表解析为内部渠道 id 集合。
 */
object ShareInfoClient {

    /**
     * Each of the three ids goes through putIfNotEmpty; unlike VodInfoClient.buildParams, no HTTP
     * method or platform field is set here.
     */
    internal fun buildParams(clipId: String?, videoId: String?, plId: String?): ImgoHttpParams {
        val params = ImgoHttpParams()
        putIfNotEmpty(params, FIELD_VIDEO_ID, videoId)
        putIfNotEmpty(params, FIELD_CLIP_ID, clipId)
        putIfNotEmpty(params, FIELD_PL_ID, plId)
        return params
    }

    /**
     * Maps codes to ids in response order, so ["wx","fb","xyz"] gives [0,4]; unknown or null codes
     * are skipped.
     */
    private fun parseChannels(resp: ShareInfoResp?): IntArray {
        val channels = ArrayList<Int>()
        resp?.shareList?.forEach { item ->
            when (item.code) {
                CODE_PYQ -> channels.add(1)
                CODE_WX -> channels.add(0)
                CODE_WB -> channels.add(2)
                CODE_FACEBOOK, CODE_FB -> channels.add(4)
                CODE_INSTAGRAM, CODE_INS -> channels.add(8)
                CODE_FZLJ, CODE_CL -> channels.add(3)
                else -> { /* 未识别的渠道忽略 */ }
            }
        }
        // A null response, a null list, or a list with no known code all yield the default order
        // rather than an empty array.
        return if (channels.isEmpty()) defaultChannels() else channels.toIntArray()
    }

    /**
     * The same order is used for unrecognised responses and for failed requests.
     */
    internal fun defaultChannels(): IntArray = intArrayOf(4, 8, 1, 0, 2, 3)

    fun fetch(
        url: String,
        params: ImgoHttpParams,
        key: String?,
        onResult: (IntArray) -> Unit
    ) {
        // Returns at once; the result arrives later through ShareInfoCallback.
        ShareClientProvider.INSTANCE.getClient().request(url, params, ShareInfoCallback(key, onResult))
    }

    /** 把返回结果解析为渠道集合；解析后自行确保回调在主线程执行。 */
    private class ShareInfoCallback(
        private val key: String?,
        private val onChannels: (IntArray) -> Unit
    ) : ImgoHttpCallBack<ShareInfoResp>() {

        override fun success(resultData: ShareInfoResp) {
            // Parsing happens before runOnMain, so only logging, caching and the callback run
            // inside deliver.
            val channels = parseChannels(resultData)
            val deliver = deliver@{
                Log.d(
                    "VodShareTrace",
                    "分享数据 launcher video/share/info 返回 渠道数=" + channels.size
                )
                // The channels are cached only here, on success, so defaults from a failed request
                // never overwrite a cached list.
                key?.let { ShareCache.putChannels(it, channels) }
                onChannels(channels)
            }
            runOnMain(deliver)
        }

        /**
         * The response body, codes and exception are ignored; the caller gets defaults instead of
         * an error, so this request cannot make the share flow fail.
         */
        override fun failed(resp: ShareInfoResp?, httpCode: Int, errorCode: Int, message: String?, e: Throwable?) {
            Log.d(
                "VodShareTrace",
                "分享数据 launcher video/share/info 请求失败，改用默认渠道"
            )
            runOnMain {
                onChannels(defaultChannels())
            }
        }
    }

    internal class ShareInfoResp : JsonInterface {
        @SerializedName("shareType")
        var shareType: Int = 0

        @SerializedName("shareList")
        var shareList: List<ShareItem>? = null

        override fun toString(): String =
            "ShareInfoResp{shareType=$shareType, shareList=$shareList}"

        class ShareItem {
            @SerializedName("code")
            var code: String? = null

            @SerializedName("title")
            var title: String? = null
        }
    }

    private const val FIELD_VIDEO_ID = "videoId"
    private const val FIELD_CLIP_ID = "clipId"
    private const val FIELD_PL_ID = "plId"

    /**
     * Matching is exact and case-sensitive. "fb"/"facebook", "ins"/"instagram" and "cl"/"fzlj" are
     * aliases that map to the same id.
     */
    private const val CODE_PYQ = "pyq"
    private const val CODE_WX = "wx"
    private const val CODE_WB = "wb"
    private const val CODE_FB = "fb"
    private const val CODE_FACEBOOK = "facebook"
    private const val CODE_INS = "ins"
    private const val CODE_INSTAGRAM = "instagram"
    private const val CODE_CL = "cl"
    private const val CODE_FZLJ = "fzlj"
}
