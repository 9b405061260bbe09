/*
 * A special comment view that supplies no content: createDanmakuView returns null for every
 * comment, and release has nothing to free.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view

import android.content.Context
import android.view.View
import com.rallerel.oversea.play.vod.barrage.ui.special.AbstractSpecialDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku

class AdFirstDanmakuView(context: Context) : AbstractSpecialDanmakuView(context) {

    override fun createDanmakuView(danmaku: BaseDanmaku): View? {
        return null
    }

    override fun release() {
    }
}
