/*
 * Binds episode rows of a list adapter. Each MediaItem becomes a rounded text cell whose playing
 * animation, background, title, corner label and downloaded marker depend on whether the item is
 * selected and on the current Theme. setUI reads the template field, which onTemplate can replace
 * at any time. Each colour comes from the theme's highlight or default font colour when that
 * string passes ColorUtils2.isColorString, and otherwise from a fixed colour resource. Clicks go
 * to the CardClickListener, and the optional ResultCallback hears about every row once it has been
 * bound.
 */
package playinfo.adapter

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.extensions.runSafely
import extensions.setThrottledClickListener
import app.playinfo.listener.CardClickListener
import app.res.ResourceIds
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import com.airbnb.lottie.LottieProperty
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.MediaItem
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Theme
import com.rallerel.oversea.play.velvivex.module.playinfo.render.TemplateCallback
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.utils.DownloadCache
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackgroundAsync
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackground as setRoundedBackgroundWidget
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.CommonAdapter
import com.airbnb.lottie.model.KeyPath as LottieKeyPath

/**
 * Adapter over a mutable MediaItem list; the Theme passed in is only the starting value of the
 * template field.
 */
class EpisodeTextAdapter(
    data: MutableList<MediaItem>,
    inflater: LayoutInflater,
    template: Theme? = null,
    callback: CardClickListener
) : CommonAdapter<MediaItem>(data, inflater), TemplateCallback {

    /**
     * Read on every bind and inside the Lottie colour callback, so a value set here or through
     * onTemplate affects rows bound after it.
     */
    var template: Theme? = template
    var callback: CardClickListener = callback
    /**
     * Optional; when set, it is told of each item and position after that row is styled.
     */
    var listener: ResultCallback<MediaItem>? = null

    /**
     * Only stores the theme and redraws nothing, so rows already on screen keep their old colours
     * until they are bound again.
     */
    override fun onTemplate(template: Theme?) {
        this.template = template
    }

    /**
     * Every position uses the same row layout.
     */
    override fun obtainLayoutResourceID(position: Int): Int = ResourceIds.layout.nb_episode_text_item_layout

    @SuppressLint("SetTextI18n")
    override fun setUI(holder: ViewHelper, position: Int, data: MediaItem, payLoads: MutableList<Any>) {
        runSafely {
            val playingIcon = holder.findView(ResourceIds.id.playing_icon) as SkinnableLottieImageView
            // The key path "**" applies the filter to every layer, and Lottie evaluates the lambda
            // later rather than now, so it reads template at that moment. A valid hlFontColor
            // tints the icon, and anything else falls back to the resource colour. A new callback
            // is added on each bind.
            playingIcon.addValueCallback(
                LottieKeyPath("**"),
                LottieProperty.COLOR_FILTER,
                { _ ->
                    // 自定义颜色
                    val hlFontColor = template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }
                    if (hlFontColor != null) {
                        PorterDuffColorFilter(
                            ColorUtils2.parseColorOrDefault(hlFontColor, 0),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    } else {
                        PorterDuffColorFilter(
                            ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.color_FF4500),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }
                })
            // Rows are recycled, so the unselected branch must hide the icon and stop its
            // animation; otherwise a view reused from a selected row would keep playing.
            if (data.selected) {
                playingIcon.visibility = View.VISIBLE
                playingIcon.playAnimation()
            } else {
                playingIcon.visibility = View.GONE
                playingIcon.cancelAnimation()
            }

            val episodeTextRl = holder.findView(ResourceIds.id.episode_text_rl) as RelativeLayout
            // Selected rows get the highlight colour at 0.08 alpha and unselected rows the default
            // colour at 0.08, both with a 6 dp radius. The elvis branch runs whenever the let
            // yields null, which includes a missing or rejected colour, and then uses the same
            // resource colour as the template == null branch.
            if (data.selected) {
                if (template != null) {
                    template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }?.let {
                        // The async helper takes the radius as a Float, while the widget fallback
                        // takes Int pixels.
                        episodeTextRl.setRoundedBackgroundAsync(
                            getColorWithAlpha(it, 0.08f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.nb_theme_color_FF4500_6)),
                            ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f).toFloat()
                        )
                    } ?: episodeTextRl.setRoundedBackgroundWidget(
                        ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.nb_theme_color_FF4500_6),
                        ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f)
                    )
                } else {
                    episodeTextRl.setRoundedBackgroundWidget(
                        ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.nb_theme_color_FF4500_6),
                        ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f)
                    )
                }
            } else {
                if (template != null) {
                    template?.defFontColor?.takeIf { ColorUtils2.isColorString(it) }?.let {
                        episodeTextRl.setRoundedBackgroundAsync(
                            getColorWithAlpha(it, 0.08f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.nb_theme_color_000000_3)),
                            ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f).toFloat()
                        )
                    } ?: episodeTextRl.setRoundedBackgroundWidget(
                        ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.nb_theme_color_000000_3),
                        ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f)
                    )
                } else {
                    episodeTextRl.setRoundedBackgroundWidget(
                        ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.nb_theme_color_000000_3),
                        ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f)
                    )
                }
            }

            val titleTv = holder.findView(ResourceIds.id.title) as TextView
            val detailTitle = data.detailTitle

            if (data.selected) {
                // Selected rows drop the prefix and lead with five spaces, so title "Pilot" shows
                // as "     Pilot"; a null detailTitle gives the five spaces alone.
                titleTv.text = "     " + detailTitle?.title.orEmpty()
                if (template != null) {
                    template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }?.let {
                        titleTv.setTextColor(
                            ColorUtils2.parseColorOrDefault(
                                it,
                                0
                            )
                        )
                    } ?: titleTv.setTextColor(
                        ContextCompat.getColor(
                            AppContext.getContext(),
                            ResourceIds.color.color_FF4500
                        )
                    )
                } else {
                    titleTv.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.color_FF4500))
                }
                // Typeface is set in both branches so a recycled view never keeps the other
                // state's weight.
                titleTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                // Unselected rows join prefix and title with two spaces, so prefix "1" and title
                // "Pilot" give "1  Pilot", and both null give just the two spaces.
                titleTv.text = detailTitle?.prefix.orEmpty() + "  " + detailTitle?.title.orEmpty()
                // Unselected text uses the default colour at 0.8 alpha. The resource colour is
                // passed to getColorWithAlpha and is also used directly when the theme has no
                // valid colour.
                val defFontColor = template?.defFontColor?.takeIf { ColorUtils2.isColorString(it) }
                if (defFontColor != null) {
                    titleTv.setTextColor(
                        getColorWithAlpha(
                            defFontColor,
                            0.8f,
                            ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.mgtv_theme_color_000000_80)
                        )
                    )
                } else {
                    titleTv.setTextColor(
                        ContextCompat.getColor(
                            AppContext.getContext(),
                            ResourceIds.color.mgtv_theme_color_000000_80
                        )
                    )
                }
                titleTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            val vipCorner = holder.findView(ResourceIds.id.vip_corner) as NBPlayerVideoCornerView
            // The corner label shows only when cornerLabelStyle exists and its font is non-empty;
            // a null style or an empty font hides it.
            data.cornerLabelStyle?.let {
                if (!TextUtils.isEmpty(data.cornerLabelStyle?.font)) {
                    vipCorner.visibility = View.VISIBLE
                    vipCorner.setData(data.cornerLabelStyle)
                } else {
                    vipCorner.visibility = View.GONE
                }
            } ?: run { vipCorner.visibility = View.GONE }

            // Downloaded state is looked up in DownloadCache on every bind, so the marker follows
            // the cache at bind time rather than the item's own fields.
            val isDownloaded = DownloadCache.containsVideoId(data.videoId)
            val local = holder.findView(ResourceIds.id.local) as TextView
            local.visibility = if (isDownloaded) View.VISIBLE else View.GONE

            // With a valid default colour, the marker gets that colour at 0.08 alpha as its
            // background and at 0.4 alpha as its text, with a Float radius. Otherwise it gets
            // resource colours through setRoundedBackground with an Int radius.
            if (template != null) {
                template?.defFontColor?.takeIf { ColorUtils2.isColorString(it) }?.let {
                    setRoundedBackgroundLater(
                        local,
                        getColorWithAlpha(it, 0.08f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.mgtv_theme_color_000000_3)),
                        ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f).toFloat()
                    )
                    local.setTextColor(
                        getColorWithAlpha(it, 0.4f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.mgtv_theme_color_000000_3))
                    )
                } ?: run {
                    setRoundedBackground(
                        local,
                        ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.mgtv_theme_color_000000_3),
                        ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f)
                    )
                    local.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.mgtv_theme_color_000000_80))
                }
            } else {
                setRoundedBackground(
                    local,
                    ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.mgtv_theme_color_000000_3),
                    ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f)
                )
                local.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.color.mgtv_theme_color_000000_80))
            }

            // The click listener is replaced on every bind so it captures this row's item, not one
            // from an earlier use of the view.
            holder.view.setThrottledClickListener {
                callback.onCardClick(data)
            }

            // Called last, after all styling, with the bound item and its position.
            listener?.onResult(data, position)
        }
    }

}
