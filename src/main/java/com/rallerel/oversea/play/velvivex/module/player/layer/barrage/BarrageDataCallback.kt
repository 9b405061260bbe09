package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity

import app.barrage3.BarrageHelper

/**
 * Barrage data callback that only logs when no data arrives.
 */
class BarrageDataCallback : ImgoHttpCallBack<MgtvDanmakusEntity>() {

    override fun previewCache(entity: MgtvDanmakusEntity?) {
        // No cache preview.
    }

    /**
     * Only the missing-data case is handled; an entity that does carry data is not used here.
     */
    override fun success(entity: MgtvDanmakusEntity?) {
        // A null entity and a null data field are logged the same way.
        if (entity == null || entity.data == null) {
            BarrageHelper.logError("BarrageLayer.success: no barrage data!");
        }
    }
}
