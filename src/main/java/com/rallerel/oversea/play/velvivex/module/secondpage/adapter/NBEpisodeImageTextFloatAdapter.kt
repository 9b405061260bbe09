/*
 * Binds episode items into rows of a floating image-and-text list, all using one layout. Every
 * view write for a row runs inside a block handed to TaskRunner.execute, so when the row updates
 * depends on that runner. The block sets the cover, the playing animation, duration, title and
 * title color, subtitle, corner mark and a local marker, then installs a single-click listener.
 * Download state from LocalStateUtils both pads the title and shows the local marker. Clicks on
 * the item already playing are dropped; clicks on any other item go to the callback.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.utils.LocalStateUtils
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.BaseRecyclerAdapter

import listener.EpisodeClickListener

import resources.AppResourceIds.ColorIds
import resources.AppResourceIds.LayoutIds
import resources.AppResourceIds.ViewIds

import common.ClickUtils
import common.TaskRunner
import common.ImageLoadUtils

import com.rallerel.imgo.AppContextHolder

/**
 * 选集图文浮层适配器
 */
class NBEpisodeImageTextFloatAdapter(list: MutableList<PlayInfoData.Template.Module.EpisodeModule.EpisodeItem>,
                                     layoutInflater: LayoutInflater,
                                     var callback: EpisodeClickListener,
) : BaseRecyclerAdapter<PlayInfoData.Template.Module.EpisodeModule.EpisodeItem>(list, layoutInflater) {

    override fun setUI(
        holder: ItemViewHolder,
        position: Int,
        data: PlayInfoData.Template.Module.EpisodeModule.EpisodeItem,
        payLoads: MutableList<Any>
    ) {
        // Nothing is written to the row directly in setUI. The values and the click listener
        // appear only once the runner executes this block.
        TaskRunner.execute{
            holder.getView<ImageView>(ViewIds.cover_iv).apply {
                ImageLoadUtils.loadDefault(this, data.image)
            }
            // 在播中状态
            holder.getView<SkinnableLottieImageView>(ViewIds.playing_icon).apply {
                // Cancelling as well as hiding keeps a recycled row from running the previous
                // item's animation.
                if (data.isPlaying) {
                    visibility = View.VISIBLE
                    this.playAnimation()
                } else {
                    visibility = View.GONE
                    this.cancelAnimation()
                }
            }
            holder.setText(ViewIds.right_bottom_title,
                data.duration
            )
            // For downloaded videos, the title gets a run of leading spaces, clearing room at the
            // start of the text while the local marker is shown below. The title is colored
            // color_FF4500 while playing and the default theme color otherwise.
            holder.getView<TextView>(ViewIds.image_text_title).apply {
                // 标题
                this.text = if (LocalStateUtils.isDownloaded(data.videoId)) {
                    "          ${data.title}"
                } else {
                    data.title
                }
                // 颜色切换
                this.setTextColor(
                    ContextCompat.getColor(
                        AppContextHolder.getContext(),
                        if (data.isPlaying) ColorIds.color_FF4500 else ColorIds.mgtv_theme_color_000000_90
                    )
                )
            }
            // 副标题
            holder.getView<TextView>(ViewIds.sub_title).apply {
                // A null or empty subtitle hides the view; its previous text stays in place but is
                // not visible.
                if (TextUtils.isEmpty(data.subTitle)) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    this.text = data.subTitle
                }

            }
            // 角标
            holder.getView<NBPlayerVideoCornerView>(ViewIds.vip_corner).apply {
                // A null mark and a mark with empty text both hide the view. setData is called
                // only when there is text to show.
                if (data.cornerMark == null) {
                    this.visibility = View.GONE
                } else if (TextUtils.isEmpty(data.cornerMark?.text)) {
                    this.visibility = View.GONE
                } else {
                    this.visibility = View.VISIBLE
                    this.setData(data.cornerMark)
                }
            }
            // 0 is the value of View.VISIBLE, so the local marker shows exactly when the video is
            // downloaded.
            holder.setVisibility(ViewIds.local,
                if (LocalStateUtils.isDownloaded(data.videoId))  0 else View.GONE)
            // Reselecting the episode already playing returns early and never reaches onItemClick.
            // The listener is replaced on each bind, so it always refers to the current item.
            ClickUtils.setOnSingleClickListener(holder.getItemView()) {
                if (data.isPlaying) {
                    return@setOnSingleClickListener
                }
                callback.onItemClick(data)
            }
        }

    }

    /**
     * All item types share this one layout.
     */
    override fun obtainLayoutResourceID(itemType: Int): Int {
        return LayoutIds.nb_episode_image_text_float_item_layout
    }
}
