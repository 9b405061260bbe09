/*
 * Reports one barrage item through reportBarrageOf, passing its id converted to a string and its
 * content; a null item reports nothing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity

internal class ReportBarrageAction(private val itemInfo: MgtvDanmakusEntity.ItemInfo?,private val layer: NBBarrageLayer) :() -> Unit {
    @Override
    override fun invoke() {
        itemInfo?.let {
            reportBarrageOf(layer,it.id.toString(),it.content)
        }
    }
}
