/*
 * An HTTP callback for barrage responses. Cached previews are ignored, and success only logs an
 * error when the entity or its data is null, so no data is stored here.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import app.barrage3.BarrageHelper

class BarrageResponseCallback : ImgoHttpCallBack<MgtvDanmakusEntity>() {
    override fun previewCache(entity: MgtvDanmakusEntity?) {}

    override fun success(entity: MgtvDanmakusEntity?) {
        if (entity == null || entity.data == null) {
            BarrageHelper.logError("BarrageLayer.success: no barrage data!")
        }
    }
}
