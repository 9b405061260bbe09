/*
 * Describes one video to play: its ids, source modules and start position, plus mutable play
 * flags. Two helpers look up or compare by clipId, treating null, empty and "0" as no clip, and
 * both run their check through MainThreadRunner.
 */
package com.rallerel.oversea.lansaza.external.data

import android.text.TextUtils
import download.DownloadPlaylistInfo
import history.NewestRecordMapper
import util.MainThreadRunner

data class VideoInfoData constructor(
    var videoId: String?,
    val clipId: String?,
    val plId: String?,
    val inputIntentData: InputIntentData?,
    val startPosition: Int? = 0,
    var audioMode: Boolean = false,
    val fromCliId: String? = null,
    val fromPlId: String? = null,
    val fromModuleId: String? = null,
    val toModuleId: String? = null,
    val platType: Int? = null,
    val previewType: String? = null,
    var isFirstPlay: Boolean = true,
    var isRetryAuth: Boolean = false,
) : BaseStateData() {

    /**
     * These body properties are left out of equals, hashCode, copy and toString.
     */
    var authCount: Int? = 1

    var isAutoPlay: Boolean = true

    //显示的二级标题
    var subTitle: String? = ""

    //视频封面url
    var coverUrl: String? = ""

    var nextClipId: String? = ""

    /**
     * position is ignored, so startPosition is always 0. clipId is "", so getNewestRecordByClipId
     * returns null for these objects.
     */
    constructor(videoId: String?, plId: String?, position: Int?) : this(
        videoId,
        "",
        plId,
        null,
        0,
        false,
        "",
        "",
        "",
        "",
        0,
        "",
        true,
        false
    )

    /**
     * 根据clipId获取最新的记录，clipId为空或为"0"时返回null
     */
    fun getNewestRecordByClipId(): DownloadPlaylistInfo? {
        var newestRecordByClipId: DownloadPlaylistInfo? = null
        MainThreadRunner.execute {
            if (clipId != null && clipId!!.isNotEmpty() && clipId != "0") {
                newestRecordByClipId = NewestRecordMapper.findNewestRecord(clipId)
            }
        }
        return newestRecordByClipId
    }

    /**
     * 剧集是否切换，首次播放视为已切换
     */
    fun isChangeClip(currentClipId: String?): Boolean {
        if (isFirstPlay) {
            return true
        }
        var changeClip = false
        MainThreadRunner.execute {
            val newClipId = clipId
            // If both ids are real, the clip changed only if they differ. Otherwise it changed if
            // either one is real: current "12" with new "0" gives true, and both empty gives
            // false.
            if (!TextUtils.isEmpty(currentClipId) && "0" != currentClipId && !TextUtils.isEmpty(
                    newClipId
                ) && "0" != newClipId
            ) {
                changeClip = currentClipId != newClipId
            } else {
                changeClip = (!TextUtils.isEmpty(currentClipId) && "0" != currentClipId) ||
                        (!TextUtils.isEmpty(newClipId) && "0" != newClipId)
            }
        }
        return changeClip
    }
}
