/*
 * Binds a full-width recommend row from a MediaItem: cover, title, subtitle, corner label, themed
 * card colour and up to two recommendation-reason chips, plus the click handler. render stores the
 * list width in itemWidth, and setRcReason caps the chip row using that value, so it must run
 * after computeItemWidth. Text and card colours come from the theme's defFontColor at fixed alphas
 * when it is a valid colour string, and from colour resources otherwise. A null item collapses the
 * row to 1 px, and binding an item restores WRAP_CONTENT. A click posts a beacon message and then
 * reports event 377.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.info.ModuleItem
import app.res.ResourceIds
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import com.rallerel.imgo.nightmode.view.SkinnableTextView
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.MediaItem
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Theme
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.imagelib.ImageRequestOptions
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.flex.VerticalFlexLayout
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

class NBSingleRecommendTemplate(holder: ViewHelper, beacon: BeaconSender<PlayerMessages>, private val listWidthGetter: NBWaterFallRecTemplate.ListWidthGetter) : NBBaseTemplate(holder, beacon) {
    /**
     * Holds the full row width from the latest render; setRcReason subtracts its fixed insets from
     * this value.
     */
    var itemWidth = 0

    /**
     * Unlike the pair template, there is no column split here: a 1080 px list gives 1080, and a
     * list width of 0 gives the screen width.
     */
    private fun computeItemWidth(): Int {
        var width = 0
        listWidthGetter.listWidth.let {
            if (it == 0) {
                width = ScreenUtil.getScreenWidth(AppContext.context)
            } else {
                width = it
            }
        }
        val itemWidth = width
        return itemWidth
    }

    @RunCatching
    override fun render(inbDataBase: ModuleItem) {
        super.render(inbDataBase)
        val item = inbDataBase as MediaItem?
        if (item == null) {
            // A height of 1 px effectively hides the row when there is no item; the WRAP_CONTENT
            // assignment below undoes this when a recycled holder is bound again.
            holder.view.layoutParams.height = 1
            holder.view.setOnClickListener(null)
            return
        }
        itemWidth = computeItemWidth()
        holder.view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        var theme = theme
        // Subtitle colour is defFontColor at alpha 0.4; without a valid theme colour, the 40%
        // black resource is used.
        val titleColor = if (ColorUtils2.isColorString(theme?.defFontColor)) {
            getColorWithAlpha(theme?.defFontColor,
                0.4F,
                ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_40)
            )
        } else {
            ContextCompat.getColor(context, ResourceIds.ColorIds.mgtv_theme_color_000000_40)
        }
        (holder.findView(ResourceIds.ViewIds.tvDesc) as TextView).setTextColor(titleColor)
        (holder.findView(ResourceIds.ViewIds.tvDesc) as TextView).setText(item.subTitle ?: "")
        (holder.findView(ResourceIds.ViewIds.tvDesc) as TextView).visibility =
            if (item.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The card background uses the same theme colour at alpha 0.08, so the card tracks the
        // theme's font colour.
        val containerColor = if (ColorUtils2.isColorString(theme?.defFontColor)) {
            getColorWithAlpha(theme?.defFontColor,
                0.08F,
                ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.nb_theme_color_000000_8)
            )
        } else {
            ContextCompat.getColor(context, ResourceIds.ColorIds.nb_theme_color_000000_8)
        }
        (holder.findView(ResourceIds.ViewIds.recCardView) as CardView).setCardBackgroundColor(containerColor)

        val ivCover = holder.findView(ResourceIds.ViewIds.ivCover) as ImageView
        // The placeholder stays until BackgroundClearer removes it on a successful load; unlike
        // the pair cell, no target size is passed with the request.
        ivCover.setBackgroundResource(ResourceIds.DrawableIds.nb_default_bg_placeholder)
        ImageLoader.load(
            ivCover,
            item.horizontalImageUrl,
            ImageRequestOptions
                .toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .apply {
                    withSize(0)
                    withPreload(false)
                }
                .build(),
            BackgroundClearer(ivCover))
        (holder.findView(ResourceIds.ViewIds.tvBottomRightCorner) as TextView).setText(item.rbTitle ?: "")
        // The same corner rule as the pair template applies, but the visibility of this label does
        // not toggle any shadow here.
        val textView = holder.findView(ResourceIds.ViewIds.tvTopRightCorner) as NBPlayerVideoCornerView?
        textView?.run {
            if (item.cornerLabelStyle != null && !TextUtils.isEmpty(item.cornerLabelStyle?.font)) {
                visibility = View.VISIBLE
                setData(item.cornerLabelStyle)
            } else {
                visibility = View.GONE
            }
        }
        // The title uses alpha 0.9 of the theme colour, against 0.4 for the subtitle.
        val titleTextColor = if (ColorUtils2.isColorString(theme?.defFontColor)) {
            getColorWithAlpha(theme?.defFontColor,
                0.9F,
                ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.nb_theme_color_000000)
            )
        } else {
            ContextCompat.getColor(context, ResourceIds.ColorIds.nb_theme_color_000000)
        }
        (holder.findView(ResourceIds.ViewIds.tvTitle) as TextView).setTextColor(titleTextColor)
        (holder.findView(ResourceIds.ViewIds.tvTitle) as TextView).setText(item.title ?: "")
        // This must follow the computeItemWidth call above, because setRcReason reads itemWidth.
        setRcReason(item, theme)
        // The beacon message is posted before reportItemClickEvent runs, and the row's item is
        // carried as both text and data.
        holder.view.setOnClickListener {
            beacon.post(
                BeaconBuilder
                    .create(PlayerMessages::class.java, "MSG_SINGLE_RECOMMEND_LIST_CLICK")
                    // The page reads the item, its module id and its row type (301999).
                    .setText(item.moduleIdLocal)
                    .setIndex(item.dataTypeLocal)
                    .setData(item)
                    .build()
            )
            reportItemClickEvent(item)
        }
    }

    /**
     * Builds one single-line pill chip for a reason string. The text colour and fill follow the
     * theme when one is set, and a left-to-right gradient is used otherwise.
     */
    @RunCatching
    private fun createRcReasonItem(item: MediaItem, text: String, primary: Boolean, theme: Theme?): TextView {
        var textColor: Int = 0
        var bgColor: Int = 0
        if (ColorUtils2.isColorString(theme?.defFontColor)) {
            textColor = getColorWithAlpha(theme?.defFontColor,
                0.4f,
                ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_60)
            )
            // Fill at alpha 0.03 is set only in the themed branch; in the other branch bgColor
            // stays 0, which selects the gradient below.
            bgColor = getColorWithAlpha(theme?.defFontColor, 0.03f, 0)
        } else {
            textColor = context.resources.getColor(ResourceIds.ColorIds.mgtv_theme_color_000000_60)
        }
        val view = SkinnableTextView(context)
        view.text = text
        view.textSize = 12f
        view.includeFontPadding = false
        // A valid widget colour (bgColor) together with a widget image overrides the themed text color with
        // white at 40%.
        if (!item.bgColor.isNullOrEmpty() && ColorUtils2.isColorString(item.bgColor) && !item.widgetImg.isNullOrEmpty()) {
            view.setTextColor(ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FFFFFF_40))
        } else {
            view.setTextColor(textColor)
        }
        val gd = GradientDrawable()
        // A 150dp radius is far more than half the chip's height (12sp text plus 4dp vertical
        // padding), so GradientDrawable clamps it and the ends come out fully round.
        gd.cornerRadius = 1f * ScreenUtil.toPixelsFromDp(AppContext.context, 150f)
        // A computed colour of exactly 0 also falls through to the gradient, the same as having no
        // theme.
        if (bgColor != 0) {
            gd.setColor(bgColor)
        } else {
            // The gradient runs left to right from color_FF00D9_16 to color_FF3D00_16.
            val startColor = ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FF00D9_16)
            val endColor = ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FF3D00_16)
            gd.colors = intArrayOf(startColor, endColor)
            gd.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
        view.background = gd
        // Together with the flex layout's line limit, long reasons are cut with an ellipsis rather
        // than wrapping.
        view.maxLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
        val hor = ScreenUtil.toPixelsFromDp(AppContext.context, 8f)
        val vert = ScreenUtil.toPixelsFromDp(AppContext.context, 4f)
        view.setPadding(hor, vert, hor, vert)
        view.gravity = Gravity.CENTER
        return view
    }

    @RunCatching
    private fun setRcReason(item: MediaItem, theme: Theme?) {
        val layoutTags = holder.findView(ResourceIds.ViewIds.layoutTags) as VerticalFlexLayout
        // Recycled rows still hold the chips from their previous binding, so the layout is cleared
        // before new chips are added.
        if (layoutTags.childCount > 0) {
            layoutTags.removeAllViews()
        }
        // The limit is itemWidth minus (59 + 34)dp, two 15dp pairs and 8dp, which is 161dp in
        // total; at 3 px per dp, a 1080 px row leaves 1080 - 279 - 90 - 90 - 24 = 597 px.
        layoutTags.setMaxWidth(itemWidth - ScreenUtil.toPixelsFromDp(AppContext.context, 59 + 34f) - ScreenUtil.toPixelsFromDp(AppContext.context, 15f) * 2 - ScreenUtil.toPixelsFromDp(AppContext.context, 15f) * 2 - ScreenUtil.toPixelsFromDp(AppContext.context, 8f))
        // The row is limited to one line of chips.
        layoutTags.enableLineLimit(1)
        // The row starts hidden and is shown only when at least one chip is added, so a null
        // rcReason or two empty strings keep it GONE.
        layoutTags.visibility = View.GONE
        val reasonInfo = item.rcReason
        if (reasonInfo != null) {
            // The colorFont chip is always added first; the normalFont chip comes after it.
            var hasPrimary = !reasonInfo.colorFont.isNullOrEmpty()
            if (hasPrimary) {
                layoutTags.addViewToLine(
                    createRcReasonItem(
                        item,
                        reasonInfo.colorFont!!,
                        true,
                        theme),
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                )
                layoutTags.visibility = View.VISIBLE
            }
            if (!reasonInfo.normalFont.isNullOrEmpty()) {
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                // The 8dp start margin separates the two chips and is applied only when a
                // colorFont chip precedes this one.
                if (hasPrimary) {
                    lp.marginStart = ScreenUtil.toPixelsFromDp(AppContext.context, 8f)
                }
                layoutTags.addViewToLine(
                    createRcReasonItem(
                        item,
                        reasonInfo.normalFont!!,
                        false,
                        theme),
                    lp)
                layoutTags.visibility = View.VISIBLE
            }
        }
    }

    @RunCatching
    private fun reportItemClickEvent(item: MediaItem) {
        // Reports the same parameters and event 377 as the pair template, appended to a fresh
        // abrLob.
        val lob = NBCommonReporter.abrLob
        lob.run {
            appendLobParams(
                "clickvid", item.videoId
            )
            appendLobParams(
                "clickplid", item.plId
            )
            appendLobParams(
                "clickbdid", item.bdid
            )
            appendLobParams(
                "clickplist", item.localIndex.toString()
            )
            // datatype is always the constant "301"; displaytype and the ids come from the item.
            appendLobParams(
                "datatype", "301"
            )
            appendLobParams(
                "displaytype", item.displayType.toString()
            )
        }
        NBCommonReporter.reportEvent("377", lob)
    }
}
