/*
 * Shows a hint image in an ImageView, either from a drawable resource or from a URL loaded through
 * Glide, with the resource as fallback. When is2d is set, the bitmap is cut from the top to the
 * screen's height-to-width ratio; otherwise it is shown as is. A URL image is only preloaded, and
 * ImageLoadListener places the result. On a failed load or a drawable that is not a bitmap, the
 * listener falls back to the scaled resource.
 */
package ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import app.brightness.ImageUtils
import app.extensions.runSafely
import app.util7.ScreenUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 设置提示图缩放
 */
fun setScaledImage(view: ImageView, data: Int, scale: Float, is2d: Boolean) {
    postScaledImage(view, data, scale, is2d)
}

fun decodeResourceBitmap(context: Context, data: Int): Bitmap? {
    var bitmap: Bitmap? = null
    // The bitmap stays null unless decodeResource returns one, and callers skip the image on null.
    runSafely {
        bitmap = BitmapFactory.decodeResource(context.resources, data)
    }

    return bitmap
}

fun postImageLoad(url: String?, resId: Int, view: ImageView, is2d: Boolean) {
    runSafely {
        loadImageUrl(view, url, resId, is2d)
    }
}

internal fun loadImageUrl(
    view: ImageView,
    url: String?,
    resId: Int,
    is2d: Boolean
) {
    // Screen height divided by width; for example, 2340 by 1080 gives about 2.17.
    val scale: Float = (ScreenUtil.getScreenHeight(view.context)
            / ScreenUtil.getScreenWidth(view.context).toFloat())

    // A null or empty URL skips Glide and shows the resource right away.
    if (TextUtils.isEmpty(url)) {
        postScaledImage(view, resId, scale, is2d)
    } else {
        view.context?.let {
            // preload() fills Glide's cache without a view target, so the image reaches the view
            // only through the listener.
            Glide.with(it)
                .load(url)
                .listener(ImageLoadListener(view, resId, scale, is2d))
                .preload()
        }
    }
}

private fun postScaledImage(view: ImageView, data: Int, scale: Float, is2d: Boolean) {
    runSafely {
        applyScaledImage(is2d, view, data, scale)
    }
}

private fun applyScaledImage(is2d: Boolean, view: ImageView, data: Int, scale: Float) {
    if (is2d) {
        decodeResourceBitmap(view.context, data)?.let {
            view.setImageBitmap(ImageUtils.crop(
                it,
                0,
                0,
                it.width,
                (it.width * scale).toInt().coerceAtMost(it.height)
            )
            )
        }
    } else {
        view.setImageResource(data)
    }
}

private class ImageLoadListener(
    private val view: ImageView,
    private val resId: Int,
    private val scale: Float,
    private val is2d: Boolean
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        runSafely {
            applyLoadedDrawable(resource, is2d, view, scale, resId)
        }

        // Returning true tells Glide the result was handled, so Glide updates no target itself.
        return true
    }

    /**
     * Any failure, even one with a null exception, falls back to the resource image through
     * setScaledImage.
     */
    override fun onLoadFailed(
        exception: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        runSafely {
            restoreResourceImage(view, resId, scale, is2d)
        }

        return true
    }

    private fun restoreResourceImage(
        view: ImageView,
        resId: Int,
        scale: Float,
        is2d: Boolean
    ) {
        setScaledImage(view, resId, scale, is2d)
    }

    private fun applyLoadedDrawable(
        resource: Drawable,
        is2d: Boolean,
        view: ImageView,
        scale: Float,
        resId: Int
    ) {
        // Only a BitmapDrawable gives a bitmap that can be cropped; any other drawable falls back
        // to the resource image.
        if (resource is BitmapDrawable) {
            val b = resource.bitmap
            if (is2d) {
                view.setImageBitmap(ImageUtils.crop(
                    b,
                    0,
                    0,
                    b.width,
                    (b.width * scale).toInt().coerceAtMost(b.height)
                ))
            } else {
                view.setImageDrawable(resource)
            }
        } else {
            setScaledImage(view, resId, scale, is2d)
        }
    }

}
