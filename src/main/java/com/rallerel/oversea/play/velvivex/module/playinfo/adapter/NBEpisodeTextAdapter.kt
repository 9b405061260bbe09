/*
 * Binds episode items to rows that show the title, a playing animation, a corner badge and a
 * local-state tag, and styles them from an optional template. setUI defers all of its work for one
 * row through TaskRunner.post, then reports exposure for that row. Colours come from the
 * template's selectedColor for the playing row and normalColor for the others. Each colour falls
 * back to a resource colour when the template value is absent or fails ColorUtils.isColor. The two
 * View extensions build GradientDrawables with two opposite corners rounded, and the local tag
 * uses both of them.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieProperty
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.EpisodeModule.EpisodeItem
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.TemplateStyle
import com.rallerel.oversea.play.velvivex.module.playinfo.render.TemplateBindable
import com.rallerel.oversea.play.velvivex.module.report.ExposureListener
import com.rallerel.oversea.play.velvivex.module.utils.LocalStateUtils
import com.rallerel.oversea.play.velvivex.module.widget.setAlpha
import com.rallerel.oversea.play.velvivex.module.widget.setCornerBackground
import com.rallerel.oversea.play.velvivex.module.widget.setShapeBackground
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.BaseRecyclerAdapter
import episode.EpisodeClickListener
import resources.R
import viewutils.TaskRunner
import viewutils.clickWithTrigger
import com.rallerel.imgo.AppContextHolder
import displayutils.ColorUtils
import displayutils.DensityUtils

/**
 * The template is mutable, and updateTemplate replaces it. Rows bound after that call use the new
 * colours; rows already bound keep theirs until they are bound again.
 */
class NBEpisodeTextAdapter(
    data: MutableList<EpisodeItem>,
    inflater: LayoutInflater,
    var template: TemplateStyle? = null,
    var callback: EpisodeClickListener
) : BaseRecyclerAdapter<EpisodeItem>(data, inflater), TemplateBindable {

    override fun updateTemplate(templateStyle: TemplateStyle?) {
        template = templateStyle
    }

    /**
     * Each bind re-applies visibility, colours and typeface in both branches, so a recycled view
     * never keeps the styling of its previous item.
     */
    @SuppressLint("SetTextI18n")
    override fun setUI(holder: ItemViewHolder, itemPosition: Int, data: EpisodeItem, payLoads: List<Any>) {
        TaskRunner.post {
            val lottieImg = holder.findViewById<SkinnableLottieImageView>(R.id.playing_icon)
            // The KeyPath "**" matches every layer of the animation, so the whole icon is tinted
            // with SRC_ATOP. The callback reads template when Lottie evaluates it, so a template
            // changed later is picked up.
            lottieImg.addValueCallback(com.airbnb.lottie.model.KeyPath("**"), LottieProperty.COLOR_FILTER) { _ ->
                template?.selectedColor?.takeIf { ColorUtils.isColor(it) }
                    ?.let {
                        PorterDuffColorFilter(
                            ColorUtils.parseColor(it, Color.TRANSPARENT),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }
                    ?: PorterDuffColorFilter(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(),
                            R.color.color_FF4500
                        ), PorterDuff.Mode.SRC_ATOP
                    )
            }
            // Only the playing item runs its animation. Other items cancel it, so hidden recycled
            // views do not keep animating.
            if (data.isPlaying) {
                lottieImg.visibility = View.VISIBLE
                lottieImg.playAnimation()
            } else {
                lottieImg.visibility = View.GONE
                lottieImg.cancelAnimation()
            }

            val layout = holder.findViewById<RelativeLayout>(R.id.episode_text_rl)
            // The playing row gets a tinted selectedColor background with 6dp corners. Without a
            // usable template colour, a resource colour is drawn with setCornerBackground instead.
            if (data.isPlaying) {
                template?.selectedColor?.takeIf { ColorUtils.isColor(it) }?.let {
                    layout.setShapeBackground(
                        it.setAlpha(
                            0.08f,
                            ContextCompat.getColor(
                                AppContextHolder.getContext(),
                                R.color.nb_theme_color_FF4500_6
                            )
                        ), DensityUtils.dpToPx(AppContextHolder.getContext(), 6f)
                    )
                } ?: layout.setCornerBackground(
                    ContextCompat.getColor(
                        AppContextHolder.getContext(),
                        R.color.nb_theme_color_FF4500_6
                    ), DensityUtils.dpToPx(AppContextHolder.getContext(), 6f)
                )
            } else {
                template?.normalColor?.takeIf { ColorUtils.isColor(it) }?.let {
                    layout.setShapeBackground(
                            it.setAlpha(
                                0.08F,
                                ContextCompat.getColor(
                                    AppContextHolder.getContext(),
                                    R.color.nb_theme_color_000000_3
                                )
                            ), DensityUtils.dpToPx(AppContextHolder.getContext(), 6F))
                }?: layout.setCornerBackground(
                    ContextCompat.getColor(
                        AppContextHolder.getContext(),
                        R.color.nb_theme_color_000000_3
                    ), DensityUtils.dpToPx(AppContextHolder.getContext(), 6f)
                )
            }
            val title = holder.findViewById<TextView>(R.id.title)
            // The playing title drops the episode number and shows the name after five leading
            // spaces, in bold.
            if (data.isPlaying) {
                title.text = "     ${data.title?.name ?: ""}"
                template?.selectedColor?.takeIf { ColorUtils.isColor(it) }?.let {
                    title.setTextColor(ColorUtils.parseColor(it, Color.TRANSPARENT))
                }?: title.setTextColor(
                    ContextCompat.getColor(
                        AppContextHolder.getContext(),
                        R.color.color_FF4500
                    )
                )
                title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                // For example, number "3" and name "Pilot" give "3  Pilot". A null title gives
                // just the two separating spaces.
                title.text = "${data.title?.number ?: ""}  ${data.title?.name ?: ""}"
                // The block checks that normalColor is a valid colour, but the colour actually
                // applied is re-read from template inside it, with 0.8 alpha.
                template?.normalColor?.takeIf { ColorUtils.isColor(it) }?.let {
                    title.setTextColor(
                            template?.normalColor.setAlpha(
                                0.8f,
                                ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_80)
                            )
                    )
                }?: title.setTextColor(
                    ContextCompat.getColor(
                        AppContextHolder.getContext(),
                        R.color.mgtv_theme_color_000000_80
                    )
                )
                title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            val vipImg =
                holder.findViewById<NBPlayerVideoCornerView>(R.id.vip_corner)
            // The badge is shown only when cornerMark exists and its text is non-empty. A mark
            // with an empty text hides the badge.
            if (data.cornerMark != null && !TextUtils.isEmpty(
                    data.cornerMark?.text)
            ) {
                vipImg.visibility = View.VISIBLE
                vipImg.setData(data.cornerMark)
            } else {
                vipImg.visibility = View.GONE
            }

            val local = holder.findViewById<TextView>(R.id.local)
            // Visibility depends only on LocalStateUtils.shouldShowLocal. The styling below runs
            // whether or not the tag is visible.
            local.visibility = if (LocalStateUtils.shouldShowLocal(data.localState)) View.VISIBLE else View.GONE
            // With a valid normalColor, the tag gets that colour at 0.08 alpha as its background
            // through setSpecialShapeDrawable, which is itself deferred, and at 0.4 alpha as its
            // text colour.
            template?.normalColor?.takeIf { ColorUtils.isColor(it) }?.let {
                local.setSpecialShapeDrawable(
                        template?.normalColor.setAlpha(
                            0.08F,
                            ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_3)
                        ), DensityUtils.dpToPx(AppContextHolder.getContext(), 6F).toFloat())

                local.setTextColor(it.setAlpha(0.4F,
                    ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_3)))

            }?: run {
                // This fallback uses the same corner shape, built immediately rather than posted.
                // Its text colour is a resource colour.
                local.setCornerDrawable(
                    ContextCompat.getColor(
                        AppContextHolder.getContext(),
                        R.color.mgtv_theme_color_000000_3
                    ), DensityUtils.dpToPx(AppContextHolder.getContext(), 6f)
                )
                local.setTextColor(
                        ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_80))
            }
            // The click handler is registered on every bind, so it captures the item currently
            // bound to this holder.
            holder.itemView.clickWithTrigger {
                callback.onEpisodeClick(data)
            }

            // Exposure is reported on every bind of the row, including rebinds of the same
            // position, and only after the posted work runs.
            reportListener?.onExposure(data, itemPosition)
        }
    }

    /**
     * This listener is optional. When it is null, no exposure is reported.
     */
    var reportListener: ExposureListener<EpisodeItem>? = null

    /**
     * Every view type uses the same layout, so viewType is ignored.
     */
    override fun obtainLayoutResourceID(viewType: Int): Int {
        return R.layout.nb_episode_text_item_layout
    }

}

/**
 * The drawable is created inside TaskRunner.post, so the background appears after this call
 * returns, not during it.
 */
fun View.setSpecialShapeDrawable(backGroundColor: Int, corner: Float) {
    TaskRunner.post {
        val gradientDrawable = GradientDrawable()
        // GradientDrawable radii are x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. With corner 12 the array is [12,12,0,0,12,12,0,0], which rounds the
        // top-left and bottom-right corners only.
        val radius = floatArrayOf(corner, corner, 0f, 0f, corner, corner, 0f, 0f)
        gradientDrawable.setColor(backGroundColor)
        gradientDrawable.cornerRadii = radius
        this.background = gradientDrawable
    }
}

/**
 * This applies the same corner pattern as setSpecialShapeDrawable, but synchronously and with an
 * integer radius.
 */
fun View.setCornerDrawable(color: Int, corner: Int) {
    this.apply {
        val gradientDrawable = GradientDrawable()
        val radius = floatArrayOf(corner.toFloat(), corner.toFloat(), 0f, 0f, corner.toFloat(), corner.toFloat(), 0f, 0f)
        // A colour value of 0 skips setColor, so the drawable gets corners but no fill colour.
        if (color != 0) {
            gradientDrawable.setColor(color)
        }
        gradientDrawable.cornerRadii = radius
        this.background = gradientDrawable
    }
}
