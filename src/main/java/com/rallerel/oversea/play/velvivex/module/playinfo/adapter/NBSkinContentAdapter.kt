/*
 * Binds each episode item into a row built from the caller's layout. The title and the
 * playing-animation tint take their colors from an optional template style, and fall back to
 * resource colors when the template's color strings fail ColorUtils.isColorString. Each bind fills
 * in the title, corner badge, time, poster and skin image, then attaches a click that passes the
 * item to the EpisodeClickListener. Rows are recycled, so every bind sets both the shown and the
 * hidden state instead of relying on what the view held before.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallerel.imgo.AppContextHolder
import com.airbnb.lottie.LottieProperty
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.EpisodeModule.EpisodeItem
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.TemplateStyle
import com.rallerel.oversea.play.velvivex.module.report.ExposureListener
import com.rallerel.oversea.play.velvivex.module.widget.applyAlpha
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.BaseRecyclerAdapter
import helpers.ColorUtils
import listener.EpisodeClickListener
import model.KeyPath
import resources.R
import utils.TaskRunner
import utils.load
import utils.setOnDebouncedClick

/**
 * template and callback are vars, so callers can swap them; later binds and the animation color
 * callback read the current template when they run.
 */
class NBSkinContentAdapter (
    dataList: MutableList<EpisodeItem>,
    val layoutId: Int,
    var template: TemplateStyle? = null,
    var callback: EpisodeClickListener,
) : BaseRecyclerAdapter<EpisodeItem>(dataList) {

    /**
     * 曝光上报接口
     */
    var reporter: ExposureListener<EpisodeItem>? = null

    override fun obtainLayoutResourceID(viewType: Int): Int {
        // Every view type returns the same layout id, so all rows share one layout.
        return layoutId
    }

    /**
     * All view updates run inside TaskRunner.execute; the last step reports exposure for this item
     * and position through reporter, and nothing is sent when reporter is null.
     */
    override fun setUI(holder: ItemViewHolder, itemPosition: Int, data: EpisodeItem, payLoads: MutableList<Any?>) {
        TaskRunner.execute {
            //标题
            val title = holder.getView<TextView>(R.id.nb_title_tv)
            title.text = data.title
            // The playing row uses selectedColor if it is a valid color string, otherwise
            // color_FF4500; other rows pass normalColor with a 0.9 alpha factor to applyAlpha,
            // otherwise they use the 90 resource color.
            if (data.isPlaying) {
                if (ColorUtils.isColorString(template?.selectedColor)) {
                    title.setTextColor(ColorUtils.parseColor(template?.selectedColor, 0))
                } else {
                    title.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF4500))
                }
            } else {
                if (ColorUtils.isColorString(template?.normalColor)) {
                    title.setTextColor(applyAlpha(template?.normalColor, 0.9f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_90)))
                } else {
                    title.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_90))
                }
            }

            //正在播放的动画
            val lottie = holder.getView<SkinnableLottieImageView>(R.id.playing_icon)

            // The filter is built inside the lambda, so template is read when the callback runs
            // rather than when the row is bound; SRC_ATOP tints only the pixels the animation
            // draws and keeps their transparency.
            lottie.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
                template?.selectedColor?.takeIf { ColorUtils.isColorString(it) }?.let {
                    PorterDuffColorFilter(ColorUtils.parseColor(it, 0), PorterDuff.Mode.SRC_ATOP)
                } ?: PorterDuffColorFilter(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF4500), PorterDuff.Mode.SRC_ATOP)
            }

            // Only the playing item shows and runs the animation; other rows hide it and stop it
            // so a recycled view does not keep animating.
            if (data.isPlaying) {
                lottie.visibility = View.VISIBLE
                lottie.playAnimation()
            } else {
                lottie.visibility = View.GONE
                lottie.stopAnimation()
            }

            //Vip角标
            val vip = holder.getView<NBPlayerVideoCornerView>(R.id.vip_corner)
            // The badge shows only when cornerMark exists and its text is non-empty; both other
            // cases hide it so a recycled row drops a badge left from an earlier item.
            if (data.cornerMark != null ) {
                if (!TextUtils.isEmpty(data.cornerMark?.text)) {
                    vip.visibility = View.VISIBLE
                    vip.setData(data.cornerMark)
                } else {
                    vip.visibility = View.GONE
                }
            } else {
                vip.visibility = View.GONE
            }
            //时间
            holder.setText(R.id.nb_vod_time_tv, data.timeText)

            //封面
            val poster = holder.getView<ImageView>(R.id.nb_poster_iv)
            poster.load(data.posterUrl)

            //皮肤
            val skin = holder.getView<ImageView>(R.id.nb_skin_iv)
            skin.load(data.skinUrl)

            // The listener is replaced on each bind so it captures this row's data rather than the
            // item the recycled view showed before.
            holder.getItemView().setOnDebouncedClick {
                callback.onEpisodeClick(data)
            }

            //曝光上报
            reporter?.onExposure(data, itemPosition)
        }
    }
}
