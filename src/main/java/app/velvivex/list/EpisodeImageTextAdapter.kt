/*
 * Binds MediaItem entries into list rows that show a cover image, uploader name, title, optional
 * subtitle and a corner label. CommonAdapter asks obtainLayoutResourceID for the row layout and
 * calls setUI for each position. setUI reads only the item and DownloadCache, so every rebind
 * redraws the row from those two sources. The item's locked flag drives three things at once: the
 * animated playing icon, the title color and whether a tap reaches listener.
 */
package app.velvivex.list

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.extensions.loadImageUrl
import app.extensions.runSafely
import extensions.setOnThrottleClickListener
import app.playinfo.listener.CardClickListener
import app.res.ResourceIds
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.MediaItem
import com.rallerel.oversea.play.velvivex.module.utils.DownloadCache
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.CommonAdapter

class EpisodeImageTextAdapter(
    list: MutableList<MediaItem>,
    layoutInflater: LayoutInflater,
    callback: CardClickListener
) : CommonAdapter<MediaItem>(list, layoutInflater) {

    /**
     * Public and mutable. The click closure set in setUI reads this property when tapped, so
     * assigning a new listener also redirects rows already bound.
     */
    var listener: CardClickListener = callback

    override fun obtainLayoutResourceID(viewType: Int): Int {
        return ResourceIds.LayoutIds.nb_episode_image_text_float_item_layout
    }

    override fun setUI(holder: ViewHelper, position: Int, data: MediaItem, payLoads: List<Any>) {
        runSafely {
            holder.findView<ImageView>(ResourceIds.ViewIds.cover_iv).loadImageUrl(data.horizontalImageUrl)
            val playingIcon = holder.findView<SkinnableLottieImageView>(ResourceIds.ViewIds.playing_icon)
            // Both branches set visibility and the animation state, so the icon depends only on
            // the current item's locked flag.
            if (data.locked) {
                playingIcon.visibility = View.VISIBLE
                playingIcon.playAnimation()
            } else {
                playingIcon.visibility = View.GONE
                playingIcon.cancelAnimation()
            }

            holder.setText(
                ResourceIds.ViewIds.right_bottom_title, data.uploader?.name
            )

            var video_title = data.title
            // When the video id is in DownloadCache, a run of spaces is placed in front of the
            // title. The same check decides the local value further down.
            if (DownloadCache.containsVideoId(data.videoId)) {
                video_title = "          $video_title"
            }

            val titleTextView =  holder.findView<TextView>(ResourceIds.ViewIds.image_text_title)
            titleTextView.text = video_title

            if (data.locked) {
                titleTextView.setTextColor(
                    ContextCompat.getColor(
                        AppContext.context, ResourceIds.ColorIds.color_FF4500
                    )
                )
            } else {
                titleTextView.setTextColor(
                    ContextCompat.getColor(
                        AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_90
                    )
                )
            }
            val sub_title = holder.findView<TextView>(ResourceIds.ViewIds.sub_title)
            // TextUtils.isEmpty treats null and an empty string alike, so a missing subtitle hides
            // the view instead of showing blank text.
            if (TextUtils.isEmpty(data.subTitle)) {
                sub_title.visibility = View.GONE
            } else {
                sub_title.visibility = View.VISIBLE
                sub_title.text = data.subTitle
            }
            val vip_corner =
                holder.findView<NBPlayerVideoCornerView>(ResourceIds.ViewIds.vip_corner)
            // The label is shown only when a style exists and its font is non-empty. Otherwise the
            // view is hidden and setData is not called.
            if (data.cornerLabelStyle != null &&
                !TextUtils.isEmpty(data.cornerLabelStyle?.font)
            ) {
                vip_corner.visibility = View.VISIBLE
                vip_corner.setData(data.cornerLabelStyle)
            } else {
                vip_corner.visibility = View.GONE
            }


            holder.setTextColorRes(
                ResourceIds.ViewIds.local,
                if (DownloadCache.containsVideoId(data.videoId)) View.VISIBLE else View.GONE
            )
            // The closure captures this data object and checks locked at tap time, so taps on a
            // locked row never reach listener.
            holder.view.setOnThrottleClickListener {
                // 正在播放的条目不响应点击
                if (!data.locked) {
                    listener.onCardClick(data)
                }
            }
        }
    }
}
