/*
 * A constraint layout that shows either a text label or an image, inflated the same way by each of
 * its three constructors. updateCover prefers text, then an image URL, and otherwise hides the
 * whole widget; setImageResource shows the image with a drawable as its background.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.loadImageUrl
import com.rallerel.oversea.play.databinding.LayoutNbControlFloatWidgetBinding

class NBControlTopWidget : ConstraintLayout {

    /**
     * Has no initializer, so every constructor must assign it.
     */
    private val binding : LayoutNbControlFloatWidgetBinding

    constructor(context: Context) : super(context) {
        binding = LayoutNbControlFloatWidgetBinding.inflate(LayoutInflater.from(getContext()),this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutNbControlFloatWidgetBinding.inflate(LayoutInflater.from(getContext()),this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        binding = LayoutNbControlFloatWidgetBinding.inflate(LayoutInflater.from(getContext()),this, true)
    }


    /**
     * Text wins when both are given: text "Hot" plus a URL shows only the label and ignores width,
     * height and the URL, which are applied only in the image branch.
     */
    fun updateCover(
        width: Int, height: Int, text: String?,
        imageUrl: String?, @DrawableRes placeHolderRes: Int
    ) {
        if (!TextUtils.isEmpty(text)) {
            visibility = View.VISIBLE
            binding.text.visibility = View.VISIBLE
            binding.img.visibility = View.GONE
            binding.text.text = text
        } else if (!TextUtils.isEmpty(imageUrl)) {
            visibility = View.VISIBLE
            binding.text.visibility = View.GONE
            binding.img.visibility = View.VISIBLE
            // Reuses the image's existing layout params, so the image must already have params
            // from inflation.
            val params: ViewGroup.LayoutParams = binding.img.layoutParams
            params.width = width
            params.height = height
            binding.img.layoutParams = params
            binding.img.loadImageUrl(imageUrl, builder = {
                withSize(1)
                withPlaceholderResId(placeHolderRes)
            })
        } else {
            // With neither text nor image the whole widget is hidden. It is shown again when
            // text or an image is supplied.
            visibility = View.GONE
        }
    }

    /**
     * Leaves the widget's own visibility unchanged, so a widget hidden by updateCover stays
     * hidden.
     */
    fun setImageResource(resId : Int){
        binding.text.visibility = View.GONE
        binding.img.visibility = View.VISIBLE
        binding.img.setBackgroundResource(resId)
    }
}
