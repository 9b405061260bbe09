package com.mirevio.caltebex.share

import android.app.Activity

/**
 * 一次分享所需的全部参数。
 */
internal data class ShareQuery(
    val activity: Activity,
    val vodInfoUrl: String,
    val shareInfoUrl: String,
    val platform: Int,
    val clipId: String?,
    val videoId: String?,
    val plId: String?,
    val land: Boolean,
    /** 素材缓存键 */
    val materialKey: String,
    /** 渠道缓存键 */
    val channelsKey: String?
)
