/*
 * Preloads an image by URL into Glide's cache and reports the outcome through a callback, passing
 * the Drawable on success and null on failure.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.cube

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cyvenor.aop.RunCatching

internal fun loadDrawable(
    context: Context,
    url: String,
    callback: (Boolean, Drawable?) -> Unit,
) = glidePerLoad(context, url, callback)

@RunCatching
private fun glidePerLoad(
    context: Context,
    url: String,
    callback: (Boolean, Drawable?) -> Unit,
) {
    // preload has no view target, and both listener methods return true, which in Glide means the
    // listener has handled the result and the target is not notified.
    Glide.with(context)
        .load(url)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                // A failed load reports false with no drawable, so callers must check both values.
                callback.invoke(false, null)
                return true
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                callback.invoke(true, resource)
                return true
            }
        })
        .preload()
}
