/*
 * Binds each episode entry of a media list into a floating text item, styled by whether that entry
 * is currently playing. setUI defers all view work through MainThreadRunner.post. It then sets the
 * background, title color, weight and text, toggles a Lottie playing animation, a VIP corner label
 * and a local-download label, and installs a click handler. Clicks on the playing entry are
 * ignored, and all other clicks go to the callback. formatSubtitle builds the idle title by
 * padding the prefix according to its length.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.device.ScreenUtils
import com.rallerel.imgo.widget.CommonViewHolder
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.utils.DownloadedVideoIds
import com.rallerel.oversea.play.velvivex.module.widget.setCornerBackground
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.DataListAdapter
import listener.VideoClickListener
import res.ResourceIds.ColorIds
import res.ResourceIds.IdRes
import res.ResourceIds.LayoutRes
import ktx.MainThreadRunner
import ktx.onSingleClick
import superOnCreateStatic.AppContext

/**
 * callback receives the item the user tapped, but only when that item is not the one playing.
 */
class NBEpisodeTextFloatAdapter constructor(
    data: MutableList<PlayInfoData.Template.Module.Medias.MediaItem?>,
    layoutInflater: LayoutInflater, var callback: VideoClickListener
) : DataListAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(data, layoutInflater) {
    /**
     * Every position uses the same layout, so the list has a single item type.
     */
    override fun obtainLayoutResourceID(position: Int): Int {
        return LayoutRes.nb_episode_text_float_item_layout
    }

    @SuppressLint("SetTextI18n")
    override fun setUI(
        holder: CommonViewHolder,
        position: Int,
        data: PlayInfoData.Template.Module.Medias.MediaItem,
        payLoads: List<Any?>
    ) {
        // All view updates run in the posted block, after setUI returns. payLoads is not read, so
        // a partial rebind redoes the whole item.
        MainThreadRunner.post {
            var episodeRl = holder.getView<RelativeLayout>(IdRes.episode_rl)
            val title = holder.getView<TextView>(IdRes.title)

            // 是否正在播放设置UI
            if (data.isPlayingValue) {
                // Both branches use a 6dp corner radius, so the playing and idle states keep the
                // same shape and differ only in fill color and text style.
                setCornerBackground(episodeRl,
                    ContextCompat.getColor(
                        AppContext.getContext(), ColorIds.nb_theme_color_FF4500_6
                    ),
                    ScreenUtils.dipToPx(AppContext.getContext(), 6f)
                )
                title.setTextColor(
                    ContextCompat.getColor(
                        superOnCreateStatic.AppContext.getContext(), ColorIds.color_FF4500
                    )
                )
                title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // The playing title starts with nine spaces and omits the prefix value, unlike the
                // idle text built by formatSubtitle.
                title.text = "         " + data.detailTitleValue?.titleValue
            } else {
                setCornerBackground(episodeRl,
                    ContextCompat.getColor(
                        AppContext.getContext(), ColorIds.mgtv_theme_color_000000_3
                    ),
                    ScreenUtils.dipToPx(AppContext.getContext(), 6f)
                )
                title.setTextColor(
                    ContextCompat.getColor(
                        AppContext.getContext(), ColorIds.mgtv_theme_color_000000_90
                    )
                )
                title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                title.text = formatSubtitle(data)
            }

            // 视频正在播放图标展示
            val playicon = holder.getView<View>(IdRes.playing_icon)
            (playicon as SkinnableLottieImageView).run {
                // The animation is started and stopped together with visibility. A recycled holder
                // that last showed a playing item therefore stops animating when it is bound to an
                // idle one.
                if (data.isPlayingValue) {
                    visibility = View.VISIBLE
                    playAnim()
                } else {
                    visibility = View.GONE
                    stopAnim()
                }
            }

            // vip图标设置
            val vipCorner = holder.getView<View>(IdRes.vip_corner)
            (vipCorner as NBPlayerVideoCornerView).run {
                data.cornerLabelStyle?.run {
                    // The label is shown only when fontValue is non-empty, and setData runs only
                    // then. A null cornerLabelStyle hides the view, so a recycled holder never
                    // keeps a stale label.
                    visibility = if (TextUtils.isEmpty(fontValue)) View.GONE else View.VISIBLE
                    if (visibility == View.VISIBLE) {
                        setData(this)
                    }
                } ?: kotlin.run {
                    visibility = View.GONE
                }
            }

            //set local-download-label
            holder.setVisibility(
                IdRes.local, if (DownloadedVideoIds.isDownloadVideoId(data.videoIdValue)) View.VISIBLE else View.GONE)
            // The listener is replaced on each bind and captures this item, so a tap reports the
            // data most recently bound.
            holder.itemView.onSingleClick {
                if (data.isPlayingValue) {
                    return@onSingleClick
                }
                callback.onVideoClick(data)
            }
        }
    }


    /**
     * Shorter prefixes get more padding. For title "Intro", prefix "1" gives "   1   Intro", "12"
     * gives "  12  Intro", and "123" gives " 123 Intro".
     */
    private fun formatSubtitle(item: PlayInfoData.Template.Module.Medias.MediaItem): String {
        val detailTitle = item.detailTitleValue
        var subStringWithProfix: String = ""
        // TextUtils.isEmpty treats null and "" alike, so a missing prefix takes this branch and
        // yields two spaces plus the title.
        if (TextUtils.isEmpty(detailTitle?.prefixValue)) {
            subStringWithProfix = "  " + item.detailTitleValue?.titleValue
        } else {
            when {
                item.detailTitleValue?.prefixValue?.length == 1 -> {
                    subStringWithProfix =
                        "   " + item.detailTitleValue?.prefixValue + "   " + item.detailTitleValue?.titleValue
                }
                item.detailTitleValue?.prefixValue?.length == 2 -> {
                    subStringWithProfix =
                        "  " + item.detailTitleValue?.prefixValue + "  " + item.detailTitleValue?.titleValue
                }
                else -> {
                    subStringWithProfix =
                        " " + item.detailTitleValue?.prefixValue + " " + item.detailTitleValue?.titleValue
                }
            }
        }
        return subStringWithProfix
    }
}
