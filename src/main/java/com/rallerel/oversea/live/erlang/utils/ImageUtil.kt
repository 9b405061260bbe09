/*
 * Shows an image from a URL in an ImageView with Glide. It falls back to a resource when the URL
 * is empty, the load fails or the result is not a bitmap. With isFold set, the loaded image and
 * the fallback are both cropped to a top part whose height is the bitmap width times the screen's
 * height-to-width ratio. loadImageWithUrl computes that ratio once and passes it to setDefaultRes,
 * which decodes the resource through getDefaultBitmap before cropping.
 */
package com.rallerel.oversea.live.erlang.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import app.device.ScreenUtils
import app.brightness.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.util4.ThreadUtils

// 将资源文件转为bitmap
private fun getDefaultBitmap(
    context: Context,
    resId: Int
): Bitmap? {
    // The lambda assigns bitmap, and the function returns whatever value bitmap holds once
    // runOnMainThread returns. decodeResource gives null for a resource it cannot decode, and
    // setDefaultRes checks for that.
    var bitmap: Bitmap? = null
    ThreadUtils.runOnMainThread { bitmap = BitmapFactory.decodeResource(context.resources, resId) }
    return bitmap
}

fun loadImageWithUrl(url: String?, defRes: Int, view: ImageView, isFold: Boolean) {
    ThreadUtils.runOnMainThread run@{
        val density = ScreenUtils.getScreenDensity(view.context)
        // Screen height over screen width: 2340 px by 1080 px gives about 2.17.
        val metrics = view.context.resources.displayMetrics
        val ratio = metrics.heightPixels.toFloat() / metrics.widthPixels
        // TextUtils.isEmpty is true for both null and an empty string, so either one goes straight
        // to the fallback.
        if (TextUtils.isEmpty(url)) {
            setDefaultRes(view, defRes, ratio, isFold)
        } else {
            val context: Context? = view.context
            if (null == context) {
                // Leaves the view unchanged and starts no Glide request.
                return@run
            }
            val builder = Glide.with(context).load(url)
            // preload() fetches the image without binding it to the view, so these callbacks are
            // the only place where the ImageView is updated.
            builder.listener(object : RequestListener<Drawable?> {
                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    ThreadUtils.runOnMainThread {
                        if (resource is BitmapDrawable) {
                            // 裁剪成手机屏幕比例
                            if (isFold) {
                                val src = resource.bitmap
                                val w1 = src.width
                                // Example: with ratio 2.0, a 1080 by 4000 bitmap gives h1 = 2160
                                // and keeps the top 1080 by 2160 area. A 1080 by 1920 bitmap caps
                                // h1 at 1920 and keeps the whole image.
                                val h1 = (src.width * ratio).toInt()
                                val bitmap = ImageUtils.crop(
                                    src,
                                    0,
                                    0,
                                    w1,
                                    h1.coerceAtMost(src.height)
                                )
                                view.setImageBitmap(bitmap)
                            } else {
                                view.setImageDrawable(resource)
                            }
                        } else {
                            // Drawables that are not bitmaps, such as animated ones, are not
                            // shown; the fallback resource is used instead.
                            setDefaultRes(view, defRes, ratio, isFold)
                        }
                    }
                    // Returning true tells Glide that the listener has handled the resource.
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean
                ): Boolean {
                    ThreadUtils.runOnMainThread {
                        setDefaultRes(
                            view,
                            defRes,
                            ratio,
                            isFold
                        )
                    }
                    // Any failure ends with the fallback image.
                    return true
                }
            }).preload()
        }
    }
}

/**
 *
 * 设置默认图片
 * isFold 是否把加载的图片切为上下两部分
 *
 */
private fun setDefaultRes(view: ImageView, defRes: Int, ratio: Float, isFold: Boolean) {
    ThreadUtils.runOnMainThread {
        if (isFold) {
            val context = view.context
            val bitmap = getDefaultBitmap(
                context,
                defRes
            )
            // If decoding gave no bitmap, nothing is set and the view keeps its current image.
            if (null != bitmap) {
                val w0 = 0
                val h0 = 0
                val w1 = bitmap.width
                // Same crop as a loaded image: width times the screen ratio, capped at the bitmap
                // height.
                val h1 = (bitmap.width * ratio).toInt()
                view.setImageBitmap(
                    ImageUtils.crop(
                        bitmap,
                        w0,
                        h0,
                        w1,
                        h1.coerceAtMost(bitmap.height)
                    )
                )
            }
        } else {
            // Without isFold the resource is set directly, with no decoding or cropping.
            view.setImageResource(defRes)
        }
    }
}
