/*
 * Binds recommended clip items into list rows for a play-info screen, on top of DataListAdapter,
 * which holds the item list and calls setUI for each row. Each bind sizes and loads the cover for
 * the adapter's layoutType, colours the title from the optional theme depending on whether the
 * item is playing, and shows or hides a corner label. It then wires the row tap to the
 * VideoClickListener and passes the item and position to the optional reporter.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.AppContext
import com.rallerel.imgo.widget.CommonViewHolder
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.ReportCallback
import com.rallerel.oversea.play.velvivex.module.widget.getTintedDrawable
import com.rallerel.oversea.play.velvivex.module.widget.parseColorWithAlpha
import com.cyvenor.widget.DataListAdapter
import app.device.ColorFallbackParser
import app.device.NetworkUtil
import app.device.ScreenUtils
import app.device.ToastUtil
import ktx.loadImage
import ktx.onIntervalClick
import ktx.onSafeClick
import ktx.runOnMainThread
import listener.VideoClickListener
import res.R

/**
 * layoutType selects the cover orientation for every row, theme may be null and then resource
 * colours are used, and callback receives the item when a row is tapped; videoList goes straight
 * to DataListAdapter.
 */
class NBClipRCVideoAdapter(
    var layoutType: Int,
    videoList: List<PlayInfoData.Template.Module.Medias.MediaItem>,
    var theme: PlayInfoData.Template.Theme? = null,
    var callback: VideoClickListener
) :
    DataListAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(videoList) {
    /**
     * When set, this is called once per bind with the item and its position, so a row that is
     * rebound, for example after scrolling back into view, is reported again.
     */
    var reporter: ReportCallback<PlayInfoData.Template.Module.Medias.MediaItem>? = null
    var actionListener: ItemActionListener? = null
    
    interface ItemActionListener {
        fun onAction(data: PlayInfoData.Template.Module.Medias.MediaItem, position: Int, action: Int)
    }

    private fun addOrRemoveCollect(ivCollect: ImageView, data: PlayInfoData.Template.Module.Medias.MediaItem) {
        runOnMainThread { }
    }

    private fun checkCollect(ivCollect: ImageView, data: PlayInfoData.Template.Module.Medias.MediaItem) {
        runOnMainThread { }
    }

    override fun setUI(
        holder: CommonViewHolder,
        itemPosition: Int,
        data: PlayInfoData.Template.Module.Medias.MediaItem,
        payLoads: List<Any>,
    ) {
        // All view lookups and mutations below run inside runOnMainThread, because they touch
        // views and must happen on the UI thread.
        runOnMainThread {
            val rlCoverBg = holder.getView<View>(R.id.cover_rl).layoutParams as ViewGroup.MarginLayoutParams
            // Only the first row gets a 15dp left margin, which indents the list start; later rows
            // get 0, so a recycled row that was first loses the margin again.
            rlCoverBg.leftMargin = if (itemPosition == 0) ScreenUtils.dp2px(AppContext.getContext(), 15f) else 0
            // layout type 1 shows a horizontal cover, any other type a vertical one
            val isHorizontal = layoutType == 1
            val ivMore = holder.getView<ImageView>(R.id.cover_iv)
            val lp = ivMore.layoutParams
            // For example, layoutType 1 gives a 140x79dp cover with hImgUrlValue, and any other
            // value gives a 102x143dp cover with vImgUrlValue.
            lp.width = ScreenUtils.dp2px(ivMore.context, if (isHorizontal) 140f else 102f)
            lp.height = ScreenUtils.dp2px(ivMore.context, if (isHorizontal) 79f else 143f)
            ivMore.layoutParams = lp
            val url = if (isHorizontal) data.hImgUrlValue else data.vImgUrlValue
            ivMore.loadImage(url)
            holder.setText(R.id.right_bottom_title, data.rbTitleValue)
            val tvTitle = holder.getView<TextView>(R.id.title)
            tvTitle.text = data.titleValue
            // A playing item uses the theme's highlight colour only if ColorFallbackParser accepts
            // the string; a null theme, a null value or an invalid string falls through the elvis
            // to color_FF4500.
            if (data.isPlayingValue) {
                theme?.hlFontColorValue?.takeIf { ColorFallbackParser.isValidColorStr(it) }?.let {
                    tvTitle.setTextColor(ColorFallbackParser.parseColor(it, 0))
                } ?: tvTitle.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_FF4500))
            } else {
                // A non-playing item applies the theme's default colour at 0.9 alpha, with the 60
                // percent black resource as the fallback inside parsing and again when the theme
                // colour is missing or invalid.
                theme?.defFontColorValue?.takeIf { ColorFallbackParser.isValidColorStr(it) }?.let {
                    tvTitle.setTextColor(
                        it.parseColorWithAlpha(
                            0.9f,
                            ContextCompat.getColor(AppContext.getContext(), R.color.mgtv_theme_color_000000_60)
                        )
                    )
                } ?: tvTitle.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.mgtv_theme_color_000000_60))
            }
            val ivCollect = holder.getView<ImageView>(R.id.collect_icon)
            ivCollect.visibility = View.GONE
            ivCollect.setImageDrawable(
                getTintedDrawable(R.color.color_FFFFFF, R.drawable.nb_collect_unselected_icon)
            )

            // The top shadow shows only for vertical covers.
            holder.getView<View>(R.id.top_shadow).visibility = if (isHorizontal) View.GONE else View.VISIBLE
            checkCollect(ivCollect, data)
            // Taps are throttled to one per 500ms and act only when the network is available;
            // otherwise a network-unavailable toast appears.
            ivCollect.onIntervalClick(500L) {
                if (NetworkUtil.isNetworkAvailable()) addOrRemoveCollect(ivCollect, data)
                else ToastUtil.show(R.string.network_unavailable)
            }
            // The corner view stays hidden unless a label style exists and its font value is
            // non-empty.
            holder.getView<NBPlayerVideoCornerView>(R.id.vip_corner).let { cornerView ->
                if (data.cornerLabelStyle == null || TextUtils.isEmpty(data.cornerLabelStyle?.fontValue)) {
                    cornerView.visibility = View.GONE
                    return@let
                }
                cornerView.visibility = View.VISIBLE
                cornerView.setData(data.cornerLabelStyle)
            }
            holder.getItemView().onSafeClick {
                callback.onVideoClick(data)
            }
            reporter?.onReport(data, itemPosition)
        }
    }
    
    /**
     * Every view type inflates the same row layout.
     */
    override fun obtainLayoutResourceID(viewType: Int): Int {
        return R.layout.nb_clip_recommend_video_item_layout
    }
}
