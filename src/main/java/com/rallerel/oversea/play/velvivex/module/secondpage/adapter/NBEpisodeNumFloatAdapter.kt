/*
 * Binds episode cells from media items, choosing a layout for each cell and styling it from the
 * item's data. getItemViewType picks one of three layouts, and setUI fills in whichever one was
 * inflated. setUI swaps between an animated playing icon and the title, styles a corner badge from
 * the item's label and sets a downloaded mark from DownloadCache. Taps go to the
 * CardClickListener. Each method carries @RunCatching.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage.adapter

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.utils.DownloadCache
import com.rallerel.oversea.play.velvivex.module.widget.createColorStringCornerDrawable
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackground
import com.rallerel.oversea.play.velvivex.module.widget.setTopRoundedBackground
import com.cyvenor.aop.RunCatching
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.CommonAdapter
import app.core.AppContext
import extensions.loadTypeface
import extensions.setClickListener
import app.playinfo.listener.CardClickListener
import app.res.ResourceIds
import app.util7.ColorUtils2
import utils.DensityUtils
import app.util7.ParseUtils

/**
 * 选集Adapter
 */
class NBEpisodeNumFloatAdapter(
        list: List<PlayInfoData.Template.Module.Medias.MediaItem>,
        layoutInflater: LayoutInflater,
        var callback: CardClickListener
) : CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(list, layoutInflater) {

    /**
     * Returns its argument unchanged; the per-item layout comes from getItemViewType, whose
     * results are layout resource IDs.
     */
    @RunCatching
    override fun obtainLayoutResourceID(position: Int): Int {
        return position
    }

    @RunCatching
    override fun getItemViewType(position: Int): Int {
        // A negative position falls back to the normal layout instead of indexing the list.
        if (position < 0) {
            return ResourceIds.LayoutIds.nb_episode_number_float_item_normal
        }
        var data: PlayInfoData.Template.Module.Medias.MediaItem? = data[position]
        // The checks run in order, so play type 0 or 13 takes the wrap layout even when its title
        // would count as long.
        return when {
            data == null -> {
                ResourceIds.LayoutIds.nb_episode_number_float_item_normal
            }
            //播放类型为0或13时使用换行布局
            data.type == 0
                    || data.type == 13 -> {
                ResourceIds.LayoutIds.nb_episode_number_float_item_wrap
            }
            // A null title is measured as an empty string, which cannot exceed the limit, so it
            // gets the normal layout.
            isLongTitle(data.title ?: "") -> {
                ResourceIds.LayoutIds.nb_episode_number_float_item_long
            }
            else -> {
                ResourceIds.LayoutIds.nb_episode_number_float_item_normal
            }
        }
    }

    @RunCatching
    private fun isLongTitle(title: String) : Boolean{
        // The title is measured at 15dp plus 10dp of slack against a 50dp cell. At density 2 that
        // is 30px text, 20px slack and a 100px limit, so a title measuring 85px gives 105px and
        // counts as long.
        val p = Paint()
        p.textSize = DensityUtils.toPixelsFromDp(AppContext.getContext(), 15f).toFloat()
        val titleWidth = DensityUtils.toPixelsFromDp(AppContext.getContext(), 50f)
        val textWidth = p.measureText(title) + DensityUtils.toPixelsFromDp(AppContext.getContext(), 10f)

        if (textWidth > titleWidth) {
            return true
        }

        return false
    }

    @RunCatching
    private fun isNumber(text: String): Boolean {
        // Decides both the font and the text size used in setUI.
        return ParseUtils.isDigits(text)
    }

    @RunCatching
    override fun setUI(holder: ViewHelper, position: Int, data: PlayInfoData.Template.Module.Medias.MediaItem, payLoads: MutableList<Any>) {
        val episodeNumTitle: TextView = holder.findView<View>(ResourceIds.ViewIds.episode_num_title) as TextView
        val episodeRl = holder.findView<View>(ResourceIds.ViewIds.episode_rl) as RelativeLayout
        val playingIcon = holder.findView<View>(ResourceIds.ViewIds.playing_icon) as SkinnableLottieImageView
        val isPlaying =  data!!.isPlaying
        // The playing item hides its title behind the Lottie icon and gets the theme-colored 6dp
        // rounded background; other items show the title on a dim one.
        if (isPlaying) {
            playingIcon.setVisibility(View.VISIBLE)
            playingIcon.playAnimation()
            episodeNumTitle.visibility = View.GONE
            //选集圆角背景
            episodeRl!!.setRoundedBackground(
                ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.nb_theme_color_FF4500_6),
                DensityUtils.toPixelsFromDp(AppContext.getContext(), 6f)
            )
        } else {
            playingIcon.visibility = View.GONE
            // Stops any animation left from when this view last showed the playing item.
            playingIcon.cancelAnimation()
            episodeNumTitle.visibility = View.VISIBLE
            //选集圆角背景
            episodeRl!!.setRoundedBackground(
                ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_10),
                DensityUtils.toPixelsFromDp(AppContext.getContext(), 6f)
            )
        }

        episodeNumTitle.text = data!!.title
        // Titles that pass isNumber use the condensed font at 18dip, and other titles use bold at
        // 15dip. isLongTitle always measures at 15dp, whatever the size chosen here.
        episodeNumTitle.typeface = if (isNumber(data!!.title ?: "")) loadTypeface(episodeNumTitle, "font/ptdincondensedcyrillic.ttf") else Typeface.defaultFromStyle(Typeface.BOLD)
        episodeNumTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isNumber(data!!.title ?: "")) (18F) else (15f))

        // 标题上的角标
        var cornerView = holder.findView<View>(ResourceIds.ViewIds.vip_corner) as TextView
        // The badge shows only when the corner label has non-empty text. It stays hidden when the
        // item has no corner label.
        cornerView.apply {
            var cornerLabel = data.cornerLabelStyle
            if (cornerLabel != null) {
                cornerLabel.let { label ->
                    val isShowCorner = !TextUtils.isEmpty(label.font)
                    // The text and colors below are applied even when the badge is hidden because
                    // the label text is empty.
                    visibility = if (isShowCorner) View.VISIBLE else View.GONE
                    text = label.font
                    var colorText: String? = label.fontColor
                    // A null or empty font color falls back to white; the background color below
                    // uses the same fallback.
                    colorText = if (!TextUtils.isEmpty(colorText)) colorText else "#FFFFFF"
                    setTextColor(ColorUtils2.parseColorOrDefault(colorText, 0))
                    var bgColorString: String? = label.color
                    bgColorString = if (!TextUtils.isEmpty(bgColorString)) bgColorString else "#FFFFFF"
                    background = createColorStringCornerDrawable(bgColorString!!)
                }
            } else {
                visibility = View.GONE
            }
        }
        holder.setTextColorRes(ResourceIds.ViewIds.local, if (DownloadCache.containsVideoId(data!!.videoId)) 0 else View.GONE)
        // The downloaded mark gets a rounded background on its top corners only.
        val localView = holder.findView<View>(ResourceIds.ViewIds.local)
        //已下载标识
        localView!!.setTopRoundedBackground(
            ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_03),
            )

        var itemView = holder.view
        setClickListener(itemView) {
            // isPlaying is read when the tap happens, and taps on the playing item are ignored, so
            // the listener only hears about a switch to another episode.
            if (!data.isPlaying) {
                callback.onCardClick(data)
            }
        }
    }
}
