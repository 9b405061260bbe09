/*
 * Decides for each player error whether to retry or give up, then turns a final failure into an
 * error view. onError is the entry point. Codes 30011 and 30012 fail at once. Other errors get up
 * to maxRetryCount retries, each either switching to the first backup stream (30030–30032) or
 * building a retry URL tagged with the video's host. Once the retries are used up, errorFailed
 * reports the last error and calls showErrorMessage. retryCount persists across calls until
 * resetRetryCount clears it, and whether the first frame has appeared shapes both the reporting
 * and the message shown.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player.error

import android.content.Context
import app.core.AppContext
import app.log4.LogController
import app.player.control2.PlayerControl
import app.res.ResourceIds
import app.util7.StringUtils2
import app.vip.NBErrorViewParams
import com.cyvenor.aop.RunCatching
import report.PlayerTimeReport
import video.model.VideoPlayFinalData

/**
 * 错误处理管理器
 * 负责处理播放器错误、重试逻辑和错误提示
 * 
 */
class ErrorManager(val mContext: Context, val playerLayer: PlayerControl) {

    companion object {
        private const val TAG = "[ErrorManager]"
    }

    /**
     * Counts retries granted since the last resetRetryCount. It is a public var, so code outside
     * this class can also change it.
     */
    var retryCount = 0
    /**
     * With a limit of 2, the first error raises retryCount to 1 and the second to 2; a third sees
     * 2 < 2 as false and goes to errorFailed.
     */
    private val maxRetryCount = 2


    /**
     * 错误失败处理
     */
    @RunCatching
    private fun errorFailed(what: Int, extra: Int) {
        //起播前的错误只触发一次
        if (playerLayer.isBeforeFirstFrame()) {
            // PlayerTimeReport.reportFlag is a global flag. Only the first pre-start failure
            // pauses the player; after that the flag stays true, so later pre-start failures skip
            // the pause until something else clears it.
            if (!PlayerTimeReport.reportFlag) {
                playerLayer.pause2()
            }
            PlayerTimeReport.reportFlag = true
        }
        // 上报
        playerLayer.reportProxy?.setRetryUrl("")
        // The retry URL is cleared just before this, so the last-attempt report carries none from
        // earlier retries.
        playerLayer.reportProxy?.onErrorRetryLastOne(what, extra, "vod")
        // UI
        showErrorMessage(what, extra)
    }

    /**
     * 处理播放错误
     */
    fun onError(playFinalData: VideoPlayFinalData?, what: Int, extra: Int) {

        logInfo("what:$what,extra:$extra,playFinalData:$playFinalData")
        
        if (!playerLayer.isBeforeFirstFrame()) {
            // After the first frame, the buffer count is set to a fixed 3 before any retry
            // decision. This happens even for errors that then fail at once.
            playerLayer.reportProxy?.setBufferCount(3)
        }

        //以下错误不重试，直接失败
        if (what == 30011 ||
            what == 30012) {
            // These two codes never consume or change retryCount.
            errorFailed(what, extra)
            return
        }
        
        logInfo("mErrorRetryCount:$retryCount")
        
        if (retryCount < maxRetryCount) {
            // The extra code is recorded before retryCount goes up, so it reflects the error that
            // triggered this retry.
            playerLayer.getReportParams().setLastErrorCodeExtra(extra)

            //有限重试
            retryCount++
            var retryUrl: String? = null

            // retryUrl is rebuilt from playFinalData on every call, so suffixes from an earlier
            // retry are not carried over. A non-empty urlRequestPath wins over sourceItem.url.
            retryUrl = if (!playFinalData?.urlRequestPath.isNullOrEmpty()) {
                playFinalData?.urlRequestPath
            } else {
                playFinalData?.sourceItem?.url
            }

            when (what) {

                // Only the first backup stream is used, and retryCount still goes up. The retry
                // URL reported below stays the unmodified base URL.
                30030,
                30031,
                30032 -> {
                    //切换备用码流url
                    val bakStreams = playFinalData?.sourceItem?.bakStreams?.takeIf { it.isNotEmpty() }
                    if (bakStreams != null) {
                        val bakInfo = bakStreams.first()
                        playerLayer.setVideoInfo(bakInfo)
                    } else {
                        //如果没有备用码流，直接错误
                        errorFailed(what, extra)
                    }
                }
                
                else -> {
                    //加特定提示参数
                    if (what == 400602 && 
                        extra == 300021 && 
                        retryUrl != null) {
                        
                        val retryUrlValue = retryUrl
                        // The contains check keeps &sh=1 from being appended twice when the base
                        // URL already has it.
                        if (retryUrlValue.isNotEmpty() && !retryUrlValue.contains("&sh=1")) {
                            retryUrl = "$retryUrlValue&sh=1"
                        }
                    }
                    
                    val host3 = StringUtils2.getHost(playFinalData?.videoUrl)
                    // Example: base "u", host "h". The first retry gives "u&svrip=h". On the
                    // second retry the URL is rebuilt from playFinalData, so it gives "u,h"
                    // without svrip.
                    retryUrl = if (retryCount == 1) {
                        "$retryUrl&svrip=$host3"
                    } else {
                        "$retryUrl,$host3"
                    }

                    playerLayer.setVideoTitle(retryUrl)
                    logInfo("retryUrl:$retryUrl")
                }

            }

            // 上报
            playerLayer.reportProxy?.setRetryUrl(retryUrl)
            playerLayer.reportProxy?.onErrorRetryNotLastOne(what, extra)
            
        } else {
            // 重试次数已达上限，上报
            errorFailed(what, extra)
        }
    }

    /**
     * 展示错误信息
     */
    fun showErrorMessage(what: Int, extra: Int) {
        // Before the first frame, codes start with "3." and types are 3 or 5; during playback they
        // start with "4." and types are 4 or 6. Example: what=300002, extra=7 before start gives
        // type 3 and code "3.103.300002.7".
        var errorType = 0
        var message = ""
        var errorCode = ""
        if (playerLayer.isBeforeFirstFrame()) {
            //起播显示
            when (what) {
                30012 -> {
                    val httpHijack = AppContext.getContext().getString(ResourceIds.StringIds.player_falsify_error)
                    errorType = 3
                    message = httpHijack
                    errorCode = "3.103.$what.$extra"
                }
                
                // The network lists differ by phase. Here 300003 falls to the parse-failure branch
                // (type 5). During playback, 300001 falls to the play-URL branch (type 6).
                300001,
                300002,
                300004 -> {
                    // Extra 100701 selects the same dedicated message in every non-30012 branch,
                    // overriding that branch's default text.
                    val noNetworkMsg = if (extra == 100701) {
                        AppContext.getContext().resources.getString(ResourceIds.StringIds.player_error_100701)
                    } else {
                        AppContext.getContext().resources.getString(ResourceIds.StringIds.player_request_timeout)
                    }
                    errorType = 3
                    message = noNetworkMsg
                    errorCode = "3.103.$what.$extra"
                }

                else -> {
                    //播放地址解析失败
                    val errorMessage = if (extra == 100701) {
                        AppContext.getContext().resources.getString(ResourceIds.StringIds.player_error_100701)
                    } else {
                        AppContext.getContext().resources.getString(ResourceIds.StringIds.player_parse_data_error)
                    }
                    errorType = 5
                    message = errorMessage
                    errorCode = "3.105.$what.$extra"
                }
            }
        } else {
            //播放过程中显示
            when (what) {
                30012 -> {
                    val httpHijack = AppContext.getContext().getString(ResourceIds.StringIds.player_falsify_error)
                    errorType = 4
                    message = httpHijack
                    errorCode = "4.103.$what.$extra"
                }
                
                300002,
                300003,
                300004 -> {
                    val noNetworkMsg = if (extra == 100701) {
                        AppContext.getContext().resources.getString(ResourceIds.StringIds.player_error_100701)
                    } else {
                        AppContext.getContext().resources.getString(ResourceIds.StringIds.player_request_timeout)
                    }
                    errorType = 4
                    message = noNetworkMsg
                    errorCode = "4.103.$what.$extra"
                }

                else -> {
                    //播放过程中-视频播放地址获取失败
                    val getPathMsg = if (extra == 100701) {
                        AppContext.getContext().resources.getString(ResourceIds.StringIds.player_error_100701)
                    } else {
                        AppContext.getContext().resources.getString(ResourceIds.StringIds.player_get_play_url_failed)
                    }
                    errorType = 6
                    message = getPathMsg
                    errorCode = "4.106.$what.$extra"
                }
            }
        }
        // 播放出错展示
        playerLayer.setControlListener(NBErrorViewParams(errorType, message, errorCode, null))
    }

    // ==================== 辅助方法 ====================

    /**
     * 记录日志信息
     */
    private fun logInfo(message: String) {
        LogController.logInfo("00", TAG, message)
    }

    /**
     * 检查重试次数是否已达上限
     */
    fun isRetryLimitReached(): Boolean = retryCount >= maxRetryCount
    
    /**
     * 重置重试次数
     */
    fun resetRetryCount() {
        // resetRetryCount is the only place here that lowers the count, and isRetryLimitReached
        // uses the same bound as onError.
        retryCount = 0
    }
}
