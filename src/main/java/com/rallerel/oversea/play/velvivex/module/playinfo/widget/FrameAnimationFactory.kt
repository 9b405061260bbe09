/*
 * Builds a FrameAnimationDrawable from an animation drawable resource, so the given listener hears
 * when playback shows the first frame and reaches the last one.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import androidx.core.content.ContextCompat

object FrameAnimationFactory {
    // Copies every frame of the given animation drawable into a listener-aware drawable.
    @JvmStatic
    fun createFrameAnimation(
        context: Context,
        res: Int,
        listener: FrameAnimationDrawable.AnimationListener
    ): FrameAnimationDrawable {
        // The cast throws if the resource does not load as an AnimationDrawable.
        val drawable = ContextCompat.getDrawable(context, res) as AnimationDrawable
        val frameAnimationDrawable = FrameAnimationDrawable(listener)
        // Frames are added in index order with their own durations, so timing matches the source.
        for (i in 0 until drawable.numberOfFrames) {
            val frame = drawable.getFrame(i)
            val duration = drawable.getDuration(i)
            frameAnimationDrawable.addFrame(frame, duration)
        }
        return frameAnimationDrawable
    }

}
