/*
 * Binds episode items into list rows. The caller supplies the row layout, and listStyle chooses
 * between cover and poster images and whether a top cover view is managed. The template arrives
 * through bindTemplate and only colors the title, while GlobalConfig.getMode decides whether the
 * list title and divider show. All binding runs inside the block passed to TaskRunner.post, which
 * also wires the row click to mClickListener and reports exposure to reportListener.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallerel.imgo.global.GlobalConfig
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.TemplateBindable
import com.rallerel.oversea.play.velvivex.module.report.ExposureListener
import com.rallerel.oversea.play.velvivex.module.widget.colorWithAlpha
import com.cyvenor.widget.BaseRecyclerAdapter
import listeners.EpisodeClickListener
import res.AppResourceIds
import helpers.TaskRunner
import helpers.isValidClick
import helpers.load
import appcontext.AppContextHolder
import utils.ColorUtils
import utils.DensityUtils

class VelviVexListAdapter(
    dataList: MutableList<PlayInfoData.Template.Module.EpisodeModule.EpisodeItem>,
    val layoutResId: Int,
    val listStyle: Int,
    var template: PlayInfoData.Template.TemplateStyle? = null,
    val mClickListener: EpisodeClickListener
) :
    BaseRecyclerAdapter<PlayInfoData.Template.Module.EpisodeModule.EpisodeItem>(
        dataList
    ),
    TemplateBindable {
    /**
     * Optional; when set, it is told about every bind, including rebinds of the same position and
     * binds whose data is null.
     */
    var reportListener: ExposureListener<PlayInfoData.Template.Module.EpisodeModule.EpisodeItem?>? =
        null

    /**
     * Only stores the template and redraws nothing, so rows already bound keep their old title
     * color until they are rebound.
     */
    override fun bindTemplate(template: PlayInfoData.Template.TemplateStyle?) {
        this.template = template
    }

    override fun setUI(
        holder: ItemViewHolder?,
        itemPosition: Int,
        data: PlayInfoData.Template.Module.EpisodeModule.EpisodeItem?,
        payLoads: List<Any>
    ) {
        TaskRunner.post {
            // A null holder leaves the row untouched and also skips the exposure report.
            holder ?: return@post
            // Only the first row gets a 15dp left margin; the others are reset to 0 because
            // holders are recycled. The cast throws if the container's layout params are not
            // MarginLayoutParams.
            val mLayoutParams = holder.getView<View>(AppResourceIds.ViewIds.nb_content_container).layoutParams
            (mLayoutParams as ViewGroup.MarginLayoutParams).leftMargin = if (itemPosition == 0) DensityUtils.dpToPx(AppContextHolder.context, 15F) else 0

            val titleTv = holder.getView<TextView>(AppResourceIds.ViewIds.nb_title_tv)
            titleTv.text = data?.title

            // A valid theme color goes through colorWithAlpha with factor 0.6 and the resource
            // color as its fallback; a missing template or invalid color uses that resource
            // directly.
            if (ColorUtils.isValidColor(template?.themeColor)) {
                titleTv.setTextColor(
                    template?.themeColor.colorWithAlpha(0.6f, ContextCompat.getColor(AppContextHolder.context,  AppResourceIds.ColorIds.mgtv_theme_color_ffffff_60))
                )
            } else {
                titleTv.setTextColor(ContextCompat.getColor(AppContextHolder.context,  AppResourceIds.ColorIds.mgtv_theme_color_ffffff_60))
            }
            // only modes 0 and 1 show the list title and its divider
            when(GlobalConfig.getMode()) {
                0, 1 -> {
                    holder.setText(AppResourceIds.ViewIds.tv_bd_title, AppContextHolder.context.getString(AppResourceIds.StringIds.nb_play_list_title))
                    holder.setVisibility(AppResourceIds.ViewIds.line, View.VISIBLE)
                }
                else -> {
                    // Other modes explicitly clear the title and hide the line rather than leaving
                    // whatever a previous bind set.
                    holder.setText(AppResourceIds.ViewIds.tv_bd_title, "")
                    holder.setVisibility(AppResourceIds.ViewIds.line, View.GONE)
                }
            }
            holder.setText(AppResourceIds.ViewIds.nb_vod_order_num_tv, data?.orderNum)
            val flagTv = holder.getView<NBPlayerVideoCornerView>(AppResourceIds.ViewIds.nb_flag_tv)
            val cornerMark = data?.cornerMark
            // With no data or no corner mark the flag is hidden, and in style 2 the top cover is
            // hidden too; in other styles the top cover is never touched.
            if (data == null || cornerMark == null) {
                if (listStyle == 2) {
                    holder.setVisibility(AppResourceIds.ViewIds.nb_top_cover, View.GONE)
                }
                flagTv.visibility = View.GONE
            }
            else {
                // An empty corner text hides the flag, and setData is called only when the flag is
                // shown.
                flagTv.visibility = if (TextUtils.isEmpty(cornerMark.text)) View.GONE else View.VISIBLE
                if (flagTv.visibility == View.VISIBLE) {
                    flagTv.setData(cornerMark)
                }
                if (listStyle == 2) {
                    // In style 2 the top cover is visible only when flagTv.isValidClick() is true.
                    if (flagTv.isValidClick()) {
                        holder.setVisibility(AppResourceIds.ViewIds.nb_top_cover, View.VISIBLE)
                    } else {
                        holder.setVisibility(AppResourceIds.ViewIds.nb_top_cover, View.GONE)
                    }
                }
            }

            val imageView = holder.getView<ImageView>(AppResourceIds.ViewIds.nb_poster_iv)
            // Style 2 loads coverUrl, and any other style, for example listStyle 1, loads
            // posterUrl; a null item passes null to load.
            val imgUrl = if (listStyle == 2)  data?.coverUrl else  data?.posterUrl
            imageView.load(imgUrl)
            // A new listener replaces the old one on every bind, and clicks on a row bound with
            // null data do nothing.
            holder.itemView.setOnClickListener {
                data?.run {
                    mClickListener.onItemClick(data)
                }
            }

            reportListener?.onExposure(data, itemPosition)
        }
    }

    override fun obtainLayoutResourceID(position: Int): Int {
        return layoutResId
    }
}
