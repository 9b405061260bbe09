/*
 * Shows an intro text cut to two lines, with an arrow that toggles the full text, styled from an
 * optional theme colour. Callers use setText, which resets the toggle state and posts setUIStyle.
 * setUIStyle counts the wrapped lines to decide whether the arrow shows, then sets margins and
 * colours. Clicks on the container switch between two lines and unlimited lines and report an
 * event.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.annotation.Keep as Keep2
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.setImageTintAsync
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackground
import com.cyvenor.aop.RunCatching
import app.core.AppContext
import extensions.dpToPxIntValue
import extensions.setDebouncedClick
import res.R
import app.util7.ColorUtils2

class NBIntroTextView @Keep2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SkinnableFrameLayout(context, attrs) {

    private lateinit var introText: TextView
    private lateinit var arrowButton: ImageView
    private lateinit var container: LinearLayout

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.nb_intro_text_view_layout, this, true)
        introText = view.findViewById(R.id.intro_text)
        arrowButton = view.findViewById(R.id.intro_button)
        container = view.findViewById(R.id.container)
        container.setDebouncedClick {
            onArrowClick()
        }
    }

    /**
     * True means the text is held to two lines with the pull-down icon; onArrowClick flips it and
     * setText sets it back.
     */
    private var expanded = true

    @RunCatching
    private fun getLineCount(): Int {
        // Lays the whole text out at the TextView's current width, so the count ignores maxLines
        // but depends on the view already having its width.
        val textLayout = StaticLayout.Builder.obtain(introText.text, 0, introText.text.length,
            introText.paint, introText.width).build()
        return textLayout.lineCount
    }

    @RunCatching
    private fun onArrowClick() {
        // Switching from two lines to unlimited lines with the pull-up icon; the else branch
        // restores two lines.
        if (expanded) {
            expanded = false
            arrowButton.setImageResource(R.drawable.nb_intro_pull_up)
            introText.maxLines = Int.MAX_VALUE
        } else {
            expanded = true
            arrowButton.setImageResource(R.drawable.nb_intro_pull_down)
            introText.maxLines = 2
        }
        reportClickIntro()
    }

    @RunCatching
    private fun reportClickIntro() {
        with(NBCommonReporter) {
            reportEvent("1", getVidLob(false))
        }
    }

    @RunCatching
    private fun setUIStyle(theme: PlayInfoData.Template.Theme?) {
        val lineCount = getLineCount()
        // Only text that wraps past two lines gets the arrow; e.g. 3 lines shows it, 2 lines hides
        // it.
        val needExpand = lineCount > 2
        arrowButton.isVisible = needExpand
        introText.maxLines = 2

        // 动态调整左右 margin
        val layoutParams = introText.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = 12.dpToPxIntValue()
        layoutParams.rightMargin = if (needExpand) 0 else 15.dpToPxIntValue()
        introText.layoutParams = layoutParams

        // 颜色处理
        val mainColor = theme?.defFontColor?.takeIf { ColorUtils2.isColorString(it) }
        if (mainColor != null) {
            introText.setTextColor(
                getColorWithAlpha(mainColor, 0.4f, ContextCompat.getColor(context, R.color.color_FFFFFF_40))
            )
            container.setRoundedBackground(
                getColorWithAlpha(mainColor, 0.08f, ContextCompat.getColor(AppContext.context, R.color.color_FF38A8_8)),
                6.dpToPxIntValue()
            )
            arrowButton.setImageTintAsync(
                mainColor,
                ContextCompat.getColor(AppContext.context, R.color.color_FFFFFF_40),
                0.4f
            )
        } else {
            introText.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF_40))
            container.setRoundedBackground(
                ContextCompat.getColor(AppContext.context, R.color.color_FF38A8_8),
                6.dpToPxIntValue()
            )
            arrowButton.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_FFFFFF_40))
        }
    }

    @RunCatching
    fun setText(text: String, themeConfig: PlayInfoData.Template.Theme?) {
        // Resets the toggle so reused views start collapsed for the new text; maxLines is
        // reapplied in setUIStyle.
        expanded = true
        arrowButton.setImageResource(R.drawable.nb_intro_pull_down)
        introText.text = text
        // Posted so the line count is taken on a later main-thread turn instead of right after the
        // text changes.
        introText.post {
            setUIStyle(themeConfig)
        }
    }
}
