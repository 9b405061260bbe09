package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBWaterFallRecTemplate.WaterFallCallback
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.AudioModule.AudioItem
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.TemplateStyle
import com.rallerel.oversea.play.velvivex.module.report.ExposureListener
import com.rallerel.oversea.play.velvivex.module.widget.themedColor
import com.rallerel.oversea.play.velvivex.module.widget.themedDrawable
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.widget.BaseRecyclerAdapter
import jd.AppResourceIds
import m5.bind
import m5.TaskRunner
import n2.AppContextHolder
import p3.ColorUtils
import p3.DensityUtils

/**
 * A null template gives default colours and icons throughout.
 */
class NBAudioAdapter(list: MutableList<AudioItem>,
                     private var template: TemplateStyle?,
                     private val waterFallTemplate: WaterFallCallback?) : BaseRecyclerAdapter<AudioItem>(list) {
    /**
     * When this is null, exposure is not reported.
     */
    var reportListener: ExposureListener<AudioItem>? = null
    private fun renderAudioItem(item: AudioItem?, holder: ItemViewHolder) {
        // The name alpha of 0.8 and the description alpha of 0.4 pair with the default colour
        // resources, which apply when there is no valid theme colour.
        setTextColor(holder.getView<TextView>(AppResourceIds.ViewIds.audio_name), 0.8f, AppResourceIds.ColorIds.mgtv_theme_color_000000_80)
        setTextColor(holder.getView<TextView>(AppResourceIds.ViewIds.audio_desc), 0.4f, AppResourceIds.ColorIds.mgtv_theme_color_000000_40)
        holder.getView<ImageView>(AppResourceIds.ViewIds.im_audio_play)?.setImageDrawable(themedDrawable(template?.themeIcon(), AppResourceIds.DrawableIds.icon_vod_audio_play))
        holder.getView<View>(AppResourceIds.ViewIds.v_bg)?.setBackgroundDrawable(themedDrawable(template?.themeIcon(), AppResourceIds.DrawableIds.icon_vod_audio_item_bg))
        ImageLoader.display(holder.getView<ImageView>(AppResourceIds.ViewIds.im_audio), item?.imageUrl(), 0)
        holder.setText(AppResourceIds.ViewIds.audio_name, item?.title())
        holder.setText(AppResourceIds.ViewIds.audio_desc, item?.desc())
        if (ColorUtils.isValid(template?.themeColor())) {
            // The line fades from alpha 0 at both ends to alpha 0.1 of the theme colour in the
            // middle.
            val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, IntArray(3).apply {
                this[0] = template?.themeColor().themedColor(0f, ContextCompat.getColor(AppContextHolder.getContext(), AppResourceIds.ColorIds.mgtv_theme_color_000000_00))
                this[1] = template?.themeColor().themedColor(0.1f, ContextCompat.getColor(AppContextHolder.getContext(), AppResourceIds.ColorIds.mgtv_theme_color_000000_10))
                this[2] = template?.themeColor().themedColor(0f, ContextCompat.getColor(AppContextHolder.getContext(), AppResourceIds.ColorIds.mgtv_theme_color_000000_00))
            })
            holder.getView<View>(AppResourceIds.ViewIds.line)?.setBackgroundDrawable(drawable)
        }else{
            holder.getView<View>(AppResourceIds.ViewIds.line)?.setBackgroundResource(AppResourceIds.DrawableIds.bg_nb_audio_item_line)
        }
    }

    private fun renderAudioBook(item: AudioItem?, holder: ItemViewHolder) {
        setTextColor(holder.getView<TextView>(AppResourceIds.ViewIds.audio_book_name), 0.8f, AppResourceIds.ColorIds.mgtv_theme_color_000000_80)
        setTextColor(holder.getView<TextView>(AppResourceIds.ViewIds.audio_book_desc), 0.4f, AppResourceIds.ColorIds.mgtv_theme_color_000000_40)
        holder.getView<ImageView>(AppResourceIds.ViewIds.im_audio_book_play)?.setImageDrawable(themedDrawable(template?.themeIcon(), AppResourceIds.DrawableIds.icon_vod_audio_play))
        holder.getView<View>(AppResourceIds.ViewIds.v_book_bg)?.setBackgroundDrawable(themedDrawable(template?.themeIcon(), AppResourceIds.DrawableIds.icon_vod_audio_item_bg))
        holder.setText(AppResourceIds.ViewIds.audio_book_name, item?.title())
        holder.setText(AppResourceIds.ViewIds.audio_book_desc, item?.desc())
        holder.getView<ImageView>(AppResourceIds.ViewIds.im_audio_book).bind(item?.imageUrl()){
            placeholder(0)
            circle(true)
            radius(DensityUtils.dp2px(AppContextHolder.getContext(), 8f))
        }
        if (ColorUtils.isValid(template?.themeColor())) {
            val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, IntArray(3).apply {
                this[0] = template?.themeColor().themedColor(0f, ContextCompat.getColor(AppContextHolder.getContext(), AppResourceIds.ColorIds.mgtv_theme_color_000000_00))
                this[1] = template?.themeColor().themedColor(0.1f, ContextCompat.getColor(AppContextHolder.getContext(), AppResourceIds.ColorIds.mgtv_theme_color_000000_10))
                this[2] = template?.themeColor().themedColor(0f, ContextCompat.getColor(AppContextHolder.getContext(), AppResourceIds.ColorIds.mgtv_theme_color_000000_00))
            })
            holder.getView<View>(AppResourceIds.ViewIds.line)?.setBackgroundDrawable(drawable)
        }else{
            holder.getView<View>(AppResourceIds.ViewIds.line)?.setBackgroundResource(AppResourceIds.DrawableIds.bg_nb_audio_item_line)
        }
        // The resize is posted to the item view, so it runs after this bind instead of during it.
        holder.itemView.post {
            TaskRunner.execute {
                adjustItemWidth(holder)
            }
        }
        // The l_line view shows only when the list holds exactly one item.
        holder.getView<View>(AppResourceIds.ViewIds.l_line)?.visibility = if(getDataList().size > 1) View.GONE else View.VISIBLE
    }

    fun adjustItemWidth(holder: ItemViewHolder) {
        val contentWidth = waterFallTemplate?.getContentWidth() ?: 0
        // A missing callback or a width of 0 falls back to the screen width.
        val screenW = if (contentWidth == 0) {
            DensityUtils.getScreenWidth(AppContextHolder.getContext())
        } else {
            contentWidth
        }
        val layoutParams =
            holder.itemView.layoutParams
        // With more than one item, each item is 38dp narrower than the content width. With a
        // single item it takes the full width. For example, with 1080px content at density 3, 38dp
        // is 114px, so the width is 966px.
        layoutParams.width = screenW - DensityUtils.dp2px(AppContextHolder.getContext(), if(getDataList().size > 1) 38f else 0f)
        holder.itemView.layoutParams = layoutParams
    }

    private fun setTextColor(textView: TextView?, alpha: Float, defColor: Int) {
        TaskRunner.execute {
            if (textView != null) {
                // The text uses the theme colour only when it is non-null and valid. Otherwise it
                // uses defColor.
                if (template?.themeColor() != null&& ColorUtils.isValid(template?.themeColor())) {
                    textView.setTextColor(template?.themeColor().themedColor(alpha, ContextCompat.getColor(AppContextHolder.getContext(), defColor)))
                }else{
                    textView.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), defColor))
                }
            }
        }
    }

    override fun obtainLayoutResourceID(itemType: Int): Int {
        return if (itemType == 1) AppResourceIds.LayoutIds.nb_vod_item_audio_info else AppResourceIds.LayoutIds.nb_vod_item_audio_book_info
    }

    /**
     * payLoads is ignored, so a partial update still rebinds every view and reports exposure
     * again.
     */
    override fun setUI(holder: ItemViewHolder, itemPosition: Int, data: AudioItem?, payLoads: MutableList<Any>) {
        TaskRunner.execute {
            if (this.getItemViewType(itemPosition) == 1) {
                renderAudioItem(data, holder)
            } else {
                renderAudioBook(data, holder)
            }
            // Exposure is reported on every bind of the position, including rebinds. data may be
            // null.
            reportListener?.onExposure(data, itemPosition)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item's own type picks the view type. It must stay in step with
        // obtainLayoutResourceID: 1 means the audio item layout, and any other value means the
        // audio book layout.
        return dataList[position].type()
    }
}
