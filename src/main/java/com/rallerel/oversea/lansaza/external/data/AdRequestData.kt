package com.rallerel.oversea.lansaza.external.data

import download.DownloadInfo2
import app.model2.VideoAuthRespData

/**
 * 广告数据
 * [localVideoInfo] 本地视频数据
 * [playOffline] 是否播放离线视频
 * [authRespData]在线视频数据
 */
data class AdRequestData constructor(
    val playOffline: Boolean = false,
    val authRespData: VideoAuthRespData? = null,
    val localVideoInfo: DownloadInfo2? = null,
) : PlayerDataModel
