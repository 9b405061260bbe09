/*
 * Draws a GradientShape's drawable inside a rectangle kept in showRect. init copies the provider's
 * bounds into it, setSize keeps its top-left corner while changing width and height, and setShape
 * and setSize apply it to the drawable as bounds. Reported width and height come from the shape,
 * not from the rectangle, and are 0 while no shape is set.
 */
package com.cyvenor.danmaku.render.engine.render.draw.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import danmaku.text.DrawableProvider
import decoration.GradientShape

class GradientDrawImpl : AdExtension<GradientShape> {
    private val showRect: Rect by lazy {
        Rect()
    }

    private var shape: GradientShape? = null

    override fun isVisibleOnScreen() = true

    override fun isAnimating() = false

    override fun getWidth() = shape?.getWidth() ?: 0f

    override fun getHeight() = shape?.getHeight() ?: 0f

    override fun setSize(width: Float, height: Float) {
        showRect.let {
            // Sizes are truncated by toInt; a rect at left 10, top 20 with width 50.7 and height
            // 30.2 becomes (10, 20, 60, 50).
            it.set(it.left, it.top, it.left + width.toInt(), it.top + height.toInt())
        }
        shape?.getDrawable()?.bounds = showRect
    }

    override fun draw(canvas: Canvas) {
        shape?.getDrawable()?.draw(canvas)
    }

    override fun init(context: Context, provider: DrawableProvider) {
        showRect.setEmpty()
        showRect.set(provider.getBounds())
    }

    override fun setData(data: Any?) {
    }

    override fun setShape(shape: GradientShape?) {
        this.shape = shape
        // A shape attached after init or setSize still draws at the rectangle already computed.
        this.shape?.getDrawable()?.bounds = showRect
    }

    override fun recycle() {
        showRect.setEmpty()
        // Detaches the drawable from the shape and keeps the shape reference, so later draws do
        // nothing until a new drawable is set.
        shape?.setDrawable(null)
    }
}
