/*
 * Binds each label item into a row whose look depends on whether the item has right-hand text and
 * on the optional template's colors. setUI does its work inside the block passed to
 * TaskRunner.post. It fetches the text, right icon and container views, then takes one of two
 * branches. Items without right text get theme-based text and background colors, with the icon
 * hidden. Items with right text get highlight-based text, a tinted copy of the right icon and a
 * highlight-based background. Each color falls back to an app resource or literal when the
 * template value is missing or fails ColorUtils.isValidColor.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.widget.colorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.setSolidBackground
import com.rallerel.oversea.play.velvivex.module.widget.setTranslucentBackground
import com.cyvenor.widget.BaseRecyclerAdapter
import res.AppResourceIds
import helpers.TaskRunner
import appcontext.AppContextHolder
import utils.ColorUtils
import utils.DensityUtils

/**
 * The template is read again on every bind, so assigning a new one only affects rows bound
 * afterwards.
 */
class NBInfoLabelAdapter(
    var data: List<PlayInfoData.Template.Module.LabelModule.LabelItem>,
    layoutInflater: LayoutInflater,
    var template: PlayInfoData.Template.TemplateStyle? = null
) : BaseRecyclerAdapter<PlayInfoData.Template.Module.LabelModule.LabelItem>(data, layoutInflater) {
    /**
     * payLoads is ignored, so every bind redraws the whole row.
     */
    override fun setUI(
        holder: ItemViewHolder,
        position: Int,
        data: PlayInfoData.Template.Module.LabelModule.LabelItem,
        payLoads: List<Any>
    ) {
        TaskRunner.post {
            val highlightColor = template?.highlightColor
            val themeColor = template?.themeColor
            val tv = holder.getView<TextView>(AppResourceIds.ViewIds.label_text)
            tv.text = data.text
            val image = holder.getView<ImageView>(AppResourceIds.ViewIds.right_icon)
            val container = holder.getView<LinearLayout>(AppResourceIds.ViewIds.container)
            if (TextUtils.isEmpty(data.rightText)) {
                // A valid themeColor goes through colorWithAlpha with factor 0.4 and the resource
                // color as its fallback; a null or invalid themeColor uses the resource color
                // directly.
                val textColor = themeColor
                    ?.takeIf { ColorUtils.isValidColor(it) }
                    ?.run {  themeColor.colorWithAlpha(0.4f, ContextCompat.getColor(AppContextHolder.context, AppResourceIds.ColorIds.color_FFFFFF_60)) }
                    ?: ContextCompat.getColor(AppContextHolder.context,  AppResourceIds.ColorIds.color_FFFFFF_60)
                tv.setTextColor(textColor)
                image.visibility = View.GONE
                //动态背景颜色
                themeColor?.takeIf { ColorUtils.isValidColor(it) }?.run {
                    // Reached only when themeColor passes the validity check; a null or invalid
                    // themeColor falls through the elvis to a solid background of the resource
                    // color, and both paths pass the same 10dp value.
                    container.setTranslucentBackground(themeColor.colorWithAlpha(0.08f, ContextCompat.getColor(AppContextHolder.context,  AppResourceIds.ColorIds.color_FF38A8_16)),
                        DensityUtils.dpToPx(AppContextHolder.context, 10F)
                    )
                } ?: container.setSolidBackground(
                    ContextCompat.getColor(AppContextHolder.context, AppResourceIds.ColorIds.color_FF38A8_16),
                    DensityUtils.dpToPx(AppContextHolder.context,10f)
                )
            } else {
                val textColor  = highlightColor
                    ?.takeIf { ColorUtils.isValidColor(it) }
                    ?.run { ColorUtils.parseColor(highlightColor, 0) }
                    ?: ContextCompat.getColor(AppContextHolder.context, AppResourceIds.ColorIds.color_FF4500)
                tv.setTextColor(textColor)
                image.visibility = View.VISIBLE
                //动态修改drawable颜色，不会影响原始drawable
                val drawable = ContextCompat.getDrawable(
                    AppContextHolder.context,
                    AppResourceIds.DrawableIds.nb_label_right_icon
                )
                // If the drawable or its constant state is null, neither the filter nor the image
                // is set, so the now visible icon keeps whatever drawable the view already had.
                drawable?.constantState?.newDrawable()?.mutate()?.run {
                    image.colorFilter =
                        PorterDuffColorFilter(
                            ColorUtils.parseColor(
                                highlightColor?.run {
                                    // A null or invalid highlightColor is replaced by the literal
                                    // fallback before parsing, so parseColor here is never given
                                    // null.
                                    if (ColorUtils.isValidColor(highlightColor))
                                        highlightColor
                                    else null
                                } ?: "#FF4500",
                                0
                            ),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    image.setImageDrawable(this)
                }
                //动态背景颜色
                if (highlightColor?.isNotEmpty() == true) {
                    // This check only tests that the string is non-empty, unlike the text and icon
                    // checks; a non-empty string that fails isValidColor is still passed to
                    // colorWithAlpha along with the resource fallback.
                    container.setTranslucentBackground(
                        highlightColor.colorWithAlpha(0.08f, ContextCompat.getColor(AppContextHolder.context,  AppResourceIds.ColorIds.nb_theme_color_FF4500_6)),
                        DensityUtils.dpToPx(AppContextHolder.context,10f)
                    )
                } else {
                    container.setTranslucentBackground(ContextCompat.getColor(AppContextHolder.context, AppResourceIds.ColorIds.nb_theme_color_FF4500_6),
                        DensityUtils.dpToPx(AppContextHolder.context, 10f))
                }
            }
        }
    }

    override fun obtainLayoutResourceID(position: Int): Int {
        return  AppResourceIds.LayoutIds.nb_info_label_item_layout
    }
}
