/*
 * Removes the given ImageView's background once an image load succeeds; a failed load leaves the
 * background as it is.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.widget.ImageView
import app.image.callback.BaseCallback

class BackgroundClearer(private val view: ImageView) : BaseCallback {

    override fun onError() {
    }

    override fun onSuccess() {
        view.background = null
    }
}
