/*
 * Binds media cards into a single layout supplied by the caller. Each card colors its title by
 * play state, tints and runs a Lottie playing indicator, shows an optional corner label, and loads
 * its poster and skin images. Theme colors come from template, with fixed resources used when a
 * color is null or not a valid color string. A tap on a card goes through a debounced handler to
 * callback, while clickListener is notified on every bind with the item and its position.
 */
package playinfo.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.extensions.loadImageUrl
import app.extensions.runSafely
import extensions.clickWithDebounce
import app.playinfo.listener.CardClickListener
import app.res.ResourceIds
import app.util7.ColorUtils2
import com.airbnb.lottie.LottieProperty
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.CommonAdapter
import com.airbnb.lottie.model.KeyPath

/**
 * template is mutable, but assigning it does not rebind anything by itself; rows pick up the new
 * value when they are next bound.
 */
class SkinContentAdapter(
    dataList: MutableList<PlayInfoData.Template.Module.Medias.MediaItem>,
    val layoutResId: Int,
    var template: PlayInfoData.Template.Theme? = null, // 主题 皮肤之类的 数据
    var callback: CardClickListener,
) : CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(dataList) {
    var clickListener: ResultCallback<PlayInfoData.Template.Module.Medias.MediaItem>? = null

    override fun setUI(
        holder: ViewHelper,
        position: Int,
        data: PlayInfoData.Template.Module.Medias.MediaItem,
        payLoads: MutableList<Any>
    ) {
        runSafely {

            val titleView = holder.findView<View>(ResourceIds.ViewIds.nb_title_tv) as TextView
            titleView.text = data.title
            // A playing item uses hlFontColor at full strength, or color_FF4500 when that value is
            // missing or invalid. Other items use defFontColor at 0.9 alpha, falling back to the
            // 90% resource.
            if (data.isPlaying) {
                if (ColorUtils2.isColorString(template?.hlFontColor)) titleView.setTextColor(
                    ColorUtils2.parseColorOrDefault(template?.hlFontColor, 0)
                )
                else titleView.setTextColor(
                    ContextCompat.getColor(
                        AppContext.context,
                        ResourceIds.ColorIds.color_FF4500
                    )
                )
            } else {
                if (ColorUtils2.isColorString(template?.defFontColor)) titleView.setTextColor(
                    getColorWithAlpha(
                        template?.defFontColor,
                        0.9f,
                        ContextCompat.getColor(
                            AppContext.context,
                            ResourceIds.ColorIds.mgtv_theme_color_000000_90
                        )
                    )
                )
                else titleView.setTextColor(
                    ContextCompat.getColor(
                        AppContext.context,
                        ResourceIds.ColorIds.mgtv_theme_color_000000_90
                    )
                )
            }

            val playingView = holder.findView<View>(ResourceIds.ViewIds.playing_icon) as SkinnableLottieImageView
            // KeyPath("**") matches every layer, so SRC_ATOP tints the whole animation. The lambda
            // reads template when Lottie asks for the value, so it uses whatever theme is current
            // at that moment.
            playingView.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER
            ) {
                template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }?.let {
                    PorterDuffColorFilter(
                        ColorUtils2.parseColorOrDefault(it, 0),
                        PorterDuff.Mode.SRC_ATOP
                    )
                } ?: PorterDuffColorFilter(
                    ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FF4500),
                    PorterDuff.Mode.SRC_ATOP
                )
            }

            // Views are recycled, so the animation must be cancelled on rows that are not playing;
            // otherwise a holder that showed the playing item would keep animating for a different
            // item.
            if (data.isPlaying) {
                playingView.visibility = View.VISIBLE
                playingView.playAnimation()
            } else {
                playingView.visibility = View.GONE
                playingView.cancelAnimation()
            }

            // The label is hidden when the style is null or its font is null or empty; otherwise
            // the style is handed to the corner view.
            val notVipCornerViews = holder.findView<View>(ResourceIds.ViewIds.vip_corner) as NBPlayerVideoCornerView
            if (data.cornerLabelStyle == null
                || data.cornerLabelStyle?.font.isNullOrEmpty()
            ) notVipCornerViews.visibility = View.GONE
            else {
                notVipCornerViews.visibility = View.VISIBLE
                notVipCornerViews.setData(data.cornerLabelStyle)
            }

            // 时长
            holder.setText(ResourceIds.ViewIds.nb_vod_time_tv, data.rbTitle)
            (holder.findView<View>(ResourceIds.ViewIds.nb_poster_iv) as ImageView).loadImageUrl(data.horizontalImageUrl)
            (holder.findView<View>(ResourceIds.ViewIds.nb_skin_iv) as ImageView).loadImageUrl(data.widgetImg)
            // The handler captures this bind's data, so after recycling, a tap reports the item
            // the row currently shows.
            holder.view.clickWithDebounce {
                callback.onCardClick(data)
            }
            // Fires on each bind, not on a tap, with the item and its adapter position.
            clickListener?.onResult(data, position)
            Unit
        }
    }

    /**
     * Every position uses the constructor's layoutResId, so all cards share one layout.
     */
    override fun obtainLayoutResourceID(position: Int): Int {
        return layoutResId
    }
}
