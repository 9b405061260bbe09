/*
 * A frame layout that inflates its debug overlay layout into itself once at construction and
 * exposes three of that layout's text views for callers to fill in.
 */
package com.mirevio.tellato.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import tellato.R

class SdDebugOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : SkinnableFrameLayout(context, attrs, defStyleAttr) {

    val idsView: TextView
    val authView: TextView
    val subtitleView: TextView

    init {
        inflate(context, R.layout.view_sd_debug_overlay, this)
        idsView = findViewById(R.id.tvDebugIds)
        authView = findViewById(R.id.tvAuthBadge)
        subtitleView = findViewById(R.id.tvSubtitleBadge)
    }
}
