package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.animation.Animator
import android.widget.TextView

import com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog
import com.rallerel.oversea.lansaza.utils.ViewUtils

import app.extensions.runSafely

/**
 * Feedback dialog animation listener: on end, restarts the dialog's dismiss timer and
 * removes the animated view from the barrage layer.
 */
class FeedbackAnimatorListener(
    private val dialog: BarrageFeedbackDialog,
    private val layer: NBBarrageLayer,
    private val view: TextView
) : Animator.AnimatorListener {

    /**
     * The dismiss timer restarts first; the view removal is posted so it runs in a later pass of
     * the layer's message queue, not inside this callback.
     */
    override fun onAnimationEnd(animation: Animator) {
        runSafely {
            dialog.restartDismissTimer()
            layer.dataBinding.barrageLayer.post(Runnable {
                ViewUtils.removeViewIfPresent(layer.dataBinding.barrageLayer, view)
            })
        }
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
