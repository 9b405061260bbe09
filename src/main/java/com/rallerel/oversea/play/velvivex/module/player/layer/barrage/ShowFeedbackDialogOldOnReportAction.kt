/*
 * Closes the old feedback dialog and then reports the barrage, unless BarrageTypeChecker marks its
 * type as unreportable.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import barragetype.BarrageTypeChecker
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity

internal class ShowFeedbackDialogOldOnReportAction(
    private val layer: NBBarrageLayer,
    private val info: MgtvDanmakusEntity.ItemInfo
) : () -> Unit {
    override fun invoke() {
        // Dismissal happens before the type check, so the dialog closes even when nothing is
        // reported.
        NBBarrageLayer@ layer.dismissFeedbackDialogOld()
        val type = info.type
        if (BarrageTypeChecker.isUnreportable(type)) return
        NBBarrageLayer@ layer.reportDanmaku(info)
    }
}
