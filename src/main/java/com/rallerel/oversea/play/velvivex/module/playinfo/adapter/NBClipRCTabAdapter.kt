/*
 * Shows one tab label per media group, styled by whether it is selected, and moves the selection
 * when a tab is tapped. setUI sets the title, typeface, rounded background and text color. It uses
 * the template's selectedColor or normalColor when ColorUtils.isColor accepts it, and fixed
 * resource colors otherwise. A tap on an unselected tab clears selectedState on every item in
 * mDatas, marks the tapped item, redraws the list and then calls the listener. The selection is
 * kept only in each data object's selectedState field.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.widget.blendColor
import com.rallerel.oversea.play.velvivex.module.widget.setRoundBackground
import com.cyvenor.widget.BaseRecyclerAdapter
import resources.AppResourceIds
import helpers.ClickUtils
import helpers.TaskRunner
import app.AppContextHolder
import utils.ColorUtils
import utils.DensityUtils

class NBClipRCTabAdapter(tabs: MutableList<PlayInfoData.Template.Module.EpisodeModule.MediaGroup>,var template: PlayInfoData.Template.TemplateStyle? = null) : BaseRecyclerAdapter<PlayInfoData.Template.Module.EpisodeModule.MediaGroup>(tabs) {

    /**
     * Optional; without a listener, taps still change the selection and redraw, but nobody is
     * notified.
     */
    private var listener: TabClickListener? = null

    fun setOnTabClickListener(listener: TabClickListener) {
        this.listener = listener
    }

    override fun obtainLayoutResourceID(viewType: Int): Int {
        return AppResourceIds.LayoutIds.nb_clip_recommend_tab_item_layout
    }

    override fun setUI(
        holder: ItemViewHolder,
        itemPosition: Int,
        data: PlayInfoData.Template.Module.EpisodeModule.MediaGroup,
        payLoads: List<Any>
    ) {
        TaskRunner.execute {
            val tvTitle = holder.findViewById<TextView>(AppResourceIds.ViewIds.tab_name)
            tvTitle.text = data.title
            // Only the value 1 counts as selected; any other value is styled as unselected.
            if (data.selectedState == 1) {
                tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                val selectedColor = template?.selectedColor
                if (ColorUtils.isColor(selectedColor)) {
                    // The background passes the template color to blendColor with weight 0.06 and
                    // the theme resource color. The text uses the template color itself, with
                    // color_FF4500 as the default if parsing fails.
                    tvTitle.setRoundBackground(blendColor(selectedColor,0.06f,ContextCompat.getColor(AppContextHolder.context,AppResourceIds.ColorIds.nb_theme_color_FF4500_6)),DensityUtils.dp2px(tvTitle.context,13f))
                    tvTitle.setTextColor(ColorUtils.parseColorOrDefault(selectedColor, ContextCompat.getColor(tvTitle.context, AppResourceIds.ColorIds.color_FF4500)))
                } else {
                    tvTitle.setRoundBackground(ContextCompat.getColor(tvTitle.context, AppResourceIds.ColorIds.nb_theme_color_FF4500_6), DensityUtils.dp2px(tvTitle.context, 13f))
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context, AppResourceIds.ColorIds.color_FF4500))
                }
            } else {
                tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                val normalColor = template?.normalColor
                if (ColorUtils.isColor(normalColor)){
                    // The unselected style uses weights 0.03 for the background and 0.6 for the
                    // text, each with its own theme resource color.
                    tvTitle.setRoundBackground(blendColor(normalColor,0.03f,ContextCompat.getColor(AppContextHolder.context,AppResourceIds.ColorIds.nb_theme_color_000000_3)),DensityUtils.dp2px(tvTitle.context,13f))
                    tvTitle.setTextColor(blendColor(normalColor,0.6f,ContextCompat.getColor(AppContextHolder.context,AppResourceIds.ColorIds.mgtv_theme_color_000000_60)))
                } else {
                    tvTitle.setRoundBackground(ContextCompat.getColor(tvTitle.context, AppResourceIds.ColorIds.nb_theme_color_000000_3),DensityUtils.dp2px(tvTitle.context,13f))
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context, AppResourceIds.ColorIds.mgtv_theme_color_000000_60))
                }
            }
            val layoutParams = tvTitle.layoutParams as ViewGroup.MarginLayoutParams
            // The margin is reset to 0 for other positions because recycled views keep the 15dp
            // margin they were given at position 0.
            layoutParams.leftMargin = if (itemPosition == 0) DensityUtils.dp2px(tvTitle.context,15f) else 0
            tvTitle.layoutParams = layoutParams

            // Debounced click: select this tab, clear the others and notify the listener
            ClickUtils.setDebouncedClick(holder.itemView, 500L) {
                // Tapping the already selected tab does nothing, so the listener is not called
                // again for the same tab.
                if (data.selectedState == 1) {
                    return@setDebouncedClick
                }
                // Clearing every item first leaves exactly one tab selected after the tap.
                this@NBClipRCTabAdapter.mDatas.forEach {
                    it.selectedState = 0
                }
                data.selectedState = 1
                // A full refresh is used because the previously selected position is not tracked.
                notifyDataSetChanged()
                // The listener runs after the data and the redraw request are updated, so it sees
                // the new selection.
                listener?.onTabClick(data)
            }
        }
    }

    interface TabClickListener{
        fun onTabClick(data: PlayInfoData.Template.Module.EpisodeModule.MediaGroup)
    }
}
