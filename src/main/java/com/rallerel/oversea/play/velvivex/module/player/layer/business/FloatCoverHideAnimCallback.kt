/*
 * Hides the given frame layout by setting it to GONE when the animation this callback is attached
 * to ends.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import android.view.View
import android.widget.FrameLayout
import app.util7.AnimUtils
import com.cyvenor.aop.RunCatching

class FloatCoverHideAnimCallback(private val layout: FrameLayout) : AnimUtils.AnimCallback() {
    @RunCatching
    public override fun animationEnd() {
        layout.visibility = View.GONE
    }
}
