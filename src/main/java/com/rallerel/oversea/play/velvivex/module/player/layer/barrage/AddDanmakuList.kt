/*
 * Turns a list of barrage items into danmaku items and hands them to the layer's controller at the
 * current video position. Each item is skipped if the layer filters it or its type is not 0 or -1,
 * and it is dropped if getDanmuDataOf returns null. Nothing is touched on the layer when no item
 * survives.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.util7.CollectionUtils
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import danmaku.DanmakuItem

class AddDanmakuList(
    private val danmakuList: List<MgtvDanmakusEntity.ItemInfo>,
    private val layer: NBBarrageLayer,
    private val videoCurrentPos: Long,
) : () -> Unit {
    override fun invoke() {
        val dataSet: MutableList<DanmakuItem> = ArrayList()
        for (info in danmakuList) {
            if (layer.isFiltered(info)) {
                continue // filter current danmaku item
            }
            val type = info.type
            if (type == 0 || -1 == type) {
                val danmakuData = layer.getDanmuDataOf(info, videoCurrentPos)
                if (danmakuData != null) {
                    dataSet.add(danmakuData)
                }
            }
        }
        // ensure the collection is not empty
        if (!CollectionUtils.isEmpty(dataSet)) {
            // The flag is set even when danmakuController is null, and then the three calls below
            // are skipped. The controller seeks to the same position after the items are added,
            // and only then starts.
            layer.controlShowing = true
            layer.danmakuController?.addDanmakus(dataSet, videoCurrentPos)
            layer.danmakuController?.seekTo(videoCurrentPos)
            layer.danmakuController?.start()
        }
    }
}
