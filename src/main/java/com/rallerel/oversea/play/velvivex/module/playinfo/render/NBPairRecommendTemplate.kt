/*
 * Binds one cell of a two-column recommend list from a MediaItem. It fills in the cover, title,
 * corner labels and top and bottom shadows, then wires the click. render calls the base class
 * first and then computes itemWidth; the cover and shadow sizes are all derived from that value,
 * so any change to cell sizing goes through computeItemWidth. The cover's parent is clipped to a
 * rounded outline. The placeholder background is removed by ViewBackgroundClearer once the cover
 * image loads. A click posts a beacon message and then reports event 377 with the item's ids.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.graphics.Outline
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.extensions.ViewClickUtils
import app.info.ModuleItem
import app.res.ResourceIds
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.MediaItem
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.imagelib.ImageRequestOptions
import com.cyvenor.imagelib.IntPair
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

class NBPairRecommendTemplate(holder: ViewHelper, beacon: BeaconSender<PlayerMessages>, private val mListWidthGetter: NBWaterFallRecTemplate.ListWidthGetter) :
    NBBaseTemplate(holder, beacon) {

    /**
     * Rounds the corners with a 6dp radius. The outline's size comes from the first child's layout
     * params, not from the parent's own bounds, so the clip follows whatever width and height
     * render writes into that child's params.
     */
    private val outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            view.let { v ->
                val insets = 0
                // The cast requires the provider to be set only on a ViewGroup; render attaches it
                // to the cover's parent.
                val width = (v as ViewGroup).getChildAt(0).layoutParams.width
                val height = v.getChildAt(0).layoutParams.height
                val radius = ScreenUtil.toPixelsFromDp(context, 6f).toFloat()
                outline.setRoundRect(
                    insets, insets, width,
                    height, radius
                )
            }
        }
    }

    /**
     * Set on every render from computeItemWidth and then read for the shadow, cover and
     * image-request sizes.
     */
    var itemWidth = 0

    fun getListWidthGetter(): NBWaterFallRecTemplate.ListWidthGetter {
        return mListWidthGetter
    }

    /**
     * Splits the list width into two columns after removing 15dp margins on each side and an 8dp
     * gap; a list width of 0 falls back to the screen width.
     */
    fun computeItemWidth(): Int {
        var width = 0
        mListWidthGetter.listWidth.let {
            if (it == 0) {
                width = ScreenUtil.getScreenWidth(AppContext.context)
            } else {
                width = it
            }
        }
        // Example at 3 px per dp with a 1080 px list: 15dp is 45 px and 8dp is 24 px, so (1080 -
        // 90 - 24) / 2 = 483 px per cell.
        val _itemWidth = (width - ScreenUtil.toPixelsFromDp(AppContext.context, 15f) * 2 - ScreenUtil.toPixelsFromDp(AppContext.context, 8f)) / 2
        return _itemWidth
    }

    companion object {
        const val COVER_HEIGHT_RATIO: Double = 0.5621468926553672  // 高宽比
    }

    @RunCatching
    override fun render(inbDataBase: ModuleItem) {
        super.render(inbDataBase)
        // A null item or a non-MediaItem both end here; only the click listener is cleared, so the
        // other views keep what they showed from their previous binding.
        val item = inbDataBase as? MediaItem
        if (item == null) {
            holder.view.setOnClickListener(null)
            return
        }
        itemWidth = computeItemWidth()
        val theme = theme
        // A valid theme defFontColor is passed to getColorWithAlpha at alpha 0.9 together with the
        // 90% black resource colour; without one, the resource colour is used directly.
        var titleColor = if (ColorUtils2.isColorString(theme?.defFontColor)) {
            getColorWithAlpha(theme?.defFontColor,
                0.9F,
                ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_90))
        } else {
            ContextCompat.getColor(context, ResourceIds.ColorIds.mgtv_theme_color_000000_90)
        }
        //普通cell上下阴影图
        val shadowHeight = (itemWidth * 0.3015075376884422).toInt()
        // Both shadows take the cell width, with a height of itemWidth times 0.3015075376884422; a
        // 483 px cell gives 145 px. Layout params are written only when a value actually differs.
        val topShadow = holder.findView<View>(ResourceIds.ViewIds.viewTopShadow)
        topShadow?.run {
            topShadow.layoutParams?.run {
                if (topShadow.layoutParams.width != itemWidth) topShadow.layoutParams.width = itemWidth
                if (topShadow.layoutParams.height != shadowHeight) topShadow.layoutParams.height = shadowHeight
            }
        }
        val bottomShadow = holder.findView<View>(ResourceIds.ViewIds.viewBottomShadow)
        bottomShadow?.run {
            bottomShadow.layoutParams?.run {
                if (bottomShadow.layoutParams.width != itemWidth) bottomShadow.layoutParams.width = itemWidth
                if (bottomShadow.layoutParams.height != shadowHeight) bottomShadow.layoutParams.height = shadowHeight
            }
        }
        val ivCover = holder.findView(ResourceIds.ViewIds.ivCover) as ImageView?
        ivCover?.run {
            // Clipping is turned on for the cover's parent, so the rounded outline above is
            // applied to the cover it contains.
            val imageParent = ivCover.parent as View
            imageParent.outlineProvider = this@NBPairRecommendTemplate.outlineProvider
            imageParent.clipToOutline = true
            // The placeholder shows until the load succeeds; ViewBackgroundClearer then removes
            // it, and it stays in place if the load fails.
            ivCover.setBackgroundResource(ResourceIds.DrawableIds.nb_default_bg_placeholder)

            // With a 483 px cell, 483 × COVER_HEIGHT_RATIO ≈ 271.5, which truncates to a 271 px
            // cover height.
            val coverHeight = (itemWidth * COVER_HEIGHT_RATIO).toInt()
            if (ivCover.layoutParams.height != coverHeight) ivCover.layoutParams.height = coverHeight
            if (ivCover.layoutParams.width != itemWidth) ivCover.layoutParams.width = itemWidth

            val builder = ImageRequestOptions
                .toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .apply {
                    withSize(0)
                    withPreload(false)
                    // The image request carries the cover's computed pixel width and height.
                    withSource(IntPair(itemWidth, coverHeight))
                }
            // Inside run, this refers to ivCover, so the callback clears the cover's own
            // background.
            ImageLoader.load(ivCover, item.horizontalImageUrl, builder.build(), ViewBackgroundClearer(this))
        }
        (holder.findView(ResourceIds.ViewIds.tvTitle) as TextView).setText(item.title ?: "")
        (holder.findView(ResourceIds.ViewIds.tvTitle) as TextView).setTextColor(titleColor)
        // An empty or null rbTitle hides the bottom shadow and blanks the corner text; otherwise
        // the shadow is shown behind the text.
        if (item.rbTitle.isNullOrEmpty()) {
            holder.findView<View>(ResourceIds.ViewIds.viewBottomShadow).setVisibility(View.GONE)
            (holder.findView(ResourceIds.ViewIds.tvBottomRightCorner) as TextView).setText("")
        } else {
            holder.findView<View>(ResourceIds.ViewIds.viewBottomShadow).setVisibility(View.VISIBLE)
            (holder.findView(ResourceIds.ViewIds.tvBottomRightCorner) as TextView).setText(item.rbTitle)
        }

        // Runs after the bottom-corner block and sets the top shadow's visibility, separately from
        // the bottom shadow.
        setTopRightCorner(item)
        // The lambda captures this render's item, so a recycled cell reports whichever item it was
        // bound to most recently.
        holder.view.setOnClickListener {
            beacon.post(
                BeaconBuilder
                    .create(PlayerMessages::class.java, "MSG__WATERFALL_RECOMMEND_LIST_CLICK")
                    // The page reads the item, its module id and its row type.
                    .setText(item.moduleIdLocal)
                    .setIndex(item.dataTypeLocal)
                    .setData(item)
                    .build()
            )
            // The beacon message is posted before the report is sent.
            reportItemClickEvent(item)
        }
    }

    @RunCatching
    private fun setTopRightCorner(item: MediaItem) {
        val textView = holder.findView(ResourceIds.ViewIds.tvTopRightCorner) as NBPlayerVideoCornerView?
        textView?.run {
            // The corner label is shown only when cornerLabelStyle exists and has non-empty font
            // text.
            if (item.cornerLabelStyle != null && !TextUtils.isEmpty(item.cornerLabelStyle?.font)) {
                visibility = View.VISIBLE
                setData(item.cornerLabelStyle)
            } else {
                visibility = View.GONE
            }
        }
        val viewTopShadow = holder.findView<View>(ResourceIds.ViewIds.viewTopShadow)
        // The top shadow is visible whenever the corner view is not GONE; if tvTopRightCorner is
        // missing, the comparison null != GONE is true, so the shadow is shown.
        ViewClickUtils.setVisible(viewTopShadow, textView?.visibility != View.GONE)
    }

    @RunCatching
    private fun reportItemClickEvent(item: MediaItem) {
        // Parameters are appended to a fresh abrLob on every click before event 377 is
        // sent. clickplist is the item's position in the recommend list.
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
            // datatype is always the constant "301", whatever the item holds; the other values
            // come from the item.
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
