/*
 * Builds an AnimationCallbackDrawable from an animation-list drawable resource by copying each
 * frame and its duration in order, so the listener-aware subclass plays the same sequence.
 */
@file:JvmName("AnimationDrawableLoader")

package com.rallerel.oversea.play.velvivex.module.playinfo.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import androidx.core.content.ContextCompat

fun create(context: Context, res: Int, listener: AnimationCallbackDrawable.AnimationListener): AnimationCallbackDrawable {
    // The cast throws if the resource is not an AnimationDrawable or cannot be loaded.
    val animationDrawable: AnimationDrawable = ContextCompat.getDrawable(context, res) as AnimationDrawable
    val callbackDrawable = AnimationCallbackDrawable(listener)
    repeat(animationDrawable.numberOfFrames) { frame ->
        callbackDrawable.addFrame(
            animationDrawable.getFrame(frame),
            animationDrawable.getDuration(frame)
        )
    }
    return callbackDrawable
}
