package com.rallerel.oversea.play.velvivex.module.playinfo.widget

import android.graphics.drawable.AnimationDrawable

class FrameAnimationDrawable(listener: AnimationListener) : AnimationDrawable() {
    var listener: AnimationListener = listener

    // Notifies the listener when the first frame is shown and when the last frame is reached.
    override fun run() {
        // Checked before super.run() advances, so onStart fires while frame 0 is current. onStop
        // fires once the last frame becomes current.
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
