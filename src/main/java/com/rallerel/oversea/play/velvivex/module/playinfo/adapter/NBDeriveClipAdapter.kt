/*
 * Binds clip items into a horizontal row of cards. Each card shows a cover, a title, bottom-right
 * text, an optional top-right corner label and a playing icon. The item's isPlaying flag drives
 * both the title color and whether the Lottie icon is shown and animated. template supplies the
 * theme colors, with resource colors used when a theme string is not a valid color. Edge spacing
 * comes from applyMargins, which compares the position with the adapter's list size, and reporter
 * is told about each item after its view is filled.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import extensions.loadImageUrlWithDefaults
import app.res.ResourceIds
import app.res.ResourceIds.ViewIds
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import com.airbnb.lottie.LottieProperty
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.aop.RunCatching
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.CommonAdapter
import com.airbnb.lottie.model.KeyPath as LottieKeyPath

/**
 * template and reporter are plain properties set after construction, and template is read during
 * binding.
 */
class NBDeriveClipAdapter(list: MutableList<PlayInfoData.Template.Module.Medias.MediaItem>)
    : CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(list) {
    var template: PlayInfoData.Template.Theme? = null
    var reporter: ResultCallback<PlayInfoData.Template.Module.Medias.MediaItem>? = null

    override fun obtainLayoutResourceID(position: Int): Int = ResourceIds.LayoutIds.nb_vod_child_item_clip_derive

    /**
     * Here item and data are non-null. Margins are applied first, then the title color, texts,
     * cover, corner label and playing icon.
     */
    @RunCatching
    override fun setUI(item: ViewHelper, position: Int, data: PlayInfoData.Template.Module.Medias.MediaItem, payLoads: MutableList<Any>) {

        applyMargins(item, position)
        data.run {
            // 设置标题颜色
            item.findView<View>(ViewIds.tvTitle).let {
                // The cast throws if the view with that id is not a TextView; it makes it usable
                // as one for the color calls below.
                it as TextView
                // While playing, a valid highlight color is used at full strength, falling back to
                // the color_FF4500 resource. Otherwise the title uses the theme font color at 60%
                // alpha or the 60% resource.
                if (data.isPlaying) {
                    if (ColorUtils2.isColorString(template?.hlFontColor)) it.setTextColor(
                        ColorUtils2.parseColorOrDefault(
                            template?.hlFontColor,
                            Color.TRANSPARENT
                        )
                    )  // 参考色
                    else it.setTextColor(ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FF4500))
                } else {
                    if (ColorUtils2.isColorString(template?.defFontColor)) it.setTextColor(
                        getColorWithAlpha(
                            template?.defFontColor, 0.6F, ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_60)
                        )
                    ) // 参考色
                    else it.setTextColor(
                        ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_60)
                    )
                }
            }
            item.findView<View>(ViewIds.tvTitle)?.let { it as TextView }?.apply { text = data.title }
            item.findView<View>(ViewIds.tvBottomRightCorner)?.let { it as TextView }?.apply { text = data.rbTitle }
            item.findView<ImageView>(ViewIds.ivCover).loadImageUrlWithDefaults(data.horizontalImageUrl)
            // The corner view is shown only when cornerLabelStyle is present and its font is
            // non-empty. In every other case it is set GONE, so a reused row does not keep an
            // earlier label.
            item.findView<View>(ViewIds.tvTopRightCorner).let { it as NBPlayerVideoCornerView }.apply {
                if (data.cornerLabelStyle != null
                    && !TextUtils.isEmpty(data.cornerLabelStyle?.font)
                ) {
                    visibility = View.VISIBLE
                    this.setData(data.cornerLabelStyle)
                } else {
                    visibility = View.GONE
                }
            } // 右上角信息

            // 设置播放中的动态icon
            setPlayingIcon(item, data)
        }
        // Reporting happens only after every field of the row has been set.
        reporter?.onResult(data, position)
    }

    @RunCatching
    private fun setPlayingIcon(
        item: ViewHelper,
        data: PlayInfoData.Template.Module.Medias.MediaItem
    ) {
        // The found view is treated as nullable, so a layout without playing_icon skips both the
        // tint and the animation.
        with(item.findView<SkinnableLottieImageView>(ViewIds.playing_icon)) {
            // The keypath "**" matches every layer, so the whole animation is tinted with
            // SRC_ATOP. The lambda reads template when Lottie asks for the value, not when the row
            // is bound.
            this?.addValueCallback( LottieKeyPath("**") , LottieProperty.COLOR_FILTER) {
                PorterDuffColorFilter(
                    if (this@NBDeriveClipAdapter.template?.hlFontColor == null || !ColorUtils2.isColorString(
                            this@NBDeriveClipAdapter.template?.hlFontColor)) ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FF4500)
                            else ColorUtils2.parseColorOrDefault(this@NBDeriveClipAdapter.template?.hlFontColor, Color.TRANSPARENT),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            // Rows that are not playing hide the icon and cancel its animation, so a reused view
            // does not keep animating.
            if (data.isPlaying) {
                this?.visibility = View.VISIBLE
                this?.playAnimation()
            } else {
                this?.visibility = View.GONE
                this?.cancelAnimation()
            }
        }
    }

    /**
     * For example, with three items, position 0 gets 15dp left and 0 right, position 1 gets 8dp
     * and 0, and position 2 gets 8dp and 15dp; a lone item gets 15dp on both sides. data here is
     * the adapter's list, and a parent without margin support is left alone.
     */
    fun applyMargins(helper: ViewHelper, position: Int) {
        val layoutParams = helper.view.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.leftMargin = ScreenUtil.toPixelsFromDp(
                AppContext.context, if (position == 0) 15F else 8F
            )
            layoutParams.rightMargin = ScreenUtil.toPixelsFromDp(
                AppContext.context, if (position != data.size - 1) 0F else 15F
            )
            // Reassigning the params makes the view apply the new margins.
            helper.view.layoutParams = layoutParams
        }
    }
}
