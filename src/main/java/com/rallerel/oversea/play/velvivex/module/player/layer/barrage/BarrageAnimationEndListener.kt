package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.view.animation.Animation

import com.rallerel.imgo.widget.AnimationEndListener2 as AnimationEndAdapter

/**
 * Animation listener that does nothing when the animation ends.
 */
class BarrageAnimationEndListener : AnimationEndAdapter() {
    /**
     * Ending the animation triggers no follow-up action here.
     */
    override fun onAnimationEnd(animation: Animation?) {
    }
}
