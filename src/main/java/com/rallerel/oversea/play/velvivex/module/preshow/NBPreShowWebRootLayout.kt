/*
 * A root layout that tells its DismissListener about the first finger-down it sees, then passes
 * every touch on to the normal dispatch.
 */
package com.rallerel.oversea.play.velvivex.module.preshow

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.rallerel.imgo.nightmode.view.SkinnableConstraintLayout
import app.extensions.runSafely

class NBPreShowWebRootLayout : SkinnableConstraintLayout {

    private var listener: DismissListener? = null
    private var touched = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface DismissListener {
        fun onDismiss()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        runSafely {
            if (ev?.action == MotionEvent.ACTION_DOWN && !touched) {
                listener?.onDismiss()
                // The flag stays set after the first ACTION_DOWN, so later presses, even with a
                // newly set listener, never call onDismiss again.
                touched = true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setListener(listener: DismissListener) {
        this.listener = listener
    }
}
