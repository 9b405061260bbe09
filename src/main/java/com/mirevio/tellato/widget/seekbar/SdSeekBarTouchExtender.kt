/*
 * An invisible touch area that forwards its gestures to a separate SdSeekBar, so the bar can be
 * dragged from a larger region. Each event is passed to the bar's dispatchTouch with allowIdleTap
 * = false, which moves tap detection into this view. A tap is reported through its own onIdleTap
 * whenever the bar never entered dragging during the gesture. It also hooks the bar's
 * onDisallowInterceptChanged, so that intercept requests reach this view's parent too.
 */
package com.mirevio.tellato.widget.seekbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.rallerel.imgo.nightmode.view.SkinnableView
import seekbar.debug.SdSeekHotZoneDebug
import tellato.R

/**
 * 进度条触控热区扩展器。
 *
 * 它不直接参与绘制，只把自身收到的触摸转发给目标进度条，
 * 并在未发生拖动的点击抬起时回调坐标。
 */
class SdSeekBarTouchExtender @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinnableView(context, attrs, defStyleAttr) {

    /** 接收转发触摸的进度条 */
    var target: SdSeekBar? = null
        set(value) {
            // The hook is removed from the previous bar, so it no longer forwards to this view's
            // parent.
            field?.onDisallowInterceptChanged = null
            field = value
            value?.onDisallowInterceptChanged = { disallow ->
                parent?.requestDisallowInterceptTouchEvent(disallow)
            }
        }

    /** 未发生拖动的点击抬起时的回调 */
    var onIdleTap: ((Float, Float) -> Unit)? = null

    // 本次手势中目标进度条是否进入过拖动
    private var dragStarted = false

    /**
     * 开启/关闭调试背景，用于确认热区的真实位置。
     */
    fun setDebugHighlight(enabled: Boolean) {
        setBackgroundColor(
            if (enabled) {
                ContextCompat.getColor(context, R.color.sd_seek_extender_debug_bg)
            } else {
                Color.TRANSPARENT
            }
        )
    }

    init {
        // The 12dp elevation raises this view above siblings with lower elevation, so it is drawn
        // over them and receives touches first.
        elevation = 12f * resources.displayMetrics.density
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SdSeekHotZoneDebug.registerView(this)
        // The hook is installed again after reattach, since onDetachedFromWindow clears it.
        target?.onDisallowInterceptChanged = { disallow ->
            parent?.requestDisallowInterceptTouchEvent(disallow)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SdSeekHotZoneDebug.unregisterView(this)
        // Clearing the hook stops a detached extender's parent from being asked to block
        // interception.
        target?.onDisallowInterceptChanged = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val bar = target ?: return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragStarted = false
                // Coordinates are this view's own. The bar only uses differences from the down
                // point and divides by its own width, so the offset between the two views does not
                // matter.
                bar.dispatchTouch(MotionEvent.ACTION_DOWN, event.x, event.y, allowIdleTap = false)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                bar.dispatchTouch(MotionEvent.ACTION_MOVE, event.x, event.y, allowIdleTap = false)
                // The drag state is sampled after each move, because by the time of up the bar has
                // already reset isDragging to false.
                if (bar.isDragging) {
                    dragStarted = true
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                bar.dispatchTouch(MotionEvent.ACTION_UP, event.x, event.y, allowIdleTap = false)
                // This fires even when the bar ignored the gesture because it was disabled or had
                // max 0, since dragStarted then stays false.
                if (!dragStarted) {
                    onIdleTap?.invoke(event.x, event.y)
                }
                dragStarted = false
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                bar.dispatchTouch(MotionEvent.ACTION_CANCEL, event.x, event.y, allowIdleTap = false)
                dragStarted = false
                return true
            }
        }

        // Other actions are not consumed, which mirrors what dispatchTouch reports for them.
        return false
    }
}
