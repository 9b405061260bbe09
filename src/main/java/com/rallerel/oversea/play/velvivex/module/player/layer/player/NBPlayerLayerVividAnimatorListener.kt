/*
 * Sets the layer's vivid image layout around an animation. On start it is made visible, fully
 * transparent and shifted down 40 dp. On end or cancel it is hidden, and a repeat changes nothing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import android.animation.Animator
import android.view.View
import util.DensityUtils

class NBPlayerLayerVividAnimatorListener(private val layer: NBPlayerLayer) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        layer.binding2.layoutVividImg.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        layer.binding2.layoutVividImg.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
        // 40 dp is converted to whole pixels for the activity and then to Float for translationY.
        layer.binding2.layoutVividImg.translationY = DensityUtils.toPixelsFromDp(layer.activity, 40f).toFloat()
        layer.binding2.layoutVividImg.alpha = 0f
        layer.binding2.layoutVividImg.visibility = View.VISIBLE
    }
}
