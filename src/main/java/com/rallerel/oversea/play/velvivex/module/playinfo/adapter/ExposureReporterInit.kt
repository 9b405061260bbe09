/*
 * Returns a newly constructed NBRcListExposureReporter each time it is invoked, taking no
 * arguments.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import com.rallerel.oversea.play.velvivex.module.report.NBRcListExposureReporter

internal object ExposureReporterInit : () -> NBRcListExposureReporter {
    override fun invoke(): NBRcListExposureReporter {
        return NBRcListExposureReporter()
    }
}
