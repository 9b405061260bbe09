package com.rallerel.oversea.live.erlang.request.data

import java.io.Serializable

/**
 * @desc: 请求直播播放
 *
 */
data class LiveSourceRequestData(
    val activityId: String? = null,
    val cameraId: String? = null,
    val vf: String? = null,
    val hdts: String? = null,
    val _support: String = "10100001",
    val auth_mode: Int = 1,
    val platform: Int = 12,
) : Serializable
