/*
 * Decides whether a video plays from a local download. Audio mode and videos with no local URL go
 * online. With forceMatchDefinition set, a download whose task definition differs from the
 * requested one is marked downloaded but still played online. Otherwise the local info is attached
 * and offline play is chosen. On every path the callback is invoked once, synchronously.
 */
package dorvivex

import com.rallerel.oversea.lansaza.utils.PlayerUtil
import video.model.VideoInfoData

/**
 * 离线播放：是否切离线、解析本地缓存。
 */
class DorviVexResolver {

    fun resolve(
        inputData: DorviVexInputData,
        callback: (DorviVexOutputData) -> Unit,
    ) {
        val videoInfoValue: VideoInfoData = inputData.videoInfo
        val isForceMatchDefinitionValue: Boolean = inputData.forceMatchDefinition

        val outputData = DorviVexOutputData(inputData.videoInfo)
        // Audio mode skips the local lookup, so isSourceDownloaded stays false even if a file
        // exists.
        if (videoInfoValue.audioMode) {
            outputData.playOffline = false
            callback(outputData)
        } else {
            val localVideoInfo = queryLocalVideoInfo(videoInfoValue)
            val localUrl = localVideoInfo?.localUrl
            if (localUrl.isNullOrEmpty()) {
                outputData.playOffline = false
                outputData.isSourceDownloaded = false
                callback(outputData)
            } else {
                if (isForceMatchDefinitionValue) {
                    val definition = inputData.definition
                    val localTask = localVideoInfo?.downloadTask?.definition
                    // Example: requested 720 against a local 480 plays online. A null request
                    // against a task with no definition counts as a match.
                    if (definition != localTask) {
                        outputData.playOffline = false
                        outputData.isSourceDownloaded = true
                        callback(outputData)
                        return
                    }
                }
                outputData.localVideoInfo = localVideoInfo
                outputData.playOffline = true
                outputData.isSourceDownloaded = true
                callback(outputData)
            }
        }
    }

    private fun queryLocalVideoInfo(videoInfoValue: VideoInfoData): PlayerUtil.LocalVideoInfo? {
        return PlayerUtil.getLocalVideoInfo(
            videoInfoValue.videoId,
            videoInfoValue.clipId,
            videoInfoValue.plId,
        )
    }
}
