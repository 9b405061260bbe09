/*
 * Finds and flags the playing episode in a play-info template module. The module's media holds
 * either a flat items list or groups that each carry their own items. Lookups try the grouped
 * layout first and fall back to the flat list. Entries match by videoId through TextUtils.equals,
 * so two null ids count as equal.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.util

import android.text.TextUtils
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import common.TaskRunner

internal object VelviVexInfoDataUtil {

    fun findVideoList(video: PlayInfoData.Template.Module?, videoId: String?): List<PlayInfoData.Template.Module.EpisodeModule.EpisodeItem>? {
        //如果是视频分组，那么查询视频所在的Group
        return if (video?.media?.groups != null && (video?.media?.groups?.isNotEmpty() == true)) {
            var videoList: List<PlayInfoData.Template.Module.EpisodeModule.EpisodeItem>? = null
            // Every group is scanned without stopping, so the last group holding the id wins:
            // groups A[1,2] and B[2,3] with id 2 give B's items.
            video?.media?.groups?.forEach { group ->
                group.items?.forEach {
                    if (TextUtils.equals(it.videoId, videoId)) {
                        videoList = group.items
                    }
                }
            }
            videoList
        } else {
            // This list is also returned when no group holds the id, because the null videoList
            // falls through the elvis below to the flat items.
            video?.media?.items
        } ?: video?.media?.items
    }

    fun markPlaying(videoId: String?, module: PlayInfoData.Template.Module): Boolean {
        var isFind = false
        TaskRunner.runBlock {
            //如果是分组播放的分组数据，那么找到播放的那个组
            val items = if (module.media?.groups != null && (module.media?.groups?.isNotEmpty() == true)) {
                module.media?.groups
            } else {
                null
            }
            items?.forEach { group ->
                group.items?.forEach {
                    if (TextUtils.equals(it.videoId, videoId)) {
                        it.isPlaying = true
                        if (!isFind) {
                            isFind = true
                        }
                    } else {
                        it.isPlaying = false
                    }
                }
            } ?: module.media?.items?.forEach {
                if (TextUtils.equals(it.videoId, videoId)) {
                    it.isPlaying = true
                    if (!isFind) {
                        isFind = true
                    }
                } else {
                    it.isPlaying = false
                }
            }
        }

        return isFind
    }

    /**
     * 选中正在播放的项目
     */
    fun selectPlayingItem(item: PlayInfoData.Template.Module.EpisodeModule.EpisodeItem?, module: PlayInfoData.Template.Module) {
        //从模版中找到当前的playing
        module.media?.apply {
            //如果是分组播放的分组数据，那么找到播放的那个组
            val group = groups?.find {
                // Only the first group of type 1 is used, not the group that contains the item.
                // The local groups below shadows the media property of the same name.
                it.type == 1
            }

            val groups = if (group != null) group.items else items
            groups?.forEach { episodeItem ->
                if (null == item) {
                    episodeItem.isPlaying = false
                } else if (!TextUtils.isEmpty(episodeItem.videoId) && !TextUtils.isEmpty(item.videoId)) {
                    episodeItem.isPlaying = TextUtils.equals(episodeItem.videoId, item.videoId)
                } else {
                    episodeItem.isPlaying = false
                }
            }
        }
    }
}
