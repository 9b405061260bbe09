/*
 * Error page view that inflates a common error layout into itself, fills it with a default image
 * and text, and forwards retry-button clicks to a callback. The setters swap the image, text or
 * visibility, or move the image vertically. All of them use binding, which exists once the init
 * block has run.
 */
package com.rallerel.oversea.architecture.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.loadImageResource
import app.extensions.loadImageUrl
import viewutil.setDebouncedClickListener
import extensions.setVisible
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.oversea.lansaza.AppResources
import com.rallerel.oversea.lansaza.databinding.LayoutCommonErrorPageBinding

open class MgPageErrorLayout
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinnableFrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: LayoutCommonErrorPageBinding

    // Null until setRetryAction is called, so retry clicks before then are ignored.
    private var retryAction: (() -> Unit)? = null

    fun setRetryAction(retry: () -> Unit) {
        retryAction = (retry)
    }

    init {
        initView(context, attrs, defStyleAttr)
    }

    fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(AppResources.Layout2.layout_common_error_page, this, true)
        binding = LayoutCommonErrorPageBinding.bind(this)
        binding.image.loadImageResource(AppResources.Drawable2.icon_vod_info_empty)
        binding.text.setText(AppResources.Strings.video_info_null_text)
        // The listener reads retryAction on each click, so the callback can be set or replaced
        // after init.
        binding.retryBtn.setDebouncedClickListener(interval = 1000L) {
            retryAction?.invoke()
        }
    }

    fun setImageSource(@DrawableRes resId: Int) {
        // A resId of 0 goes straight to ImageView.setImageResource, which clears the image,
        // instead of through the loading extension.
        if (resId == 0) {
            binding.image.setImageResource(resId)
        } else {
            binding.image.loadImageResource(resId)
        }
    }

    fun setImageUrl(url:String) {
        binding.image.loadImageUrl(url)
    }

    fun setImageVisible(visible: Boolean) {
        binding.image setVisible visible
    }

    fun setRetryButtonVisible(visible: Boolean) {
        binding.retryBtn setVisible visible
    }


    fun setText(@StringRes resId: Int) {
        binding.text.setText(resId)
    }

    fun setTextVisible(visible: Boolean) {
        binding.text setVisible visible
    }

    fun setVerticalBias(verticalBias: Float) {
        val view = binding.image
        // The cast requires the image to sit in a ConstraintLayout. Reassigning layoutParams
        // applies the new bias; for example, 0f moves the image to the top of its vertical
        // constraints and 0.5f centres it.
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.verticalBias = verticalBias
        view.layoutParams = params
    }

    fun setText(text: String) {
        binding.text.setText(text)
    }



}
