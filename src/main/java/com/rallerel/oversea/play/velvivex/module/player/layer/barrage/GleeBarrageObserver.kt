/*
 * Watches float-delivery data while the glee-sing switch is on. If any control release targets
 * entrance location 116, it dispatches one BarrageGlee intent carrying the current vid and cid.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.imgo.net.ImgoHttpParams
import app.model.VideoFloatDeliveryRespData
import app.vod.PlayerPrefs
import app.barrage.BarrageAction

internal class GleeBarrageObserver(private val layer: NBBarrageLayer) :Function1<VideoFloatDeliveryRespData?,Unit> {
    @Override
    override fun invoke(ls: VideoFloatDeliveryRespData?) {
        if (!PlayerPrefs.isGleeSingSwitchOn()) {
            return
        }
        // Null data returns with nothing dispatched. vid and cid are put as null when
        // getTipsSender returns null.
        for (h in ls?.controlReleasesValue ?: return) {
            if (h.entranceLocationIdValue != 116) continue
            getViewModelOf(layer).dispatchIntent(BarrageAction.BarrageGlee(params = (ImgoHttpParams()
                .put("vid", getTipsSender(layer)?.vid)
                .put("cid", getTipsSender(layer)?.cid)) as ImgoHttpParams))
            // Stops at the first match, so each update sends at most one intent.
            break
        }
    }
}
