package com.rallerel.oversea.live.erlang.layer.player

import com.rallerel.media.report.ReportParams

/**
 * Each call returns a fresh, default ReportParams; nothing is cached.
 */
internal object ErlangLivePlayLayerReportParamsFactory : () -> ReportParams {
    override fun invoke(): ReportParams {
        return ReportParams()
    }
}
