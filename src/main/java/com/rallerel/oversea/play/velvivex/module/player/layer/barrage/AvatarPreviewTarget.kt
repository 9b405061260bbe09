/*
 * Glide bitmap target whose ready callback does nothing, so a load through it hands the bitmap to
 * no code here.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.graphics.Bitmap

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that ignores the loaded bitmap.
 */
class AvatarPreviewTarget : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    }
}
