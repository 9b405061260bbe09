/*
 * A fixed-aspect image view: onMeasure replaces the height spec with an exact height derived from
 * the given width, and when the density-scaled corner radius is positive the init block clips
 * drawing to a rounded rectangle that spans the view's current bounds whenever the outline is
 * requested.
 */
package com.mirevio.tellato.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.rallerel.imgo.nightmode.view.SkinnableImageView
import kotlin.math.roundToInt

/**
 * WHY: 固定宽高比的 ImageView:高度 = 宽度 × [ratio],宽度为 0 时沿用高度约束。
 * 圆角半径 > 0 时用 outline 统一裁出圆角。
 */
class RatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SkinnableImageView(context, attrs, defStyleAttr) {

    /** WHY: 高度 / 宽度 */
    private val ratio = 1.4237288f

    /** WHY: 封面圆角半径(px) */
    private val cornerRadius = (resources.displayMetrics.density * CORNER_RADIUS_DP).roundToInt()

    companion object {
        /** WHY: 封面圆角(dp) */
        const val CORNER_RADIUS_DP = 6f
    }

    init {
        // WHY: 圆角 > 0 时才用 outline 裁剪圆角
        if (cornerRadius > 0) {
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
                }
            }
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val width = MeasureSpec.getSize(widthSpec)
        // A width of 100 px gives (100 × 1.4237288).toInt() = 142 px, so the fraction is
        // truncated, not rounded. When the width size is 0, the incoming height size is reused but
        // still forced to EXACTLY.
        val height = if (width > 0) (width * ratio).toInt() else MeasureSpec.getSize(heightSpec)
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
