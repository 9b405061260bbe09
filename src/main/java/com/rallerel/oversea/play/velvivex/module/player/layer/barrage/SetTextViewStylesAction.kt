/*
 * Paints a TextView's text with a horizontal gradient that runs from the left colour to the right
 * colour of a TextColor.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import com.rallerel.oversea.lansaza.barrage.TextColor

internal class SetTextViewStylesAction(
    private val view: TextView,
    private val content: String,
    private val textColor: TextColor
) : () -> Unit {
    override fun invoke() {
        val color_left = textColor.color_left
        val color_right = textColor.color_right
        // The gradient spans from x 0 to the width of content measured with the view's own paint,
        // and CLAMP repeats the end colours past that width.
        val shader = LinearGradient(
            0f, 0f, view.paint.measureText(content), 0f, Color.rgb(color_left.r, color_left.g, color_left.b),
            Color.rgb(color_right.r, color_right.g, color_right.b), Shader.TileMode.CLAMP
        )
        view.paint.shader = shader
        // Forces a redraw so the new shader shows.
        view.invalidate()
    }
}
