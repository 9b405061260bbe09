/*
 * Animator listener that hides its view once the animation ends.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.cyvenor.aop.RunCatching

internal class NBLandBottomControlPanelEntryTipListener(
    private val view: View
) : AnimatorListenerAdapter() {

    @RunCatching
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // GONE also frees the view's layout space, which INVISIBLE would not.
        view.visibility = View.GONE
    }
}
