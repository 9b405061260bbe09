/*
 * Records a praise for one barrage item through SpecialBarrageCacheHelper, passing its id and its
 * v2_up_count. A null item makes invoke do nothing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.oversea.play.vod.barrage.manager.SpecialBarrageCacheHelper
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity

class AddPraiseDataToDb(private val info: MgtvDanmakusEntity.ItemInfo?) : () -> Unit {
    override fun invoke() {
        info?.let {
            SpecialBarrageCacheHelper.addSpecialBarragePraise(it.id, true, it.v2_up_count, true)
        }
    }
}
