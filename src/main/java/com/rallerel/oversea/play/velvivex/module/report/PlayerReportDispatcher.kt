package com.rallerel.oversea.play.velvivex.module.report

import tasks.runSafely
import app.model2.VideoAuthRespData
import com.rallerel.oversea.architecture.extensions.http.logInfo
import com.rallerel.oversea.report.ReportEvents
import net.elrarix.ErrorInfo
import report.PlayerTimeReport
import reportcallback.AuthResultData
import reportcallback.PlayUrlResultData
import reportcallback.ReportCallback

/**
 * 播放器上报调度器：负责认证结果和取流结果的上报
 */
class PlayerReportDispatcher(
    private val reporterInternal: NBPlayerReportProxy,
) : ReportCallback {

    override fun onPlayUrlResult(data: PlayUrlResultData) {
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
     * With no player this counts as not before first frame, so VOD events and timing reports are
     * skipped.
     */
    override fun isBeforeFirstFrame(): Boolean {
        return reporterInternal.getPlayer()?.isBeforeFirstFrame() ?: false
    }

    /** 处理取流结果上报 */
    private fun handlePlayUrlResult(data: PlayUrlResultData) {
        val result = data.result
        // 设置播放器监听
        result?.data?.let { reporterInternal.setPlayerListener(it) }
        // 判断成功
        if (result?.isSuccess() == true && result.data?.source?.isNullOrEmpty() == false) {
            reporterInternal.setOrderInfo(data.source)
            // Falls back to 1 when the source or its definitionValue is missing.
            reporterInternal.setCurrentVideoDefinition(data.source?.definitionValue ?: 1)
            if (data.isPortrait) {
                reporterInternal.reportPlayRequest(
                    videoId = data.videoCode,
                    streamInfo = data.source,
                    scenes = 4,
                    sourceInfo = data.sourceInfo
                )
            } else {
                reporterInternal.getPlayUrlSuccess(data.playUrl, data.sourceInfo)
            }

            reportVodEvent(data.authInfo, "VOD-VV", "complete-2", "VOD-Portrait-VV")
        } else {
            val ex: ErrorInfo? = result?.error as? ErrorInfo
            if (ex != null) {
                if (data.isPortrait) {
                    reporterInternal.reportPlayOutcome(
                        videoId = data.videoCode,
                        streamInfo = data.source,
                        errorDsc = ex.serverCode.toString(),
                        errorInfo = ex.errorMsg,
                        scenes = 1,
                        isFlowType = true,
                        httpStatus = ex.httpCode,
                        sourceInfo = data.sourceInfo
                    )
                } else {
                    reporterInternal.getPlayUrlFail(
                        ex.httpCode, ex.throwable ?: Exception(),
                        data.sourceInfo.elapsed,
                        true
                    )
                }
            } else {
                reporterInternal.getPlayUrlNull(resultCode = "204000", sourceInfo = data.sourceInfo)
            }
            reportVodEvent(data.authInfo, "VOD-VV", "error-2", "VOD-Portrait-VV")
            logInfo("reportUrlResultFail sourceInfo:${data.sourceInfo}")
        }
        // Runs after both the success and failure reports, and only while before first frame.
        if (isBeforeFirstFrame()) {
            PlayerTimeReport.reportQinglang(
                data.authInfo?.userName,
                "", "", 4,
                data.sourceInfo.elapsed, true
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
            // An auth success with no video sources is reported as authSourceEmpty. The consume
            // report is sent in both cases.
            if (!result.data?.getVideoSources().isNullOrEmpty()) {
                reporterInternal.authSuccess("", data.sourceCode ?: "", data.sourceInfo)
            } else {
                reporterInternal.authSourceEmpty(data.sourceInfo)
            }
            reportConsumeAsync(
                result.data,
                data.sourceInfo.elapsed.toInt()
            )
        } else {
            // Business errors always report authError. The VOD event follows only when the error
            // is an ErrorInfo: token-invalid gives "preview", anything else "auth".
            if (result?.isBusinessError() == true) {
                reporterInternal.authError(data.sourceCode ?: "", data.sourceInfo)
                val ex = result.error as? ErrorInfo
                if (ex != null) {
                    if (ex.isTokenInvalid()) {
                        reportVodEvent(result.data, "VOD", "preview")
                    } else {
                        reportVodEvent(result.data, "VOD", "auth")
                    }
                }
            } else {
                // Other failures report authFailed only with an ErrorInfo. The "source-error"
                // event is sent regardless.
                val ex = result?.error as? ErrorInfo
                if (ex != null) {
                    reporterInternal.authFailed(
                        ex.httpCode,
                        ex.serverCode,
                        data.sourceCode ?: "",
                        true,
                        ex.throwable ?: Exception(),
                        data.sourceInfo
                    )
                }
                // A null authInfo makes reportEvent use the non-portrait name "VOD".
                reportVodEvent(null, "VOD", "source-error")
                logInfo("reportAuthResultFail sourceInfo:${data.sourceInfo}")
            }
        }

        if (isBeforeFirstFrame()) {
            val userName = result?.data?.userName ?: ""
            PlayerTimeReport.reportQinglang(
                userName,
                "", "", 1,
                data.sourceInfo.elapsed, true
            )
        }

    }

    fun reportVodEvent(
        authInfo: VideoAuthRespData?,
        commonType: String,
        type: String,
        portrateType: String = ""
    ) {
        // Events arriving after the first frame are dropped.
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
        // Only an explicit non-member takes the "VOD" names. A null authInfo falls through to the
        // Portrait names here, whereas FirstFrameTimer.reportEvent treats null as non-portrait.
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
