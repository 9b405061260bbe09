/*
 * Returns a newly constructed ErlangUMPlayReporter on each call; instances are not shared or
 * cached.
 */
package com.rallerel.oversea.live.erlang.layer.player

import com.rallerel.oversea.live.erlang.report.ErlangUMPlayReporter

internal object ErlangLivePlayLayerUmengReportFactory : () -> ErlangUMPlayReporter {
    override fun invoke(): ErlangUMPlayReporter {
        return ErlangUMPlayReporter()
    }
}
