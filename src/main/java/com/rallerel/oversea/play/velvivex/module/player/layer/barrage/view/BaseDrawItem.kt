package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view

import app.util7.ColorUtils2
import talmerix.BarrageDataItem
import com.rallerel.oversea.barrage.BarrageTextView
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager
import com.cyvenor.aop.RunCatching
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem

abstract class BaseDrawItem<T : BarrageDataItem> : DrawItem<T>() {
    @JvmField
    var highlighted = false

    @RunCatching
    private fun doDefaultColor(textView: BarrageTextView, itemInfo: MgtvDanmakusEntity.ItemInfo) {
        // Cleared first, so the flag is true only when the valid text colors were applied.
        hasCustomColor = false
        if (itemInfo.v2_color != null) {
            textView.setColor(
                ColorManager.getInstance().getColorString(itemInfo.v2_color.color_left),
                ColorManager.getInstance().getColorString(itemInfo.v2_color.color_right)
            )
        } else {
            // Used when the entry has no v2_color.
            textView.setColor("#FFEEEEEE")
        }
    }

    @JvmField
    var hasCustomColor: Boolean = false

    /**
     * Color priority: both colors of the comment's text color give a gradient, and the left color
     * alone gives a single color. Otherwise, or on any exception, the entry's default colors apply.
     */
    fun applyColor(textView: BarrageTextView, itemInfo: MgtvDanmakusEntity.ItemInfo) {
        try {
            var color1 = data?.itemInfo?.v2_color?.color_left?.let { color ->
                ColorManager.getInstance().getColorString(color)
            }

            var color2 = data?.itemInfo?.v2_color?.color_right?.let { color ->
                ColorManager.getInstance().getColorString(color)
            }

            // Strings that are not valid colors are dropped here, so they never reach setColor.
            if (!ColorUtils2.isColorString(color1)) {
                color1 = null
            }

            if (!ColorUtils2.isColorString(color2)) {
                color2 = null
            }

            // A right color without a left one is ignored and falls through to the defaults.
            if (color1 != null && color2 != null) {
                textView.setColor(color1, color2)
                hasCustomColor = true
            } else if (color1 != null) {
                textView.setColor(color1)
                hasCustomColor = true
            } else {
                doDefaultColor(textView, itemInfo)
            }

        } catch (e: Exception) {
            doDefaultColor(textView, itemInfo)
        }

    }

}
