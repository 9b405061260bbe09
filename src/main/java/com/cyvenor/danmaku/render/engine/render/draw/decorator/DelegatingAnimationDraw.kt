/*
 * Forwards every AnimationDrawer call to an inner drawer that init picks from the provider's type,
 * either the vertical or the horizontal implementation. init must run first, because the delegate
 * is lateinit and any other call before it throws.
 */
package com.cyvenor.danmaku.render.engine.render.draw.decorator

import android.content.Context
import android.graphics.Canvas
import danmaku.text.DrawableProvider
import danmaku.text.ImgDrawable

class DelegatingAnimationDraw : AnimationDrawer<ImgDrawable> {
    /**
     * Assigned only in init, and a later init replaces it with a fresh implementation.
     */
    private lateinit var currentDraw: AnimationDrawer<ImgDrawable>

    override fun isVisible() = currentDraw.isVisible()

    override fun isAnimating() = currentDraw.isAnimating()

    override fun getWidth() = currentDraw.getWidth()

    override fun getHeight() = currentDraw.getHeight()

    override fun setSize(width: Float, height: Float) {
        currentDraw.setSize(width, height)
    }

    override fun draw(canvas: Canvas) {
        currentDraw.draw(canvas)
    }

    override fun setData(data: Any?) {
        currentDraw.setData(data)
    }

    override fun setDrawable(drawable: ImgDrawable?) {
        currentDraw.setDrawable(drawable)
    }

    override fun init(context: Context, provider: DrawableProvider) {
        // 类型 1004 使用竖向动画，其余使用横向动画
        currentDraw = if (provider.getType() != 1004) {
            AnimationDrawHorizontalImpl()
        } else {
            AnimationDrawVerticalImpl()
        }
        // The delegate gets the same context and provider, so it is ready before init returns.
        currentDraw.init(context, provider)
    }

    override fun recycle() {
        currentDraw.recycle()
    }
}
