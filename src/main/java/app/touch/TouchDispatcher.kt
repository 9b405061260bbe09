/*
 * Routes one gesture at a time: a down event asks the factory for a handler, and later move and up
 * events go only to that handler.
 */
package app.touch

import android.view.MotionEvent

class TouchDispatcher {
    @JvmField
    var activeHandler: TouchHandler? = null

    fun dispatchTouchEvent(event: MotionEvent, delegate: TouchHandlerFactory): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val createdHandler = delegate.createTouchHandler(event) ?: return false
                activeHandler = createdHandler
                true
            }
            MotionEvent.ACTION_UP -> {
                val value = activeHandler?.onTouchEvent(event) ?: false
                // Cleared after the up event is handled, so the next gesture starts with no
                // handler until its down event creates one.
                activeHandler = null
                value
            }
            MotionEvent.ACTION_MOVE -> {
                activeHandler?.onTouchEvent(event) ?: false
            }
            else -> false
        }
    }
}
