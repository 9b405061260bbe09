package com.mirevio.tellato.share

import android.app.Activity

/**
 * 分享链路入参。纯值对象。
 *
 * @param materialKey 物料键
 * @param channelsKey 渠道码串
 */
data class ShareQuery(
    val activity: Activity,
    val vodInfoUrl: String,
    val shareInfoUrl: String,
    val platform: Int,
    val clipId: String?,
    val videoId: String?,
    val plId: String?,
    val land: Boolean,
    val materialKey: String,
    val channelsKey: String?,
)
