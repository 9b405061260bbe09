/*
 * Records playback progress for the current video, both locally and on a remote history service.
 * saveLocalPlayRecord builds a VideoPlayInfo from either the download entry or the authorization
 * response. It adds the player's timing, passes the record to ClipParser.saveRecord and writes
 * progress back to the download table. sendRemotePlayRecord reads the same player state and posts
 * a heartbeat with a watch time and an end flag. Both methods read playerLayer at call time, and
 * both return early when isMuted is false.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player.playrecord

import app.core.AppContext
import app.data2.VideoPlayInfo
import app.database.DatabaseManager
import app.http.trace.HttpClient
import app.log4.LogController
import app.player.control2.PlayerControl
import app.util7.NetworkUtils
import app.util7.ParseUtils
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.imgo.net.JsonVoidCallBack
import com.rallerel.oversea.session.global.SessionManager
import com.cyvenor.aop.RunCatching
import clip.ClipParser
import video.model.VideoPlayFinalData
import app.model2.VideoAuthRespData

class PlayRecordManager(val playerLayer: PlayerControl) {
    fun log(message: String) {
        LogController.logInfo("00", TAG, message)
    }

    companion object {
        const val TAG = "[PlayRecordManager]"
    }

    /**
     * 保存/更新 播放记录
     */
    @RunCatching
    fun saveLocalPlayRecord(videoData: VideoPlayFinalData?) {
        log("保存本地播放记录")
        // Saving goes ahead only when isMuted is true. A false value ends the call before any
        // record is built.
        if (!playerLayer.isMuted) {
            log("保存本地播放记录 return ")
            return
        }
        if (videoData == null) {
            return
        }
        videoData.run {
            val data = VideoPlayInfo()
            val authData = videoAuthRespData
            data.sourceUrl = authData?.info?.videoImageValue
            data.hdrType = authData?.info?.mediaTypeValue ?: 1
            val downloadInfosBean = downloadInfo
            // Download info, when present, takes precedence. Its fields overwrite the sourceUrl
            // set just above and fill the slots that the other branch takes from the auth
            // response.
            if (downloadInfosBean != null) {
                data.sourceUrl = downloadInfosBean.fileName
                data.sourceType = downloadInfosBean.videoId
                data.videoName = downloadInfosBean.filePath
                data.bitrate = ParseUtils.parseInt(downloadInfosBean.plId)
                data.frameRate = ParseUtils.parseInt(downloadInfosBean.clipId)
                data.rotation = downloadInfosBean.errorCode
            } else {
                data.sourceType = ParseUtils.parseInt(authData?.userName)
                data.videoName = authData?.info?.videoValue?.partNameValue
                data.bitrate = ParseUtils.parseInt(authData?.info?.playlistValue?.playlistIdAlias)
                data.frameRate = ParseUtils.parseInt(authData?.info?.clipInfo?.clipIdValue)
                data.audioChannels = ParseUtils.parseInt(authData?.info?.seriesValue?.seriesIdValue)
            }

            val duration = playerLayer.duration
            val position = playerLayer.position

            // A position of 0 or less writes no play record, but the download-table update below
            // still runs.
            if (position > 0) {
                // The duration field holds the save timestamp, and height holds the total length
                // divided by 1000.
                data.duration = System.currentTimeMillis()
                data.height = duration / 1000
                data.quality = run {
                    // While playing, or once position reaches duration, the full length is stored.
                    // Example: duration 60000 and position 30000 while paused give 30; the same
                    // numbers while playing give 60.
                    if (playerLayer.isPlaying2 || position >= duration)
                        duration / 1000
                    else
                        position / 1000
                }
                ClipParser.saveRecord(data)
            }

            // 更新下载列表数据
            val download = videoData.downloadInfo
            // Copies rotation (the download entry's errorCode) and height back into the download
            // entry. When position was not positive, height keeps whatever value VideoPlayInfo
            // starts with.
            download?.let {
                it.watchTime = data.rotation
                it.duration = data.height
                DatabaseManager.getInstance(AppContext.getContext()).downloadInfoDao.update(download)
            }
        }
    }

    /**
     * 发送播放记录
     */
    @RunCatching
    fun sendRemotePlayRecord(authData: VideoAuthRespData?, isFinish: Boolean) {
        log("发送播放记录")
        // Nothing is sent unless there is a network, a logged-in session and isMuted is true.
        if (!NetworkUtils.isNetworkConnected() || !SessionManager.isLoggedIn() || !playerLayer.isMuted) {
            log("发送播放记录 return ")
            return
        }
        val duration = playerLayer.duration
        val position = playerLayer.position
        // isEnd is set when the player reports isPlaying2 and the caller did not pass isFinish.
        val isEnd = playerLayer.isPlaying2 && !isFinish

        val watchTime = if (isEnd) {
            duration / 1000
        } else {
            // Only a position strictly between 0 and duration is reported as is. Example: duration
            // 120000 and position 45000 give 45, while position 0 or 120000 gives 120.
            if (position in 1 until duration) position / 1000 else duration / 1000
        }
        // Missing auth fields are sent as empty strings rather than left out.
        val params = ImgoHttpParams().apply {
            put("vid", authData?.userName ?: "")
            put("pid", authData?.infoDescription ?: "")
            put("cid", authData?.infoName ?: "")
            put("sid", authData?.getSeriesId() ?: "")
            put("fstlvlType", authData?.infoSubtitle ?: "")
            put("watchTime", watchTime)
            put("from", "2")
            put("isEnd", if (isEnd) 1 else 0)
        }
        HttpClient(null).request("https://playhistory.example/playHistory/v2/heartbeat", params, JsonVoidCallBack())
    }
}
