/*
 * Hides the stand layout's guide image via hideGuidAnimation once its WebP animation reports the
 * end.
 */
package com.rallerel.oversea.live.erlang.camera

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

class GuideAnimationCallback(private val layout: ErlangCameraStandLayout) : Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable) {
        layout.hideGuidAnimation()
    }
}
