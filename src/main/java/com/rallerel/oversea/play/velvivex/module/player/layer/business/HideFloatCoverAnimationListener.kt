/*
 * Hides the given frame layout when an animation ends by setting it to GONE, which also takes it
 * out of layout.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import android.view.View
import android.widget.FrameLayout
import com.rallerel.imgo.util.AnimationUtils2
import com.cyvenor.aop.RunCatching

class HideFloatCoverAnimationListener(
    private val layout: FrameLayout,
) : AnimationUtils2.AnimationEndListener() {
    @RunCatching
    override fun animationEnd() {
        layout.visibility = View.GONE
    }
}
