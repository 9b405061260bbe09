/*
 * A frame layout tab that shows a title, an icon loaded from a URI string, or both, each placed at
 * the start edge and centered vertically. updateTabView picks the display type from which strings
 * are non-empty, sets child visibility and title padding to match, and starts the icon load. If
 * the load fails, the tab falls back to text only through resetTabView. Selection is mirrored in a
 * private flag, so the title is switched between bold and normal only when the selected state
 * changes. Both child views are created in the init block and used by every other method.
 */
package com.rallerel.oversea.play.velvivex.module.contentscroll.tab

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import extensions.dpToPxIntValue
import app.image.callback.BaseCallback
import app.log4.LogController
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.imgo.nightmode.view.SkinnableTextView
import com.rallerel.imgo.widget.MgFrescoImageView
import com.rallerel.oversea.lansaza.AppResources
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.DiskPolicy
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.imagelib.ImageRequestOptions
import com.cyvenor.imagelib.LoadPriority

class VodTabView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) :
    SkinnableFrameLayout(context, attributeSet, def) {

    companion object {
        const val TYPE_ICON_ONLY = 1        // 仅图标
        const val TYPE_TEXT_AND_ICON = 2    // 图标 + 文本
        const val TYPE_TEXT_ONLY = 0        // 仅文本
        private const val DEFAULT_ICON_SIZE = 25 // 默认图标大小

        @JvmStatic
        fun resetTabView(tabView: VodTabView) {
            tabView.resetToTextOnly()
        }
    }

    /**
     * Written by updateTabView and resetToTextOnly; read only inside updateTabView to choose
     * visibility and padding.
     */
    private var displayType: Int = TYPE_TEXT_ONLY

    private val iconMarginStart = dpToPxIntValue(10)
    private val textPadding = dpToPxIntValue(13)
    private val titleView: SkinnableTextView
    private val iconView: MgFrescoImageView

    /**
     * Last selection state applied to the title typeface; starts from isSelected at construction.
     */
    private var selected: Boolean = isSelected
    private val iconHeight = dpToPxIntValue(DEFAULT_ICON_SIZE)
    /**
     * In text-and-icon mode the title's start padding is 13dp + 25dp = 38dp, while the icon begins
     * 10dp from the start edge.
     */
    private var iconTextGap: Int = dpToPxIntValue(DEFAULT_ICON_SIZE)

    /**
     * Reads the resources configuration, not this view's resolved layout direction.
     */
    fun isRtlLayout(): Boolean {
        val config = context.resources.configuration
        return config.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    fun setTitleColor(color: ColorStateList) {
        titleView.setTextColor(color)
    }

    @RunCatching
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // super.setSelected always runs so the selected/unselected text colors follow the state;
        // the typeface changes only on an actual transition.
        if (this.selected != selected) {
            this.selected = selected
            // 根据选择状态更新文本样式
            updateTextStyle()
        }
    }


    @RunCatching
    private fun updateTextStyle() {
        titleView.typeface =
            Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * Keeps the current title text and colors; only the icon is hidden and the icon gap removed
     * from the padding.
     */
    fun resetToTextOnly() {
        displayType = TYPE_TEXT_ONLY
        titleView.visibility = View.VISIBLE
        iconView.visibility = View.GONE
        titleView.setPaddingRelative(textPadding, 0, textPadding, 0)
    }

    @RunCatching
    fun updateTabView(title: String?, titleIcon: String?, colors: ColorStateList?) {
        // A null colors argument leaves the current text color in place.
        colors?.let {
            titleView.setTextColor(it)
        }
        titleView.text = title
        updateTextStyle()
        // A non-empty icon with a null title gives TYPE_ICON_ONLY; a missing icon gives
        // TYPE_TEXT_ONLY whatever the title is.
        displayType = when {
            !titleIcon.isNullOrEmpty()
                    && !title.isNullOrEmpty() -> TYPE_TEXT_AND_ICON

            !titleIcon.isNullOrEmpty() -> TYPE_ICON_ONLY
            else -> TYPE_TEXT_ONLY
        }
        when (displayType) {
            TYPE_TEXT_AND_ICON -> {
                titleView.visibility = View.VISIBLE
                iconView.visibility = View.VISIBLE
            }

            TYPE_ICON_ONLY -> {
                titleView.visibility = View.GONE
                iconView.visibility = View.VISIBLE
            }

            TYPE_TEXT_ONLY -> {
                titleView.visibility = View.VISIBLE
                iconView.visibility = View.GONE
            }
        }
        // Mirrors the icon in RTL configurations and sets it back to 1 otherwise, since tab views
        // are reused.
        if (isRtlLayout()) {
            iconView.scaleX = -1f
        } else {
            iconView.scaleX = 1f
        }
        // Relative padding, so in RTL the icon gap falls on the right side.
        titleView.setPaddingRelative(
            textPadding + if (displayType == TYPE_TEXT_AND_ICON) iconTextGap else 0,
            0,
            textPadding,
            0
        )
        // Text-only mode starts no load, so an earlier icon stays in the now hidden view.
        when (displayType) {
            TYPE_TEXT_AND_ICON, TYPE_ICON_ONLY -> {
                // 如果需要加载网络图片
                val imageUri = if (titleIcon != null) Uri.parse(titleIcon) else null
                val requestOptions = ImageRequestOptions.OptionsBuilder()
                    .withWidth(1)
                    .withGrayscale(true)
                    .withDiskCache(true)
                    .withMemoryCache(false)
                    .withDiskPolicy(DiskPolicy.RESULT)
                    .withPriority(LoadPriority.HIGH)
                    .build()
                ImageLoader.loadImage(
                    iconView, imageUri?.toString(),
                    requestOptions, object : BaseCallback {
                        @RunCatching
                        override fun onSuccess() {
                        }

                        // Falls back to text only; in icon-only mode this makes the title visible
                        // even when it has no text.
                        override fun onError() {
                            resetTabView(this@VodTabView)
                            LogController.logDebug(
                                "00", "VodTabView",
                                "load bitmap error, title: $title , " +
                                        "titleIcon: $titleIcon"
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * The icon is added before the title, so the title draws on top where they overlap.
     */
    init {
        iconView = MgFrescoImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        }
        addView(
            iconView, FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, iconHeight, Gravity.START or Gravity.CENTER_VERTICAL
            ).apply {
                marginStart = iconMarginStart
            }
        )

        // 初始化 titleView
        titleView = SkinnableTextView(context).apply {
            // Size is given in pixels converted from dp, so it does not follow the user's font
            // scale setting.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxIntValue(17).toFloat())
            gravity = Gravity.CENTER
            setTextColor(
                ContextCompat.getColorStateList(context, AppResources.color.color_v60_text_primary)
            )
            maxLines = 1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            }
            hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
            setSkinWidgetId(2002)
        }
        addView(
            titleView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.START or Gravity.CENTER_VERTICAL
            )
        )
        // Children drawing outside their bounds or into the padding area are not cut off.
        clipToPadding = false
        clipChildren = false
    }
}
