package com.mirevio.tellato.data

import com.rallerel.imgo.net.ImgoHttpParams
import com.cyvenor.task.http.HttpParams

/**
 * VOD info 参数辅助类。
 *
 * 约定：当需要把参数交给 NetKit 发起请求时，使用 [RequestParams.toHttpParams]；
 * 当需要在日志里打印完整 URL 时，使用 [RequestParams.appendToUrl]。
 * 两者共享同一份 [RequestParams] 参数表，保证组装一致。
 */
object VodInfoApi {
    const val baseUrl = "https://thor.glb.cyvenor.com"

    const val vodInfoUrl = "$baseUrl/v1/vod/info"

    /**
     * VOD info 接口的 logcat TAG。
     */
    const val logTag = "TellaToVodInfo"

    /** Platform ID. Always "12". */
    const val platformId = "12"

    /**
     * 默认每页请求的短剧集数，作为 [buildPageParams] 的 `pageSize` 默认值。
     */
    const val defaultPageSize = 30

    /**
     * 按插入顺序保存的请求参数。
     */
    class RequestParams(@JvmField val pairs: LinkedHashMap<String, String>) {

        /**
         * 把已收集的参数拼成 `GET` 风格的 query string：
         * `baseUrl?key1=value1&key2=value2`。
         */
        fun appendToUrl(baseUrl: String): String {
            // An empty map returns baseUrl unchanged, so no trailing '?' is added.
            if (pairs.isEmpty()) return baseUrl
            // A base URL that already has a query gets '&', e.g. "a?x=1" becomes
            // "a?x=1&platform=12".
            val sep = if (baseUrl.contains('?')) '&' else '?'
            return baseUrl +
                sep +
                pairs.entries.joinToString(separator = "&") { (key, value) ->
                    "$key=$value"
                }
        }

        /**
         * 转成 NetKit `HttpParams`，仅在真正发起异步请求时使用。
         */
        fun toHttpParams(): HttpParams {
            val httpParams: HttpParams = ImgoHttpParams()
            httpParams.setMethod("GET")
            // Entries are added in map order, the same order appendToUrl prints.
            for (entry in pairs.entries) {
                httpParams.put(entry.key, entry.value)
            }
            return httpParams
        }

        override fun toString(): String = pairs.toString()
    }

    /**
     * 构建分页请求参数。
     *
     * @param clipId collection ID。
     * @param pageNum 当前页码。
     * @param pageSize 分页大小，默认 [defaultPageSize]。
     * @param videoId 可选，video ID。
     * @param plId 可选，列表 ID。
     * @param seriesId 可选，专题 ID。
     */
    fun buildPageParams(
        clipId: String,
        pageNum: Int,
        pageSize: Int = defaultPageSize,
        videoId: String? = null,
        plId: String? = null,
        seriesId: String? = null,
    ): RequestParams {
        val array = LinkedHashMap<String, String>()
        // An empty or "null" clipId drops the key entirely instead of sending an empty value.
        array.putIfValid("clipId", clipId)
        array.putIfValid("videoId", videoId)
        array.putIfValid("plId", plId)
        array.putIfValid("seriesId", seriesId)
        // Fixed keys come after the optional ones, and insertion order sets query order, e.g.
        // clipId=5&platform=12&pageSize=30&pageNum=1.
        array["platform"] = platformId
        array["pageSize"] = pageSize.toString()
        array["pageNum"] = pageNum.toString()
        return RequestParams(array)
    }

    /**
     * 构建播放 info 请求参数。
     *
     * @param isRefresh 为 true 时附带 `isRefresh=1`。
     * @param keepPlay 为 true 时 `keepPlay=1`，否则为 `0`。
     */
    fun buildPlayParams(
        clipId: String,
        videoId: String? = null,
        plId: String? = null,
        isRefresh: Boolean = false,
        keepPlay: Boolean = true,
        localPlayVideoId: String = "",
        localVideoWatchTime: String = "",
    ): RequestParams {
        val array = LinkedHashMap<String, String>()
        array.putIfValid("clipId", clipId)
        array.putIfValid("videoId", videoId)
        array.putIfValid("plId", plId)
        // When false the key is left out rather than sent as 0, unlike keepPlay.
        if (isRefresh) array.putIfValid("isRefresh", "1")
        array["platform"] = platformId
        // Unlike the optional IDs, these two are always sent, even when empty, e.g.
        // localPlayVideoId=&localVideoWatchTime=.
        array["localPlayVideoId"] = localPlayVideoId
        array["localVideoWatchTime"] = localVideoWatchTime
        array["keepPlay"] = if (keepPlay) "1" else "0"
        return RequestParams(array)
    }

    /**
     * 写入单个参数；null / 空串 / 字面字符串 "null" 会被丢弃。
     */
    fun LinkedHashMap<String, String>.putIfValid(key: String, value: String?) {
        if (!value.isNullOrEmpty() && value != "null") {
            put(key, value)
        }
    }
}
