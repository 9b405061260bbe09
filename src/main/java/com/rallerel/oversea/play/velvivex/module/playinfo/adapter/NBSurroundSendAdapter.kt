/*
 * Binds peripheral video items into rows built from the caller's layout. Only the first row gets a
 * left inset. The title, description and card background are colored from the template's
 * normalColor at three alpha factors, with resource colors as fallback. Binding runs inside
 * TaskRunner.execute and is skipped when the holder is null. A tap passes the item to the
 * ItemClickListener, and each bind reports exposure through the optional reporter.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallerel.imgo.AppContextHolder
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.PeripheralInfo.VideoItem
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.TemplateStyle
import com.rallerel.oversea.play.velvivex.module.report.ExposureListener
import com.rallerel.oversea.play.velvivex.module.widget.applyAlpha
import com.rallerel.oversea.play.velvivex.module.widget.roundedBackground
import com.rallerel.oversea.play.velvivex.module.widget.solidBackground
import com.cyvenor.widget.BaseRecyclerAdapter
import helpers.ColorUtils
import helpers.DensityUtils
import resources.R
import utils.TaskRunner
import utils.load

class NBSurroundSendAdapter (
    dataList: MutableList<VideoItem>,
    val layoutId: Int,
    var template: TemplateStyle? = null,
    val mClickListener: ItemClickListener
) : BaseRecyclerAdapter<VideoItem>(dataList) {

    /**
     * 曝光上报接口
     */
    var reporter: ExposureListener<VideoItem>? = null


    override fun obtainLayoutResourceID(viewType: Int): Int {
        // Every view type maps to the same layout id.
        return layoutId
    }

    /**
     * A null holder binds nothing. A null data still runs the bind with null title, description
     * and poster URL, and exposure is then reported with null data.
     */
    override fun setUI(holder: ItemViewHolder?, itemPosition: Int, data: VideoItem?, payLoads: MutableList<Any?>) {
        TaskRunner.execute {
            //第一个排版模式的item需要做区别处理，设定初始左边距
            if (holder != null) {
                val card = holder.getView<View>(R.id.nb_content_container)
                with(card.layoutParams as ViewGroup.MarginLayoutParams) {
                    // Position 0 gets 15dp converted to pixels as its left margin and every other
                    // position gets 0; the zero resets a margin that a recycled first-row view
                    // would otherwise carry to another position.
                    leftMargin = if (itemPosition == 0) DensityUtils.dpToPx(AppContextHolder.getContext(), 15f) else 0
                }

                //标题
                val titleTv = holder.getView<TextView>(R.id.nb_title_tv)
                val descTv = holder.getView<TextView>(R.id.nb_des_tv)

                titleTv.text = data?.title
                // The title uses normalColor with a 0.9 alpha factor, the description 0.4 and the
                // background 0.03, each falling back to its matching resource color when
                // normalColor is not a color string.
                if (ColorUtils.isColorString(template?.normalColor)) {
                    titleTv.setTextColor(
                        applyAlpha(template?.normalColor, 0.9f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_90)))
                } else {
                    titleTv.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_90))
                }
                //描述
                descTv.text = data?.description
                if (ColorUtils.isColorString(template?.normalColor)) {
                    descTv.setTextColor(
                        applyAlpha(template?.normalColor, 0.4f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_40)))
                } else {
                    descTv.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_40))
                }

                // A valid normalColor gives a rounded drawable in the derived color; otherwise
                // solidBackground receives the resource id directly.
                val background = if (ColorUtils.isColorString(template?.normalColor)) {
                    roundedBackground(
                        applyAlpha(template?.normalColor, 0.03f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.nb_theme_color_000000_3))
                    )
                } else {
                    solidBackground(R.color.nb_theme_color_000000_3)
                }
                //将drawable设置到item上
                holder.setBackground(R.id.nb_content_container, background)

                //封面
                val poster = holder.getView<ImageView>(R.id.nb_poster_iv)
                poster.load(data?.posterUrl)

                // The plain click listener is rebound on each bind; when data is null a tap does
                // nothing.
                holder.getItemView().setOnClickListener {
                    data?.let {
                        mClickListener.onItemClick(it)
                    }
                }

                //曝光上报
                reporter?.onExposure(data, itemPosition)
            }
        }
    }

    /**
     * The listener receives only non-null items, because the adapter ignores taps on rows whose
     * data is null.
     */
    interface ItemClickListener {
        fun onItemClick(data: VideoItem)
    }
}
