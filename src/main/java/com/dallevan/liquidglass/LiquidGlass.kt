/*
 * Draws a frame-layout panel, either by handing drawing to a RenderEffectGlassRenderer built for a
 * target ViewGroup (API 31 and up) or, when no renderer exists, as a flat translucent fill.
 * attachTarget stores the target, builds the renderer and registers a pre-draw listener on the
 * target's tree observer, so renderer.onPreDraw runs before each of the target's frames. The
 * attached flag is shared by register and unregister so the listener is added and removed once
 * each. Detaching disposes the renderer and reattaching rebuilds it for the same target. The
 * config corner radius clips the view through its outline.
 */
package com.dallevan.liquidglass

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import java.lang.ref.WeakReference
import app.resource4.GlassConfig
import os.GlassRenderer
import os.RenderEffectGlassRenderer

@SuppressLint("ViewConstructor")
class LiquidGlass(context: Context, private val config: GlassConfig) : SkinnableFrameLayout(context) {

    /**
     * Null below API 31, before a target is attached and after detach; onDraw then paints the
     * fallback fill.
     */
    private var renderer: GlassRenderer? = null
    private var target: ViewGroup? = null
    private var attached = false
    private lateinit var fallbackPaint: Paint
    /**
     * ARGB white with alpha 0x4D, that is 77 of 255, about 30% opaque.
     */
    private var fallbackColor: Int = 0x4DFFFFFF

    private val preDrawListener = LiquidGlassPreDrawListener(this)

    // Holds the view weakly so the target's tree observer does not keep it alive.
    class LiquidGlassPreDrawListener(
        view: LiquidGlass,
    ) : ViewTreeObserver.OnPreDrawListener {
        private val glassRef = WeakReference(view)

        // Always returns true so the frame is never cancelled; does nothing once the view is
        // collected or has no renderer.
        override fun onPreDraw(): Boolean {
            val view = glassRef.get()
            val renderer = view?.renderer
            if (view != null && renderer != null) {
                renderer.onPreDraw()
            }
            return true
        }
    }

    private fun registerPreDrawListener() {
        // Needs a target, and the attached flag keeps the same listener from being added twice.
        val target = this.target ?: return
        if (attached) return
        target.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        attached = true
    }

    private fun unregisterPreDrawListener() {
        val target = this.target ?: return
        if (!attached) return
        target.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        attached = false
    }

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        init()
    }

    private fun init() {
        // Layouts skip onDraw by default; this enables it so the renderer or fallback fill is
        // painted.
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)

        fallbackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = fallbackColor
            style = Paint.Style.FILL
        }

        updateOutline()
    }

    fun attachTarget(target: ViewGroup) {
        // Runs before this.target is replaced, because unregister removes the listener from
        // whatever this.target holds.
        if (this.target != null) unregisterPreDrawListener()

        this.target = target

        // Below API 31 no renderer is created, so onDraw keeps painting the fallback fill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            renderer?.dispose()
            renderer = RenderEffectGlassRenderer(this, target, config)
            registerPreDrawListener()
            requestLayout()
            invalidate()
        } else {
            unregisterPreDrawListener()
        }
    }

    fun updateOutline() {
        // A radius such as 16f gives a rounded outline that clips drawing and children; zero or
        // less removes clipping.
        if (config.cornerRadius > 0f) {
            outlineProvider = RoundRectOutlineProvider(config.cornerRadius)
            clipToOutline = true
            invalidateOutline()
        } else {
            outlineProvider = null
            clipToOutline = false
        }
    }

    fun refresh() {
        renderer?.let {
            it.onPreDraw()
            invalidate()
        }
        updateOutline()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val target = this.target
        // Rebuilds the renderer disposed in onDetachedFromWindow, so a reattached view resumes
        // with its stored target.
        if (renderer == null && target != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            renderer = RenderEffectGlassRenderer(this, target, config)
        }
        registerPreDrawListener()
    }

    override fun onDetachedFromWindow() {
        // Unregistered first so no pre-draw callback reaches the renderer while it is disposed.
        unregisterPreDrawListener()
        renderer?.dispose()
        renderer = null
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val renderer = renderer
        if (renderer != null) {
            renderer.draw(canvas)
        } else {
            canvas.drawRect(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                fallbackPaint,
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        renderer?.resize(w, h)
        // The outline provider reads the current width and height, so the outline is rebuilt after
        // a resize.
        updateOutline()
    }

    class RoundRectOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                radius,
            )
        }
    }

    fun setFallbackBackgroundColor(color: Int) {
        // Both the stored color and the paint change, but the fill shows only while renderer is
        // null.
        fallbackColor = color
        fallbackPaint.color = color
        invalidate()
    }
}
