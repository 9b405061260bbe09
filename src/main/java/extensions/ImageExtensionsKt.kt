package extensions

import android.widget.ImageView
import app.extensions.loadImageUrl

/** Loads [url] with the app's default image options. */
fun ImageView.loadImageUrlWithDefaults(url: String?) = loadImageUrl(url)
