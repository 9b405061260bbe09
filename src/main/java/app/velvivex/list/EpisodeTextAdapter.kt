/*
 * Binds MediaItem entries into text-only episode rows with a rounded background, a styled title,
 * the playing icon and a corner label. The local and click wiring match the image-and-text rows.
 * setUI picks one of two styles from the item's locked flag. buildTitle supplies the padded
 * tag-plus-title text for the unlocked style only. Each view property that one branch touches is
 * also set in the other, so the outcome depends only on the current item.
 */
package app.velvivex.list

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.extensions.runSafely
import extensions.setOnThrottleClickListener
import app.playinfo.listener.CardClickListener
import app.res.ResourceIds
import app.util7.ScreenUtil
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.MediaItem
import com.rallerel.oversea.play.velvivex.module.utils.DownloadCache
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackground
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.CommonAdapter

class EpisodeTextAdapter(
    data: MutableList<MediaItem>,
    layoutInflater: LayoutInflater,
    callback: CardClickListener
) : CommonAdapter<MediaItem>(data, layoutInflater) {

    /**
     * Read by the click closure at tap time, so assigning a new listener also affects rows already
     * bound.
     */
    var listener: CardClickListener = callback

    override fun obtainLayoutResourceID(viewType: Int): Int {
        return ResourceIds.LayoutIds.nb_episode_text_float_item_layout
    }

    @SuppressLint("SetTextI18n")
    override fun setUI(holder: ViewHelper, position: Int, data: MediaItem, payLoads: List<Any>) {
        runSafely {
            val episodeRL = holder.findView<RelativeLayout>(ResourceIds.ViewIds.episode_rl)
            val title = holder.findView<TextView>(ResourceIds.ViewIds.title)

            // 6dp is converted to pixels once and reused by both background branches, so locked
            // and unlocked rows share one corner radius.
            val cornerRadius = ScreenUtil.toPixelsFromDp(AppContext.context, 6F)

            // Locked rows get the highlight background tint, the highlight title color and bold
            // text. The else branch sets the typeface back to normal because a TextView keeps its
            // previous typeface until it is set again.
            if (data.locked) {

                episodeRL.setRoundedBackground(
                    ContextCompat.getColor(
                        AppContext.context, ResourceIds.ColorIds.nb_theme_color_FF4500_6
                    ), cornerRadius
                )

                title.setTextColor(
                    ContextCompat.getColor(
                        AppContext.context, ResourceIds.ColorIds.color_FF4500
                    )
                )
                title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                // Locked titles skip buildTitle and get nine leading spaces with no tag.
                title.text = "         ${data.detailTitle?.title.orEmpty()}"
            } else {
                episodeRL.setRoundedBackground(
                    ContextCompat.getColor(
                        AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_3
                    ), cornerRadius
                )
                title.setTextColor(
                    ContextCompat.getColor(
                        AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_90
                    )
                )
                title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                title.text = buildTitle(data)
            }

            val playingIcon = holder.findView<SkinnableLottieImageView>(ResourceIds.ViewIds.playing_icon)
            if (data.locked) {
                playingIcon.visibility = View.VISIBLE
                playingIcon.playAnimation()
            } else {
                playingIcon.visibility = View.GONE
                playingIcon.cancelAnimation()
            }

            val vipCorner = holder.findView<NBPlayerVideoCornerView>(ResourceIds.ViewIds.vip_corner)
            val cornerLabelStyle = data.cornerLabelStyle
            // Visibility is set first and then read back to decide whether setData runs, so a
            // style with an empty font stays hidden without receiving data.
            if (cornerLabelStyle != null) {
                val textEmpty = TextUtils.isEmpty(cornerLabelStyle.font)
                vipCorner.visibility = if (textEmpty) View.GONE else View.VISIBLE
                if (vipCorner.visibility == View.VISIBLE) {
                    vipCorner.setData(cornerLabelStyle)
                }
            } else {
                vipCorner.visibility = View.GONE
            }

            holder.setTextColorRes(
                ResourceIds.ViewIds.local,
                if (DownloadCache.containsVideoId(data.videoId)) View.VISIBLE else View.GONE
            )
            // Taps on a locked row are dropped; all other taps pass the captured item to listener.
            holder.view.setOnThrottleClickListener {
                // 正在播放的条目不响应点击
                if (!data.locked) {
                    listener.onCardClick(data)
                }
            }

        }
    }

    // 按标签长度补齐空格，使不同长度的标签对齐
    fun buildTitle(data: MediaItem): String {
        // Pads tag and title with spaces according to tag length. A null or empty prefix gives two
        // spaces followed by the title. Prefix "A" with title "Ep" gives "   A   Ep", and "AB"
        // gives "  AB  Ep". Any longer prefix, such as "ABC", gives " ABC Ep". A null detailTitle
        // yields just two spaces.
        val detailTitle = data.detailTitle
        if (TextUtils.isEmpty(detailTitle?.prefix)) {
            return "  " + detailTitle?.title.orEmpty()
        } else {
            // The when has no else, so prefix lengths other than 1 and 2 fall through to the
            // single-space return at the end.
            when (detailTitle?.prefix?.length) {
                1 -> return "   " + detailTitle?.prefix.toString() + "   " + detailTitle?.title.orEmpty()
                2 -> return "  " + detailTitle?.prefix.toString() + "  " + detailTitle?.title.orEmpty()
            }
        }
        return " " + detailTitle?.prefix.toString() + " " + detailTitle?.title.orEmpty()
    }
}
