package com.rallerel.oversea.live.erlang.widget.orientation

import com.cyvenor.erlang.widget.orientation.ScreenState

/**
 * Told by ErlangOrientationContainer when the live room's screen state (half, full, folded)
 * changes.
 */
interface ScreenStateListener {
    fun onStateChange(currentState: ScreenState)
}
