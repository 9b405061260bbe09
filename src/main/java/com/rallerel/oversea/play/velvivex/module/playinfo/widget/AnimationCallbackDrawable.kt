/*
 * Wraps AnimationDrawable so that a listener hears onStart when a frame step begins on frame 0 and
 * onStop once a step lands on the last frame.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget

import android.graphics.drawable.AnimationDrawable

class AnimationCallbackDrawable(
    var listener: AnimationListener,
) : AnimationDrawable() {
    override fun run() {
        if (current == getFrame(0)) {
            listener.onStart()
        }
        super.run()
        if (current == getFrame(numberOfFrames - 1)) {
            listener.onStop()
        }
    }

    interface AnimationListener {
        fun onStart()

        fun onStop()
    }
}
