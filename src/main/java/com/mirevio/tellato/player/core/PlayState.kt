/*
 * Pairs an Int state code with an optional payload; the binder sends a PlayerError with ERROR and
 * a position or 2 with PAUSED.
 */
package com.mirevio.tellato.player.core

class PlayState(
    val type: Int,
    val payload: Any?,
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun of(type: Int, payload: Any? = null): PlayState = PlayState(type, payload)

        const val STATE_COMPLETED: Int = 0

        const val STATE_BUFFERING: Int = 1

        const val STATE_STARTED: Int = 2

        const val STATE_PAUSED: Int = 3

        const val STATE_ERROR: Int = 4

        const val STATE_RELEASED: Int = 5
    }
}
