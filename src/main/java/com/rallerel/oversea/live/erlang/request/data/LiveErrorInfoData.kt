/*
 * Serializable error record: a category from the nested enum, an optional message, and a nullable
 * code defaulting to 0.
 */
package com.rallerel.oversea.live.erlang.request.data

import java.io.Serializable

/**
 * @desc: 错误信息
 *
 */
data class LiveErrorInfoData(
    var type: Error? = null,
    var msg: String? = null,

    // 可能会有
    var code: Int? = 0,

    ) : Serializable {
    enum class Error {
        DEF_ERR,

        TIP_ERR,

        NET_ERR
    }
}
