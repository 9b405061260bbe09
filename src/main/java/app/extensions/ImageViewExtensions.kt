package app.extensions

import android.app.Activity
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.rallerel.oversea.lansaza.AppResources
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.imagelib.ImageRequestOptions
import com.cyvenor.imagelib.ImageRequestOptions.OptionsBuilder
import app.image.callback.BaseCallback

/**
 * ImageViewExtensions
 *
 * Image loading utilities built on ImageLoader with custom callbacks
 * and a builder for request options.
 *
 * Supports loading images from URL, URI, or drawable resources.
 * Provides default placeholder and background handling.
 */
fun ImageView.loadImageUrl(
    url: String?,
    builder: (OptionsBuilder.() -> Unit)? = null
) {
    // Skip loading when the hosting activity is destroyed
    if ((context as? Activity)?.isDestroyed == true) return

    // Set default background placeholder
    setBackgroundResource(AppResources.Drawable.nb_default_bg_placeholder)

    // Prepare request options builder with app defaults
    val optionsBuilder = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
    // The caller's builder runs after the defaults are loaded, so its settings override them.
    builder?.invoke(optionsBuilder)

    ImageLoader.loadUrl(
        this,
        url,
        optionsBuilder.build(),
        object : BaseCallback {
            // Errors are ignored on purpose, so the placeholder background stays visible after a
            // failed load.
            override fun onError() {}

            override fun onSuccess() {
                // Clear placeholder background on success
                background = null
            }
        })
}

/**
 * Behaves like loadImageUrl but loads from a Uri. The destroyed check works only when the context
 * is an Activity itself; a wrapped context skips it.
 */
fun ImageView.loadImageUri(
    uri: Uri,
    builder: (OptionsBuilder.() -> Unit)? = null
) {
    // Skip loading when the hosting activity is destroyed
    if ((context as? Activity)?.isDestroyed == true) return

    // Set placeholder background initially
    setBackgroundResource(AppResources.Drawable.nb_default_bg_placeholder)

    // Build options from the default options and custom configuration
    val optionsBuilder = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
    builder?.invoke(optionsBuilder)

    ImageLoader.loadUri(
        this,
        uri,
        optionsBuilder.build(),
        object : BaseCallback {
            override fun onError() {}
            override fun onSuccess() {
                // Remove placeholder after successful load
                background = null
            }
        })
}

/**
 * This loads a drawable resource through the image loader, so the request options apply. It shows
 * the same placeholder and has the same destroyed-activity check as the URL and URI loaders.
 */
fun ImageView.loadImageResource(
    @DrawableRes resId: Int,
    builder: (OptionsBuilder.() -> Unit)? = null
) {
    // Avoid loading if hosting activity destroyed
    if ((context as? Activity)?.isDestroyed == true) return

    setBackgroundResource(AppResources.Drawable.nb_default_bg_placeholder)

    val optionsBuilder = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
    // Caller settings applied last take precedence over the defaults.
    builder?.invoke(optionsBuilder)

    ImageLoader.loadResource(
        this,
        resId,
        optionsBuilder.build(),
        object : BaseCallback {
            override fun onError() {}
            override fun onSuccess() {
                // Clear placeholder background after successful load
                background = null
            }
        })
}
