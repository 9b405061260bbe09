/*
 * Renders season groups as tab titles, styling each by its selectState and an optional theme. The
 * selected tab (state 1) gets the theme's selected color and bold text, and a larger size in
 * largeStyle. Other tabs get the theme's normal color with alpha applied. Tapping an unselected
 * tab clears every item's state, marks the tapped one, redraws the list and then tells the
 * listener set through setOnSeasonTabListener.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.widget.withAlpha
import com.cyvenor.widget.BaseRecyclerAdapter
import res.R
import ktx.click
import ktx.ui
import com.rallerel.imgo.AppContextHolder
import util.ColorUtils
import util.DensityUtils

/**
 * largeStyle and theme are vars read on each bind, so changing them shows only after items are
 * rebound.
 */
class NBSeasonTabAdapter(data: MutableList<PlayInfoData.Template.Module.Media.MediaGroup>,
                         var largeStyle: Boolean,
                         var theme: PlayInfoData.Template.TemplateStyle? = null
) : BaseRecyclerAdapter<PlayInfoData.Template.Module.Media.MediaGroup>(data) {

    private var listener: OnSeasonTabListener? = null

    fun setOnSeasonTabListener(listener: OnSeasonTabListener) {
        this.listener = listener
    }

    interface OnSeasonTabListener {
        fun onItemSelected(item: PlayInfoData.Template.Module.Media.MediaGroup)
    }

    override fun setUI(holder: ItemViewHolder, itemPosition: Int, data: PlayInfoData.Template.Module.Media.MediaGroup, payLoads: MutableList<Any>) {
        ui {
            (holder.getView(R.id.season_title) as TextView).let {
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                // The first tab has no left margin, and each later one gets a 15dp margin from the
                // tab before it.
                params.leftMargin =
                        if (itemPosition == 0) 0
                        else DensityUtils.dp2px(AppContextHolder.getContext(), 15f)
                it.layoutParams = params
                it.text = data.title

                // selectState 1 marks the selected season
                when (data.selectState) {
                    1 -> {
                        // apply keeps the color string as this; a null or invalid string falls
                        // back to a resource color chosen by largeStyle.
                        theme?.selectedColor.apply {
                            if (this != null && ColorUtils.isStringRightColor(this)) {
                                it.setTextColor(ColorUtils.parseColor(this, 0))
                            }
                            else {
                                it.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), if (largeStyle) R.color.mgtv_theme_color_000000_90 else R.color.color_FF4500))
                            }
                        }
                        it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (largeStyle) 17f else 15f)
                    }
                    else -> {
                        theme?.normalColor.apply {
                            if (this != null && ColorUtils.isStringRightColor(this)) {
                                it.setTextColor(withAlpha(this, 0.4f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_40)))
                            }
                            else {
                                it.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_40))
                            }
                        }
                        it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    }
                }

                it.typeface = if (1 == data.selectState) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            (holder.getView(R.id.divider) as TextView).let {
                // The divider after the last tab is hidden. With 3 seasons, only positions 0 and 1
                // show one.
                it.visibility = if (itemPosition == itemCount - 1) View.GONE else View.VISIBLE
                theme?.normalColor.apply {
                    if (this != null && ColorUtils.isStringRightColor(this)) {
                        it.setTextColor(withAlpha(this, 0.2f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_20)))
                    }
                    else {
                        it.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_20))
                    }
                }
            }

            (holder.getView(R.id.season_title_ll) as LinearLayout).let {
                // Bottom padding is always 8dp, and top padding is 8dp only in largeStyle.
                it.setPadding(0, if (largeStyle) DensityUtils.dp2px(AppContextHolder.getContext(), 8f) else 0, 0, DensityUtils.dp2px(AppContextHolder.getContext(), 8f))
            }
            // The click handler is set again on every bind and captures this bind's data item.
            holder.itemView.click {
                // Tapping the tab that is already selected does nothing, so the listener fires
                // only on a real change.
                if (data.selectState == 1) return@click
                // Clearing every item first leaves only the tapped tab selected, and
                // notifyDataSetChanged rebinds all rows so both the old and new tabs restyle.
                for (item in list) {
                    item.selectState = 0
                }
                data.selectState = 1
                notifyDataSetChanged()
                // The listener is called after the redraw is requested, and is skipped when none
                // has been set.
                listener?.onItemSelected(data)
            }
        }
    }

    /**
     * Every item uses the same layout, whatever its view type.
     */
    override fun obtainLayoutResourceID(itemViewType: Int): Int {
        return R.layout.nb_info_season_title_item_layout
    }
}
