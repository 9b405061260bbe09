/*
 * Binds episode items into recycler rows that all use one layout. Each bind tints the playing
 * animation and colors the title by playing state, taking colors from the optional template style
 * and falling back to resource colors. It then fills the duration and corner mark, loads a rounded
 * poster chosen by mode, and sends row clicks to the listener. Style colors are used only when
 * ColorUtils.isValidColor accepts them. createBackground builds a rounded fill from a color string
 * and has no part in binding.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieProperty
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayMessage
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.widget.toAlphaColor
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.BaseRecyclerAdapter

import listener.EpisodeClickListener

import resources.AppResourceIds.ColorIds
import resources.AppResourceIds.LayoutIds
import resources.AppResourceIds.ViewIds

import common.ImageLoadUtils

import com.rallerel.imgo.AppContextHolder

import util.ColorUtils
import util.DensityUtils

import com.airbnb.lottie.model.KeyPath

/**
 * 片段数据适配器
 */
class NBDeriveClipListAdapter(
    dataList: MutableList<PlayInfoData.Template.Module.EpisodeModule.EpisodeItem>,
    val mode: Int,
    val style: PlayInfoData.Template.TemplateStyle?=null,
    val beaconCollector: BeaconSender<PlayMessage>?,
    val callback: EpisodeClickListener?,
) : BaseRecyclerAdapter<PlayInfoData.Template.Module.EpisodeModule.EpisodeItem>(dataList) {

    override fun setUI(
        holder: ItemViewHolder?,
        position: Int,
        data: PlayInfoData.Template.Module.EpisodeModule.EpisodeItem?,
        payLoads: MutableList<Any>
    ) {
        // A null holder leaves the row untouched. Data may still be null past this point: the text
        // fields then receive null, and the click does nothing.
        if (holder == null) return
        val nbPlayingIV = holder.getView<SkinnableLottieImageView>(ViewIds.nb_playing_iv)
        val nbTitleTV = holder.getView<TextView>(ViewIds.nb_title_tv)
        val nbFlagTV = holder.getView<NBPlayerVideoCornerView>(ViewIds.nb_flag_tv)

        // The "**" key path matches every layer of the Lottie animation, so a SRC_ATOP filter
        // recolors the whole animation. It uses the style's selected color when that is valid,
        // otherwise the color_FF4500 resource.
        nbPlayingIV.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
            val theme = style?.selectedColor?.takeIf { ColorUtils.isValidColor(it) }
            if (theme != null) {
                PorterDuffColorFilter(ColorUtils.parseColor(theme, 0), PorterDuff.Mode.SRC_ATOP)
            } else {
                PorterDuffColorFilter(ContextCompat.getColor(AppContextHolder.getContext() , ColorIds.color_FF4500), PorterDuff.Mode.SRC_ATOP)
            }
        }
        // Only an explicit true counts as playing, so a null item takes the idle branch. The
        // selected title color is parsed with 0 passed as the fallback argument.
        if (data?.isPlaying == true) {
            // 当前列表：是否选中
            nbPlayingIV.visibility = View.VISIBLE
            nbPlayingIV.playAnimation()
            val theme = style?.selectedColor?.takeIf { ColorUtils.isValidColor(it) }
            if (theme != null) {
                nbTitleTV.setTextColor(ColorUtils.parseColor(theme, 0))
            } else {
                nbTitleTV.setTextColor(ContextCompat.getColor(AppContextHolder.getContext() , ColorIds.mgtv_theme_color_000000_90))
            }
        } else {
            // Hiding the view alone is not enough, so the animation is also cancelled; otherwise a
            // recycled row would keep animating after its item stops playing.
            nbPlayingIV.visibility = View.GONE
            nbPlayingIV.cancelAnimation()
            // The normal color is not applied as parsed: it goes through toAlphaColor with 0.9f
            // and the default theme color resource. The selected color above goes straight through
            // parseColor.
            val theme = style?.normalColor?.takeIf { ColorUtils.isValidColor(it) }
            if (theme != null) {
                nbTitleTV.setTextColor(theme.toAlphaColor(0.9f, ContextCompat.getColor(AppContextHolder.getContext() , ColorIds.mgtv_theme_color_000000_90)))
            } else {
                nbTitleTV.setTextColor(ContextCompat.getColor(AppContextHolder.getContext() , ColorIds.mgtv_theme_color_000000_90))
            }
        }
        nbTitleTV.text = data?.title
        holder.setText(ViewIds.nb_vod_time_tv,data?.duration)
        // The corner view is hidden when the mark is null or its text is null or empty. setData is
        // still called afterwards, even with a null mark.
        nbFlagTV.visibility = if (data?.cornerMark?.text.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        nbFlagTV.setData(data?.cornerMark)
        // With mode 2 the poster is spreadImage; any other mode uses image. Both use placeholder 0
        // and a 6dp corner radius converted to pixels.
        val posterIV = holder.getView<ImageView>(ViewIds.nb_poster_iv)
        // 模式2时使用另一张海报图
        val posterUrl = if (mode == 2) data?.spreadImage else data?.image
        ImageLoadUtils.load(posterIV, posterUrl) {
            placeholderRes(0)
                .roundedCorner(true)
                .cornerRadius(DensityUtils.dp2px(AppContextHolder.getContext(), 6f))
        }
        // Each bind sets a new listener, replacing the one left from the row's previous item. With
        // null data or a null callback the click is ignored.
        holder.getItemView().setOnClickListener {
            data?.let {
                callback?.onItemClick(it)
            }
        }

    }

    /**
     * A null string falls back to the literal "#F6C371", and 0 is passed as parseColor's second
     * argument. The radius array holds four x/y pairs, one per corner, so all eight entries equal
     * the same 6dp pixel value.
     */
    fun createBackground(colorString: String?): GradientDrawable {
        val color = ColorUtils.parseColor(colorString ?: "#F6C371",0)
        return GradientDrawable().apply {
            // 设置背景颜色
            setColor(color)
            // 设置圆角半径
            val r = DensityUtils.dp2px(AppContextHolder.getContext(), 6f)
            cornerRadii = floatArrayOf(
                r.toFloat(), r.toFloat(),
                r.toFloat(), r.toFloat(),
                r.toFloat(), r.toFloat(),
                r.toFloat(), r.toFloat()
            )
        }
    }


    /**
     * Every item type inflates the same layout, so the list has a single kind of row.
     */
    override fun obtainLayoutResourceID(itemType: Int): Int {
        return LayoutIds.nb_vod_item_pro_single_list_layout
    }

}
