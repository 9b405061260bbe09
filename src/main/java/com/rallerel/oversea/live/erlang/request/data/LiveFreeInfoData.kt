package com.rallerel.oversea.live.erlang.request.data

import java.io.Serializable

/**
 * @desc: 免流相关的数据
 *
 */
data class LiveFreeInfoData(
    // 请求免流的链接
    var freeUrl: String? = null,
    // 是否获取到了免流链接
    var freeSuccess: Boolean? = false,
    // 是否请求过免流链接
    var hasRequestFree: Boolean? = false,
) : Serializable
