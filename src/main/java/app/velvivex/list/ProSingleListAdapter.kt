/*
 * Binds MediaItem entries into single-column rows with a poster, title, uploader name, corner
 * label and a Lottie playing icon, colored from an optional Theme. For each color, setUI first
 * checks the theme string with ColorUtils2.isColorString and falls back to a fixed resource. This
 * applies to both the locked highlight and the unlocked default. layoutType selects which image
 * field feeds the poster. createCornerBackground builds a separate rounded drawable from a color
 * string.
 */
package app.velvivex.list

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.extensions.loadImageUrl
import app.playinfo.listener.CardClickListener
import app.res.ResourceIds
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import com.airbnb.lottie.LottieProperty
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.MediaItem
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Theme
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.CommonAdapter
import com.airbnb.lottie.model.KeyPath as LottieKeyPath
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

/**
 * layoutType, theme, beacon and listener are fixed at construction. theme, beacon and listener may
 * be null, and a null listener makes taps do nothing.
 */
class ProSingleListAdapter(
    dataList: List<MediaItem>,
    val layoutType: Int,
    val theme: Theme? = null,
    val beacon: BeaconSender<PlayerMessages>?,
    val listener: CardClickListener?
) : CommonAdapter<MediaItem>(dataList) {

    override fun obtainLayoutResourceID(viewType: Int): Int {
        return ResourceIds.LayoutIds.nb_vod_item_pro_single_list_layout
    }

    /**
     * A null holder skips all binding. A null data still binds: the title and uploader text become
     * null, the icon is hidden, the corner view is hidden and taps are ignored.
     */
    override fun setUI(holder: ViewHelper?, position: Int, data: MediaItem?, payLoads: List<Any>) {
        val item = data
        if (holder != null) {
            val playingIcon = holder.findView<SkinnableLottieImageView>(ResourceIds.ViewIds.nb_playing_iv)
            val titleView = holder.findView<TextView>(ResourceIds.ViewIds.nb_title_tv)
            val cornerView = holder.findView<NBPlayerVideoCornerView>(ResourceIds.ViewIds.nb_flag_tv)

            // 播放动画颜色优先使用主题高亮色
            playingIcon.addValueCallback(LottieKeyPath("**"), LottieProperty.COLOR_FILTER) {
                if (theme?.hlFontColor != null && ColorUtils2.isColorString(theme.hlFontColor)) {
                    PorterDuffColorFilter(
                        ColorUtils2.parseColorOrDefault(theme.hlFontColor, 0),
                        PorterDuff.Mode.SRC_ATOP
                    )
                } else {
                    PorterDuffColorFilter(
                        ContextCompat.getColor(
                            AppContext.context, ResourceIds.ColorIds.color_FF4500
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }

            if (item?.locked == true) {
                playingIcon.visibility = View.VISIBLE
                playingIcon.playAnimation()
                // Locked titles repeat the icon's hlFontColor test, so icon and title share the
                // theme color when it is valid. Without a valid theme color, the title falls back
                // to a different resource than the icon.
                if (theme?.hlFontColor != null && ColorUtils2.isColorString(theme.hlFontColor)) {
                    titleView.setTextColor(ColorUtils2.parseColorOrDefault(theme.hlFontColor, 0))
                } else {
                    titleView.setTextColor(
                        ContextCompat.getColor(
                            AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_90
                        )
                    )
                }
            } else {
                playingIcon.visibility = View.GONE
                playingIcon.cancelAnimation()
                //未播放：文字颜色变更为mgtv_theme_color_000000_90 九折；

                if (theme?.defFontColor != null && ColorUtils2.isColorString(theme.defFontColor)) {
                    titleView.setTextColor(
                        getColorWithAlpha(theme.defFontColor,
                            0.9f, ContextCompat.getColor(
                                AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_90
                            )
                        )
                    )
                } else {
                    titleView.setTextColor(
                        ContextCompat.getColor(
                            AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_90
                        )
                    )
                }
            }

            titleView.text = item?.title
            holder.setText(ResourceIds.ViewIds.nb_vod_time_tv, item?.uploader?.name)
            // The label is hidden for a null style or an empty font. setData still runs in every
            // case and may receive a null style.
            cornerView.visibility =
                if (item?.cornerLabelStyle == null || item.cornerLabelStyle?.font.isNullOrEmpty()) View.GONE else View.VISIBLE
            cornerView.setData(item?.cornerLabelStyle)
            val posterView = holder.findView<ImageView>(ResourceIds.ViewIds.nb_poster_iv)
            // layoutType 2 loads widgetImg; any other value loads horizontalImageUrl.
            posterView.loadImageUrl(
                if (layoutType == 2) item?.widgetImg else item?.horizontalImageUrl
            ) {
                this.withSize(0)
                    .withPreload(true)
                    .withMaxSize(ScreenUtil.toPixelsFromDp(AppContext.context, 6f))
            }
            // This click is not gated on locked, unlike the episode adapters, so a tap on a locked
            // row also calls onCardClick.
            holder.view.setOnClickListener {
                item?.let {
                    listener?.onCardClick(it)
                }
            }
        }
    }

    /**
     * 单列列表标签背景样式
     */
    fun createCornerBackground(startColor: String?): GradientDrawable {
        // A null startColor is replaced with a fixed hex string before parsing, with 0 passed as
        // parseColorOrDefault's default.
        val corner = ColorUtils2.parseColorOrDefault(startColor ?: "#F6C371", 0)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(corner)
        val radius = ScreenUtil.toPixelsFromDp(AppContext.context, 6f).toFloat()
        // cornerRadii takes an x and a y radius for each of the four corners. Eight equal 6dp
        // values therefore round all corners uniformly.
        gradientDrawable.cornerRadii = floatArrayOf(
            radius, radius,
            radius, radius,
            radius, radius,
            radius, radius
        )
        return gradientDrawable
    }
}
