/*
 * Turns video-URL and auth results into calls on NBPlayerReportProxy, VideoStepReporter step
 * events, SourceTracer traces and ApmReport metrics. Both callbacks wrap their work in
 * TaskRunner.execute. Each first passes any returned data to the proxy, then branches into
 * success, request-error and other-failure reporting. Step reports and traces go out only while
 * playbackStats says the first frame has not yet been shown. That check runs inside the task, when
 * the task executes.
 */
package com.rallerel.oversea.play.velvivex.module.report

import com.rallerel.oversea.architecture.extensions.http.httpLog
import com.rallerel.oversea.report.ApmReport
import result.RequestError
import sourcetrace.SourceTracer
import task.TaskRunner
import urlreport.AuthResultData
import urlreport.UrlResultData
import urlreport.VideoUrlResultListener
import videourl.VideoUrlData

internal class VideoUrlRequestReporterWrapper(
    private val reporterInternal: NBPlayerReportProxy
) : VideoUrlResultListener {

    override fun reportUrlResult(data: UrlResultData) {
        TaskRunner.execute {
            // This update also runs for failed results that still carry data, so the proxy sees
            // their data before the branch below.
            if (data.result?.data != null) {
                reporterInternal.updateVideoUrlInfo(data.result?.data)
            }
            // A success with a null or empty url falls into the else branch. Without a
            // RequestError, it is reported as getPlayUrlNull "204000".
            if (data.result?.isSuccess == true
                && data.result?.data != null
                && !data.result?.data?.url.isNullOrEmpty()
            ) {
                reporterInternal.updateDefinition(
                    data.useDefinition,
                )
                // With no useDefinition, the current definition is recorded as 1.
                reporterInternal.setCurrentVideoDefinition(data.useDefinition?.definition ?: 1)
                // A definition switch reports through onSourceSuccess, and any other request
                // reports through getPlayUrlSuccess.
                if (data.isDefinitionSwitch) {
                    reporterInternal.onSourceSuccess(
                        data.request,
                        data.useDefinition,
                        4,
                        data.sourceInfo
                    )
                } else {
                    reporterInternal.getPlayUrlSuccess(data.playUrlInfo, data.sourceInfo)
                }

                reportIfBeforeFirstFrame(
                    data.videoUrlData,
                    "VOD-VV",
                    "complete-2",
                    "VOD-Portrait-VV"
                )

            } else {
                // Inside run, errorCode, httpCode, toastCode and exception are read from the
                // RequestError.
                if (data.result?.error is RequestError) {
                    (data.result?.error as? RequestError)?.run {
                        if (data.isDefinitionSwitch) {
                            reporterInternal.onSourceFail(
                                data.request,
                                data.useDefinition,
                                errorCode.toString(),
                                httpCode,
                                1,
                                true,
                                toastCode,
                                data.sourceInfo
                            )
                        } else {
                            // A null exception is replaced by a new Exception, so getPlayUrlFail
                            // always gets an instance.
                            reporterInternal.getPlayUrlFail(
                                toastCode, exception ?: Exception(),
                                data.sourceInfo.costTime, true
                            )
                        }
                    }
                } else {
                    // Reached when the result is null, when its error is not a RequestError, or
                    // when it is a success with an empty url.
                    reporterInternal.getPlayUrlNull("204000", data.sourceInfo)
                }

                // Every failure path here reports the same "error-2" step event, whichever
                // reporter call was made above.
                reportIfBeforeFirstFrame(
                    data.videoUrlData,
                    "VOD-VV",
                    "error-2",
                    "VOD-Portrait-VV"
                )
                httpLog("reportUrlResultFail sourceInfo:${data.sourceInfo}")
            }
            // Checked after either branch, so both success and failure are traced while still
            // before the first frame.
            if (isBeforeFirstFrame()) {
                SourceTracer.trace(
                    data.videoUrlData?.videoId,
                    "",
                    "",
                    4,
                    data.sourceInfo.costTime,
                    true
                )
            }
        }
    }

    override fun reportAuthResult(data: AuthResultData) {
        TaskRunner.execute {
            if (data.result?.data != null) {
                reporterInternal.updateVideoUrlData(data.result?.data)
            }
            // A success without definitions goes to authNoDefinition, but reportSuccess below
            // still sends the APM metrics.
            if (data.result?.isSuccess == true && data.result?.data != null) {
                if (!data.result?.data?.definitions.isNullOrEmpty()) {
                    reporterInternal.authSuccess(
                        "", data.reason ?: "",
                        data.sourceInfo
                    )
                } else {
                    reporterInternal.authNoDefinition(data.sourceInfo)
                }
                reportSuccess(data.result?.data, data.sourceInfo.costTime.toInt())
            } else if (data.result?.isError == true) {
                reporterInternal.authError(
                    data.reason ?: "",
                    data.sourceInfo
                )
                if (data.result?.error is RequestError) {
                    if ((data.result?.error as? RequestError)?.isPreview == true) {
                        reportIfBeforeFirstFrame(
                            data.result?.data, "VOD",
                            "preview"
                        )
                    } else {
                        reportIfBeforeFirstFrame(
                            data.result?.data, "VOD",
                            "auth"
                        )
                    }

                }
            } else {
                (data.result?.error as? RequestError)?.let { error ->
                    reporterInternal.authFailed(
                        error.toastCode,
                        error.errorCode,
                        data.reason
                            ?: "", true,
                        error.exception
                            ?: Exception(),
                        data.sourceInfo
                    )
                }
                // Reached when the result is neither success nor isError, for example a null
                // result. authFailed runs only for a RequestError, but this step event is sent
                // either way.
                reportIfBeforeFirstFrame(null, "VOD", "source-error")
                httpLog("reportAuthResultFail sourceInfo:${data.sourceInfo}")
            }

            if (isBeforeFirstFrame()) {
                // A missing videoId is traced as "".
                SourceTracer.trace(
                    data.result?.data?.videoId ?: "",
                    "",
                    "",
                    1,
                    data.sourceInfo.costTime,
                    true
                )
            }

        }
    }

    private fun reportIfBeforeFirstFrame(data: VideoUrlData?, module: String, event: String, path: String = "") {
        if (!isBeforeFirstFrame()) return
        VideoStepReporter.report(
            data,
            module,
            event,
            path,
        )
    }

    /**
     * A null playbackStats counts as past the first frame, which suppresses all step reports and
     * traces.
     */
    override fun isBeforeFirstFrame(): Boolean {
        return reporterInternal.playbackStats?.isBeforeFirstFrame() == true
    }

    private fun reportSuccess(
        videoUrlData: VideoUrlData?,
        costTime: Int
    ) {
        // Called from inside a TaskRunner task, so this queues a further task for the APM metrics.
        TaskRunner.execute {
            // Null data takes the portrait path, which sends both the start and complete steps.
            // The non-portrait path sends only complete.
            if (videoUrlData == null || videoUrlData.isPortrait) {
                ApmReport.Step.report("VOD-Portrait", "start")
                ApmReport.Step.report("VOD-Portrait", "complete")
                ApmReport.Cost.report(
                    "Api-VOD-Portrait-Source-Consume",
                    costTime
                )
            } else {
                ApmReport.Step.report("VOD", "complete")
                ApmReport.Cost.report(
                    "Api-vodSource-consume",
                    costTime
                )
            }
        }

    }
}
