/*
 * Holds process-wide floating-play state: a flag set through setInFloatMode and one replaceable
 * callback set through setListener, which onScreenLockChanged reads to pause playback when the
 * screen goes off and resume it when it comes back, but only while the flag is true.
 * hasFloatWindowsFor separately compares the tokens in the window layout params from AdExtension
 * against the activity's own window.
 */
package floatwindow

import android.app.Activity
import app.log4.LogController

object FloatingWindowManager {
    private const val TAG = "FloatingWindowManager"

    private var listener: FloatPlayCallback? = null
    private var inFloatMode: Boolean = false

    interface FloatPlayCallback {
        fun onFloatPlayNeedPause()
        fun onFloatPlayNeedPlay()
    }

    fun isInFloatMode(): Boolean = inFloatMode

    fun onScreenLockChanged(isOff: Boolean) {
        LogController.logDebug("00", TAG, "onScreenLockAction isOff:$isOff, isInFloatMode:$inFloatMode")
        // Outside float mode, lock changes are ignored and the listener is never called.
        if (!inFloatMode) return
        if (isOff) {
            listener?.onFloatPlayNeedPause()
        } else {
            listener?.onFloatPlayNeedPlay()
        }
    }

    fun setInFloatMode(value: Boolean) {
        inFloatMode = value
    }

    fun setListener(callback: FloatPlayCallback?) {
        listener = callback
    }

    // True when more than one window token belongs to the activity's window (its own, null, or its layout token).
    fun hasFloatWindowsFor(activity: Activity): Boolean {
        return try {
            val childView = activity.window.decorView
            val windowToken = childView.windowToken

            val viewsOfOurWindow = AdExtension.getWindowViews().map { it }.toMutableList()
            val indexOfChildInAWMNeeds = viewsOfOurWindow.indexOf(childView)
            val paramsOfWindows = AdExtension.getWindowLayoutParams()
            // If the decor view is not in the window list, indexOf gives -1, this lookup throws,
            // and the catch returns false.
            val ourWindow = paramsOfWindows[indexOfChildInAWMNeeds].token

            val allFloatingWindows = paramsOfWindows.map { it.token }
            val sessions = allFloatingWindows.filter { it == windowToken || it == null || it == ourWindow }
            sessions.size > 1
        } catch (e: Exception) {
            false
        }
    }
}
