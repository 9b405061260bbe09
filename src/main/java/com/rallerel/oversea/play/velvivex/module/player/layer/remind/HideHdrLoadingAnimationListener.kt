/*
 * Listens to an animation and acts only when it ends, posting a HideHdrLoadingAction for its layer
 * to the UI thread. Start and repeat events do nothing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import android.view.animation.Animation
import app.thread.MainThreadRunner

class HideHdrLoadingAnimationListener(
    private val layer: NBRemindLayer
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        MainThreadRunner.runOnUiThread(HideHdrLoadingAction(layer))
    }

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
