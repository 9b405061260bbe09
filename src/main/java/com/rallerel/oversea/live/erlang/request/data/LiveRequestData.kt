package com.rallerel.oversea.live.erlang.request.data

import java.io.Serializable

/**
 * @desc: 直播请求来源数据类
 *
 */
data class LiveRequestData(
    var activityId: String?,
    var cameraId: String?,
    // 非必传
    val vf: String? = null,
    // 非必传
    val definition: String? = null,
    val audioFormat: String? = null,
) : Serializable
