/*
 * Sets a barrage item's text and colour on a TextView. It uses a solid colour from color_left, a
 * gradient through the layer's setTextViewStyles, or the color_FFFFFF resource when the item has
 * no v2_color.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.graphics.Color
import android.widget.TextView
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import res.ResourceIds

internal class SetTextWithInfoColorAction(
    private val itemInfo: MgtvDanmakusEntity.ItemInfo,
    private val tvContent: TextView,
    private val layer: NBBarrageLayer
) : () -> Unit {
    override fun invoke() {
        itemInfo.v2_color?.let { textColor ->
            // -1 in every channel of the right colour means a plain single colour
            if (textColor.color_right.r == -1 && textColor.color_right.g == -1 && textColor.color_right.b == -1) {
                tvContent.setTextColor(
                    Color.rgb(
                        textColor.color_left.r,
                        textColor.color_left.g,
                        textColor.color_left.b
                    )
                )
                tvContent.text = itemInfo.content
            } else {
                // Text is set in both branches; here the gradient shader is applied on top of the
                // text already set.
                tvContent.text = itemInfo.content
                NBBarrageLayer@ layer.setTextViewStyles(tvContent, textColor, itemInfo.content)
            }
        } ?: let {
            // Falls back to the color_FFFFFF resource.
            tvContent.setTextColor(layer.activity.resources.getColor(ResourceIds.ColorIds.color_FFFFFF))
            tvContent.text = itemInfo.content
        }
    }
}
