/*
 * Binds each tab entry to a title and a divider, making the default tab a bold 17dp title at 0.9
 * alpha and the others normal 13dp titles at 0.4 alpha. Text colors come from the theme set
 * through onTemplateParsed, or from color resources when the theme gives no valid font color. Call
 * onTemplateParsed before binding, because it does not refresh rows that are already bound.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.device.ColorFallbackParser
import app.device.ScreenUtils
import com.rallerel.imgo.widget.CommonViewHolder
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.widget.parseColorWithAlpha
import com.cyvenor.widget.DataListAdapter
import res.ResourceIds
import common.MainThreadRunner
import app.AppContext

class NBDeriveClipTabAdapter(list: MutableList<PlayInfoData.Template.Module.Medias.Tab>) : DataListAdapter<PlayInfoData.Template.Module.Medias.Tab>(list) {

    /**
     * Stays null until onTemplateParsed runs, so any row bound before then uses the resource
     * colors.
     */
    private var template: PlayInfoData.Template.Theme? = null

    fun onTemplateParsed(template: PlayInfoData.Template.Theme?) {
        this.template = template
    }

    override fun setUI(holder: CommonViewHolder, index: Int, data: PlayInfoData.Template.Module.Medias.Tab, payLoads: MutableList<Any>) {
        holder.setText(ResourceIds.Id.title, data.titleValue)
        val tvTitle = holder.getView<TextView>(ResourceIds.Id.title)
        if (data.default) {
            applyTextColor(tvTitle, 0.9f, ResourceIds.ColorIds.mgtv_theme_color_000000_90)
            tvTitle.typeface  = Typeface.defaultFromStyle(Typeface.BOLD)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(AppContext.context(), 17f).toFloat())
        } else {
            applyTextColor(tvTitle, 0.4f, ResourceIds.ColorIds.mgtv_theme_color_000000_40)
            tvTitle.typeface  = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(AppContext.context(), 13f).toFloat())
        }

        val tvDivider = holder.getView<TextView>(ResourceIds.Id.divider)
        // The last index gets an empty divider, so no separator trails the final tab.
        tvDivider.setText(if (index == itemCount - 1) "" else tvDivider.context.getString(ResourceIds.StringIds.season_title_divider))
        applyTextColor(tvDivider, 0.2f, ResourceIds.ColorIds.mgtv_theme_color_000000_20)

        val lp = holder.itemView.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            // The first tab gets a 15dp left margin and the others 10dp; the last gets a 5dp right
            // margin, so a single tab gets 15dp left and 5dp right.
            lp.leftMargin = ScreenUtils.dpToPx(AppContext.context(), if (index == 0) { 15f } else { 10f })
            lp.rightMargin = ScreenUtils.dpToPx(AppContext.context(), if (index == dataList.size - 1) { 5f } else { 0f })
            // The params are assigned back so the changed margins take effect.
            holder.itemView.layoutParams = lp
        }
    }

    private fun applyTextColor(view: TextView?, alpha: Float, defColor: Int) {
        // Color changes go through MainThreadRunner, so they may land after setUI returns; a null
        // view is skipped.
        MainThreadRunner.run {
            view?.let {
                // A valid theme color is mixed with the given alpha, and the resource color serves
                // as parseColorWithAlpha's fallback.
                if (ColorFallbackParser.isValidColor(template?.defFontColorValue)) {
                    view.setTextColor(parseColorWithAlpha(
                            template?.defFontColorValue,
                            alpha,
                            ContextCompat.getColor(AppContext.context(), defColor)))
                } else {
                    view.setTextColor(ContextCompat.getColor(AppContext.context(), defColor))
                }
            }
        }
    }

    /**
     * Every position uses the same item layout.
     */
    override fun obtainLayoutResourceID(index: Int) = ResourceIds.LayoutRes2.nb_layout_derive_clip_tab_item
}
