/*
 * Shows a short subtitle label in the player, falling back to "CC" when no subtitle is given or
 * the subtitle has no short name. Every constructor calls updateCaption(null), so a new view shows
 * "CC" before any subtitle is set.
 */
package com.rallerel.oversea.play.velvivex.module.subtitle

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.oversea.play.databinding.NbCaptionViewBinding
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity

/**
 * 字幕View
 */
class CaptionView : SkinnableFrameLayout {

    /**
     * Property initializers run after the super call but before any constructor body, so binding
     * is already inflated and attached when the constructors call updateCaption(null).
     */
    private val binding =
        NbCaptionViewBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        const val DEFAULT_CAPTION_TEXT = "CC"
    }

    constructor(context: Context) : super(context) {
        updateCaption(null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        updateCaption(null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        updateCaption(null)
    }

    /**
     * Both branches make the label visible and differ only in text. For example, a bean with an
     * empty captionSimpleName still shows "CC".
     */
    fun updateCaption(bean: PlayerSubtitleEntity.TitleBean?) {
        if (bean == null || TextUtils.isEmpty(bean.captionSimpleName)) {
            binding.tvPlayerCaption.visibility = View.VISIBLE
            binding.tvPlayerCaption.text = DEFAULT_CAPTION_TEXT
        } else {
            binding.tvPlayerCaption.visibility = View.VISIBLE
            binding.tvPlayerCaption.text = bean.captionSimpleName
        }
    }

}
