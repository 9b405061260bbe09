/*
 * Turns a touch drag on this view into listener callbacks whose offset is the horizontal distance
 * as a fraction of the view's width. ACTION_DOWN records the start point, stops the parent from
 * intercepting and calls onDragStart. ACTION_MOVE reports progress only after movement passes the
 * touch slop. ACTION_UP or ACTION_CANCEL reports the last offset, then resetDrag clears state and
 * lets the parent intercept again.
 */
package com.mirevio.caltebex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.rallerel.imgo.nightmode.view.SkinnableView
import kotlin.math.abs

class HorizontalDragView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    SkinnableView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var dragOffset = 0f
    private var dragListener: DragListener? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragging = false
                dragOffset = 0f
                // 请求父布局不要拦截事件
                parent.requestDisallowInterceptTouchEvent(true)
                // 拖拽开始回调
                dragListener?.onDragStart()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                // Movement past the slop on either axis starts a drag, but only dx is reported;
                // once set, dragging stays true until UP or CANCEL.
                if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    dragging = true
                }
                if (dragging) {
                    dragOffset = dx.toFloat()
                    // 拖拽移动回调，offset为相对于自身宽度的比例
                    val offsetPercent = dx / measuredWidth.toFloat()
                    dragListener?.onDragMove(offsetPercent)
                    return true
                }
            }


            MotionEvent.ACTION_UP -> {
                // 拖拽结束回调
                val finalOffsetPercent = dragOffset / measuredWidth.toFloat()
                dragListener?.onDragEnd(finalOffsetPercent)
                resetDrag()
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // 拖拽结束回调
                dragListener?.onDragEnd(dragOffset / measuredWidth.toFloat())
                resetDrag()
                return true
            }
        }
        // A move that has not yet passed the slop falls through to here.
        return super.onTouchEvent(event)
    }

    fun setDragListener(listener: DragListener) {
        dragListener = listener
    }

    private fun resetDrag() {
        dragging = false
        dragOffset = 0f
        // This undoes the request made on ACTION_DOWN.
        parent.requestDisallowInterceptTouchEvent(false)
    }

    interface DragListener {
        // 拖拽开始
        fun onDragStart()

        // 拖拽移动
        fun onDragMove(offset: Float)

        // 拖拽结束
        fun onDragEnd(finalOffset: Float)
    }
}
