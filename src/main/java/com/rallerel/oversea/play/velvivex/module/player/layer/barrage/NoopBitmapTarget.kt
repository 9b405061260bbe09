/*
 * A Glide bitmap target whose success callback does nothing, so a load into it sets no view or
 * field.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class NoopBitmapTarget : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The loaded bitmap is not used.
    }
}
