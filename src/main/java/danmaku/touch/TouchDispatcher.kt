/*
 * Sends each gesture to the holder found on DOWN, which then gets MOVE and UP; UP clears it.
 */
package danmaku.touch

import android.view.MotionEvent

internal class TouchDispatcher {
    private var activeTarget: DrawableHolder? = null

    fun dispatchTouchEvent(event: MotionEvent, delegate: SettingsPanelView): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Without a target, DOWN returns false and any old target stays set.
                val target = delegate.findTouchTarget(event) ?: return false
                activeTarget = target
                true
            }

            MotionEvent.ACTION_MOVE -> {
                activeTarget?.onTouchEvent(event) ?: false
            }

            // Only UP clears the target; other actions such as CANCEL return false and leave it
            // set.
            MotionEvent.ACTION_UP -> {
                val handled = activeTarget?.onTouchEvent(event) ?: false
                activeTarget = null
                handled
            }

            else -> false
        }
    }
}
