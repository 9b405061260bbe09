/*
 * Receives auth and play-url results as a ReportCallback and turns them into NBPlayerReportProxy
 * calls and VOD counter events. Each callback runs its handler inside runSafely. The handler first
 * hands any result data to the proxy, then branches on success, then on membership or error type.
 * VOD events and the timing report are sent only while the player reports it is before its first
 * frame.
 */
package com.rallerel.oversea.play.velvivex.module.report

import app.extensions.runSafely
import app.model2.VideoAuthRespData
import com.rallerel.oversea.architecture.extensions.http.logInfo
import com.rallerel.oversea.report.ReportEvents
import net.elrarix.ErrorInfo
import report.PlayerTimeReport
import report.AuthResultData
import report.PlayUrlResultData
import report.ReportCallback

/**
 * 播放器上报调度器：负责认证结果和取流结果的上报
 */
class PlayerReportDispatcher(
    private val reporterInternal: NBPlayerReportProxy,
) : ReportCallback {

    override fun onUrlResult(data: PlayUrlResultData) {
        runSafely {
            handlePlayUrlResult(data)
        }
    }

    override fun onAuthResult(data: AuthResultData) {
        runSafely {
            handleAuthResult(data)
        }
    }

    /**
     * With no player this is false, which suppresses every VOD event and timing report.
     */
    override fun isBeforeFirstFrame(): Boolean {
        return reporterInternal.player?.isBeforeFirstFrame() ?: false
    }

    /** 处理取流结果上报 */
    private fun handlePlayUrlResult(data: PlayUrlResultData) {
        val result = data.result
        // 设置播放器监听
        result?.data?.let { reporterInternal.setPlayerListener(it) }
        // 判断成功
        if (result?.isSuccess() == true && result.data?.isInfoEmpty() == false) {
            reporterInternal.setOrderInfo(data.source)
            // The definition falls back to 1 when the source or its value is null.
            reporterInternal.setCurrentVideoDefinition(data.source?.definitionValue ?: 1)
            if (data.request?.isUserMember == true) {
                reporterInternal.reportPlayRequest(
                    data.request?.userName,
                    data.source,
                    4,
                    data.videoInfo
                )
            } else {
                reporterInternal.getPlayUrlSuccess(200, data.videoInfo)
            }

            reportVodEvent(data.request, "VOD-VV", "complete-2", "VOD-Portrait-VV")
        } else {
            // An error that is not an ErrorInfo, or a null error, is reported through
            // getPlayUrlNull with code "204000".
            val ex: ErrorInfo? = result?.error as? ErrorInfo
            if (ex != null) {
                if (data.request?.isUserMember == true) {
                    reporterInternal.reportPlayOutcome(
                        data.request?.userName,
                        data.source,
                        ex.serverCode.toString(),
                        ex.errorMsg,
                        1,
                        true,
                        ex.httpCode,
                        data.videoInfo
                    )
                } else {
                    reporterInternal.getPlayUrlFail(
                        ex.httpCode, ex.throwable ?: Exception(),
                        data.videoInfo.requestTime,
                        true
                    )
                }
            } else {
                reporterInternal.getPlayUrlNull("204000", data.videoInfo)
            }
            reportVodEvent(data.request, "VOD-VV", "error-2", "VOD-Portrait-VV")
            logInfo("reportUrlResultFail sourceInfo:${data.videoInfo}")
        }
        // Runs after every success or failure report. The stage code passed is 4 here and 1 in
        // handleAuthResult.
        if (isBeforeFirstFrame()) {
            PlayerTimeReport.reportQinglang(
                data.request?.userName,
                "", "", 4,
                data.videoInfo.requestTime.toFloat(), true
            )
        }
    }

    /** 处理认证结果上报 */
    private fun handleAuthResult(data: AuthResultData) {
        val result = data.result
        // 设置播放器配置
        result?.data?.let { reporterInternal.setPlayerSettings(it) }
        // 判断成功
        if (result?.isSuccess() == true && result.data != null) {
            if (!result.data?.videoSources.isNullOrEmpty()) {
                reporterInternal.authSuccess("", data.url ?: "", data.videoInfo)
            } else {
                reporterInternal.authSourceEmpty(data.videoInfo)
            }
            reportConsumeAsync(
                result.data,
                data.videoInfo.requestTime.toInt()
            )
        } else {
            // Business errors report authError. They send the preview or auth VOD event only when
            // the error is an ErrorInfo, and they pass result.data, which may be null.
            if (result?.isBusinessError() == true) {
                reporterInternal.authError(data.url ?: "", data.videoInfo)
                val ex = result.error as? ErrorInfo
                if (ex != null) {
                    if (ex.isTokenInvalid()) {
                        reportVodEvent(result.data, "VOD", "preview")
                    } else {
                        reportVodEvent(result.data, "VOD", "auth")
                    }
                }
            } else {
                // Other failures call authFailed only for an ErrorInfo, but they always send
                // source-error with null authInfo, so the non-portrait name is used.
                val ex = result?.error as? ErrorInfo
                if (ex != null) {
                    reporterInternal.authFailed(
                        ex.httpCode,
                        ex.serverCode,
                        data.url ?: "",
                        true,
                        ex.throwable ?: Exception(),
                        data.videoInfo
                    )
                }
                reportVodEvent(null, "VOD", "source-error")
                logInfo("reportAuthResultFail sourceInfo:${data.videoInfo}")
            }
        }

        if (isBeforeFirstFrame()) {
            // Falls back to an empty user name when the auth data is null.
            val userName = result?.data?.userName ?: ""
            PlayerTimeReport.reportQinglang(
                userName,
                "", "", 1,
                data.videoInfo.requestTime.toFloat(), true
            )
        }

    }

    fun reportVodEvent(
        authInfo: VideoAuthRespData?,
        commonType: String,
        type: String,
        portrateType: String = ""
    ) {
        if (!isBeforeFirstFrame()) {
            return
        }
        FirstFrameTimer.reportEvent(authInfo, commonType, type, portrateType)
    }

    fun reportConsumeAsync(authInfo: VideoAuthRespData?, consume: Int) {
        runSafely {
            reportConsume(authInfo, consume)
        }
    }

    private fun reportConsume(authInfo: VideoAuthRespData?, consume: Int) {
        // Only an explicit false takes the plain VOD branch. A null authInfo or a null flag
        // reports the portrait events, the opposite of FirstFrameTimer.reportEvent, where null
        // picks the non-portrait name.
        if (authInfo?.isUserMember == false) {
            ReportEvents.VodReport.reportType("VOD", "complete")
            ReportEvents.VodConsumeReport.report(
                "Api-vodSource-consume", consume
            )
        } else {
            ReportEvents.VodReport.reportType("VOD-Portrait", "start")
            ReportEvents.VodReport.reportType("VOD-Portrait", "complete")
            ReportEvents.VodConsumeReport.report(
                "Api-VOD-Portrait-Source-Consume",
                consume
            )
        }
    }
}
