/*
 * Fills the cells of an episode picker from media items and styles each cell with an optional
 * theme. For each row, setUI picks a title-wide capsule cell or a fixed 50dp cell, then chooses
 * theme images or tinted color backgrounds from the playing state. It also shows an animated
 * playing icon in place of the title, a corner label and a local-download badge. onTemplate swaps
 * the theme that later binds read. Clicks go to callback, and itemListener hears of each bound
 * row.
 */
package playinfo.adapter

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import extensions.loadTypeface
import extensions.onSingleClick
import app.extensions.runSafely
import app.playinfo.listener.CardClickListener
import app.util7.ColorUtils2
import app.util7.ParseUtils
import app.util7.ScreenUtil
import com.airbnb.lottie.LottieProperty
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.TemplateCallback
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.utils.DownloadCache
import com.rallerel.oversea.play.velvivex.module.widget.createColorStringCornerDrawable
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackground
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackgroundAsync
import com.rallerel.oversea.play.velvivex.module.widget.setTopRoundedBackground
import com.rallerel.oversea.play.velvivex.module.widget.setTopRoundedBackgroundAsync
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.CommonAdapter
import com.airbnb.lottie.model.KeyPath as LottieKeyPath
import app.res.ResourceIds.ColorIds
import app.res.ResourceIds.LayoutIds
import app.res.ResourceIds.ViewIds

/**
 * When template is null, every color and background falls back to resource colors; callback
 * receives the item of any clicked cell.
 */
class EpisodeNumberAdapter(

    data: MutableList<PlayInfoData.Template.Module.Medias.MediaItem>,
    inflater: LayoutInflater,
    var template: PlayInfoData.Template.Theme? = null,
    var callback: CardClickListener

) : CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(data, inflater), TemplateCallback {

    /**
     * Called at the end of setUI with the bound item and its position; when it is null, nothing is
     * reported.
     */
    var itemListener: ResultCallback<PlayInfoData.Template.Module.Medias.MediaItem>? = null

    override fun obtainLayoutResourceID(viewType: Int): Int {
        return LayoutIds.nb_episode_number_item_layout
    }


    /**
     * Cells are recycled, so each branch sets the visibility of both backgrounds and resets the
     * icon and badge state; otherwise a cell could keep the previous row's look.
     */
    override fun setUI(holder: ViewHelper, position: Int, data: PlayInfoData.Template.Module.Medias.MediaItem, payLoads: MutableList<Any>) {
        runSafely {
            val containerRl = holder.findView(ViewIds.episode_rl) as RelativeLayout
            val playingIcon = holder.findView(ViewIds.playing_icon) as SkinnableLottieImageView
            val tvTitle = holder.findView(ViewIds.episode_num_title) as TextView
            val defaultBg = holder.findView<View>(ViewIds.default_bg)
            val themeBg = holder.findView(ViewIds.theme_bg) as ImageView
            // Both layout params objects are changed in place, so the background view and the
            // container always get the same width.
            val params = defaultBg.layoutParams
            val layoutParams1 = containerRl.layoutParams as ViewGroup.MarginLayoutParams
            // A null title is treated as an empty string for the long-title and number checks.
            val tt = data.title
            //如果是长剧，改成胶囊
            if (isLongTitle(tt ?: "")) {
                //先获取宽度
                val paint = Paint()
                // The capsule is measured with bold 15dp text, the style tvTitle gets below.
                // Example: if 8dp is 16px and the title measures 120px, the width is 152px.
                paint.textSize = ScreenUtil.toPixelsFromDp(AppContext.context, 15f).toFloat()
                paint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // 15dp bold text, as the capsule draws it, plus 8dp padding on each side.
                val textWidth = paint.measureText(data.title) + ScreenUtil.toPixelsFromDp(AppContext.context, 8f) * 2
                layoutParams1.width = textWidth.toInt()
                params.width = layoutParams1.width

                themeBg.setVisibility(View.GONE)
                defaultBg.setVisibility(View.VISIBLE)
                // The current episode is tinted from hlFontColor at 0.08 alpha, with 6dp corners;
                // when that color is missing or not a valid color string, a resource color is used
                // instead.
                if (data.isPlaying) {
                    //已选中样式
                    template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }?.let {
                        // The resource color passed as the third argument is getColorWithAlpha's
                        // alternative when the theme string cannot be used.
                        defaultBg.setRoundedBackgroundAsync(getColorWithAlpha(it, 0.08f, ContextCompat.getColor(AppContext.context, ColorIds.nb_theme_color_FF4500_6)), ScreenUtil.toPixelsFromDp(AppContext.context, 6f).toFloat());
                    }?: run {
                        defaultBg.setRoundedBackground(ContextCompat.getColor(AppContext.context, ColorIds.nb_theme_color_FF4500_6),ScreenUtil.toPixelsFromDp(AppContext.context, 6f))
                    }
                } else {
                    //未选中
                    template?.defFontColor?.takeIf { ColorUtils2.isColorString(it) }?.let {
                        defaultBg.setRoundedBackgroundAsync(getColorWithAlpha(it, 0.08f, ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_000000_10)), ScreenUtil.toPixelsFromDp(AppContext.context, 6f).toFloat());
                    }?: run {
                        defaultBg.setRoundedBackground(ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_000000_10),ScreenUtil.toPixelsFromDp(AppContext.context, 6f))
                    }
                }
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                // Short titles get a fixed 50dp cell, and the padding is cleared so the text is
                // centered in that width.
                layoutParams1.width = ScreenUtil.toPixelsFromDp(AppContext.context, 50f)
                tvTitle.setPadding(0,0,0,0)
                params.width = ScreenUtil.toPixelsFromDp(AppContext.context, 50f)
                if (data.isPlaying) {
                    // TextUtils.isEmpty is true for null, so a missing theme and a missing image
                    // both lead to the color background; the image is used only when snHlImg is
                    // non-empty.
                    if (TextUtils.isEmpty(this.template?.snHlImg) == true) {
                        themeBg.setVisibility(View.GONE)
                        defaultBg.setVisibility(View.VISIBLE)
                        //已选中样式
                        template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }?.let {
                            defaultBg.setRoundedBackgroundAsync(getColorWithAlpha(it, 0.08f, ContextCompat.getColor(AppContext.context, ColorIds.nb_theme_color_FF4500_6)), ScreenUtil.toPixelsFromDp(AppContext.context, 6f).toFloat());
                        }?: run {
                            defaultBg.setRoundedBackground(ContextCompat.getColor(AppContext.context, ColorIds.nb_theme_color_FF4500_6),ScreenUtil.toPixelsFromDp(AppContext.context, 6f))
                        }
                    } else {
                        // With a theme image, the color background is hidden and the image is
                        // loaded into themeBg.
                        themeBg.setVisibility(View.VISIBLE)
                        defaultBg.setVisibility(View.GONE)
                        ImageLoader.loadImage(themeBg, template?.snHlImg)
                    }
                } else {
                    // Cells that are not playing use the same choice, with snDefImg as the image.
                    if (TextUtils.isEmpty(this.template?.snDefImg) == true) {
                        themeBg.setVisibility(View.GONE)
                        defaultBg.setVisibility(View.VISIBLE)
                        //未选中
                        template?.defFontColor?.takeIf { ColorUtils2.isColorString(it) }?.let {
                            defaultBg.setRoundedBackgroundAsync(getColorWithAlpha(it, 0.08f, ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_000000_10)), ScreenUtil.toPixelsFromDp(AppContext.context, 6f).toFloat());
                        }?: run {
                            defaultBg.setRoundedBackground(ContextCompat.getColor(AppContext.context, ColorIds.mgtv_theme_color_000000_10),ScreenUtil.toPixelsFromDp(AppContext.context, 6f))

                        }
                    } else {
                        themeBg.setVisibility(View.VISIBLE)
                        defaultBg.setVisibility(View.GONE)
                        ImageLoader.loadImage(themeBg, template?.snDefImg)
                    }
                }
                // All-digit titles get 18dp text in the bundled condensed font; other short titles
                // get 15dp bold.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isNumber(tt ?: "")) 18F else 15F)
                if (isNumber(tt ?: "")) {
                    tvTitle.setTypeface(loadTypeface(tvTitle, "font/ptdincondensedcyrillic.ttf"));
                } else {
                    tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                }

            }
            // The "**" key path matches every layer of the animation, so the whole playing icon is
            // tinted with SRC_ATOP using hlFontColor, or the resource color when that is invalid.
            playingIcon.addValueCallback(LottieKeyPath("**"), LottieProperty.COLOR_FILTER) { _ ->
                template?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }?.let {
                    PorterDuffColorFilter(ColorUtils2.parseColorOrDefault(it,0), PorterDuff.Mode.SRC_ATOP)
                } ?: PorterDuffColorFilter(
                    ContextCompat.getColor(
                        AppContext.context,
                        ColorIds.color_FF4500
                    ), PorterDuff.Mode.SRC_ATOP
                )
            }
            //vip角标
            val vipCorner = holder.findView(ViewIds.vip_corner) as TextView
            // A null corner style hides the label; an empty font text also hides it; an empty text
            // color or background color falls back to "#FFFFFF".
            data.cornerLabelStyle?.let {
                vipCorner.visibility = if (TextUtils.isEmpty(it.font)) View.GONE else View.VISIBLE
                vipCorner.text = it.font
                vipCorner.setTextColor(
                    ColorUtils2.parseColorOrDefault(
                        it.fontColor.takeUnless { color -> TextUtils.isEmpty(color) } ?: "#FFFFFF",
                        0
                    )
                )
                vipCorner.background = createColorStringCornerDrawable(it.color.takeUnless { color -> TextUtils.isEmpty(color) } ?: "#FFFFFF")
            } ?: run {
                vipCorner.visibility = View.GONE
            }

            // The playing icon replaces the title. Cancelling the animation on other rows stops an
            // animation a recycled cell may still be running.
            if (data.isPlaying) {
                playingIcon.setVisibility(View.VISIBLE)
                playingIcon.playAnimation()
                tvTitle.visibility = View.GONE
            } else {
                playingIcon.setVisibility(View.GONE)
                playingIcon.cancelAnimation()
                tvTitle.visibility = View.VISIBLE
            }
            // The title color comes from defFontColor whatever the playing state is, because the
            // title is hidden while an episode plays.
            template?.defFontColor?.takeIf { ColorUtils2.isColorString(it) }?.let {
                tvTitle.setTextColor(ColorUtils2.parseColorOrDefault(it, 0));
            }?: run {
                tvTitle.setTextColor(ContextCompat.getColor(AppContext.context,
                    ColorIds.mgtv_theme_color_000000_80))
            }
            tvTitle.text = data.title

            val local = holder.findView(ViewIds.local) as TextView
            // The local badge appears only when DownloadCache holds this item's videoId.
            local.visibility = if (DownloadCache.containsVideoId(data.videoId)) View.VISIBLE else View.GONE
            // The badge background uses 0.08 alpha and the text 0.4 alpha of defFontColor, with
            // matching resource colors when the theme color is invalid.
            template?.defFontColor?.takeIf { ColorUtils2.isColorString(it) }?.let {
                local.setTopRoundedBackgroundAsync(getColorWithAlpha(it, 0.08f, ContextCompat.getColor(AppContext.context,
                    ColorIds.mgtv_theme_color_000000_03)))
                local.setTextColor(getColorWithAlpha(it, 0.4f, ContextCompat.getColor(AppContext.context,
                    ColorIds.mgtv_theme_color_000000_40)))
            }?: run {
                local.setTopRoundedBackground(ContextCompat.getColor(AppContext.context,
                    ColorIds.mgtv_theme_color_000000_03))
                local.setTextColor(ContextCompat.getColor(AppContext.context,
                    ColorIds.mgtv_theme_color_000000_40))
            }
            // The click handler is set again on each bind so it captures this row's data and not a
            // recycled row's.
            holder.getView().onSingleClick {
                callback.onCardClick(data)
            }
            itemListener?.onResult(data, position)
        }
    }

    //是否是长标题
    fun isLongTitle( title: String): Boolean {
        val paint = Paint()
        paint.textSize = ScreenUtil.toPixelsFromDp(AppContext.context, 15f).toFloat()
        //计算文本的宽度
        val textWidth = paint.measureText(title) + ScreenUtil.toPixelsFromDp(AppContext.context, 8f) * 2
        return textWidth > ScreenUtil.toPixelsFromDp(AppContext.context, 50f)
    }

    private fun isNumber(str: String): Boolean {
        return ParseUtils.isDigits(str)
    }

    /**
     * Only stores the theme; rows already bound keep their look until setUI runs again. The
     * playing icon's color callback reads template when it is evaluated.
     */
    override fun onTemplate(theme: PlayInfoData.Template.Theme?) {
        template = theme
    }


}
