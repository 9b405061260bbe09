/*
 * Animation listener whose onAnimationEnd is empty, so an animation it is attached to ends with no
 * further action.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.view.animation.Animation
import com.rallerel.imgo.widget.AnimationListenerAdapter as SimpleAnimationListener

class ScaleDanmuViewAnimationEndListener : SimpleAnimationListener() {
    @Override
    override fun onAnimationEnd(animation: Animation?) {
    }
}
