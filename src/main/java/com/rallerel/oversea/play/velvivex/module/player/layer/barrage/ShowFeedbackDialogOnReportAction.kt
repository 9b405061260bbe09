/*
 * Closes the feedback dialog and reports the barrage through the layer, unless BarrageTypeChecker
 * marks its type as unreportable; the dialog closes in either case.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import barragetype.BarrageTypeChecker
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity

internal class ShowFeedbackDialogOnReportAction(
    private val layer: NBBarrageLayer,
    private val info: MgtvDanmakusEntity.ItemInfo
) : () -> Unit {
    override fun invoke() {
        NBBarrageLayer@ layer.dismissFeedbackDialog()
        if (BarrageTypeChecker.isUnreportable(info.type)) return
        NBBarrageLayer@ layer.reportDanmaku(info)
    }
}
