/*
 * Binds each episode item into a row. It loads the horizontal cover and shows and runs a Lottie
 * playing indicator only for the item marked as playing. It colours the title from the theme, puts
 * a rounded label in front of the title when the video is in DownloadCache, and shows a corner
 * label when that label has text. The theme is shared state, set through the constructor or
 * onTemplate. Text colours read it when a row is bound, while the Lottie colour callback reads it
 * when the animation asks for the colour. Row clicks go to callback.onCardClick, and clickListener
 * is told about every bind.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.TemplateCallback
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.utils.DownloadCache
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.aop.RunCatching
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.CommonAdapter
import app.core.AppContext
import app.extensions.loadImageUrl
import app.extensions.runSafely
import extensions.setDebounceClickListener
import app.playinfo.listener.CardClickListener
import app.res.ResourceIds
import app.util7.ColorUtils2
import util.DensityUtils
import app.util7.RoundLabelSpan

class NBEpisodeImageTextAdapter(
    data: MutableList<PlayInfoData.Template.Module.Medias.MediaItem>,
    inflater: LayoutInflater,
    var template: PlayInfoData.Template.Theme? = null,
    var callback: CardClickListener,
) : CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(data,inflater),
    TemplateCallback {
    override fun onTemplate(template: PlayInfoData.Template.Theme?) {
        this.template = template
    }

    /**
     * Optional hook that gets onResult with the item and its adapter position each time a row is
     * bound, not when it is clicked, so rebinding the same row calls it again.
     */
    var clickListener: ResultCallback<PlayInfoData.Template.Module.Medias.MediaItem>? = null

    override fun obtainLayoutResourceID(viewType: Int) = ResourceIds.LayoutIds.nb_episode_image_text_item_layout

    override fun setUI(holder: ViewHelper, position: Int, data: PlayInfoData.Template.Module.Medias.MediaItem, payLoads: MutableList<Any>) {
        runSafely {
            val coverIv = holder.findView<ImageView>(ResourceIds.ViewIds.cover_iv)
            coverIv.loadImageUrl(data.horizontalImageUrl)
            val lottie = holder.findView<SkinnableLottieImageView>(ResourceIds.ViewIds.playing_icon)
            // The "**" key path matches every layer and shape in the animation, so the colour
            // filter below applies to the whole icon.
            val keyPath = KeyPath("**")
            // Tint the playing animation with the theme highlight colour, falling back to the default colour
            lottie.addValueCallback(keyPath, LottieProperty.COLOR_FILTER) {
                template?.hlFontColor?.let {
                    if (!ColorUtils2.isColorString(it)) null else it
                }?.let {
                    PorterDuffColorFilter (
                        ColorUtils2.parseColorOrDefault(it, 0x00000000),
                        PorterDuff.Mode.SRC_ATOP
                    )
                } ?: PorterDuffColorFilter (
                    ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FF4500),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            // Both visibility and animation state are set on every bind because rows are recycled;
            // without cancelAnimation a reused, hidden row would keep animating.
            if (data.isPlaying) {
                lottie.visibility = View.VISIBLE
                lottie.playAnimation()
            } else {
                lottie.visibility = View.GONE
                lottie.cancelAnimation()
            }

            holder.setText(ResourceIds.ViewIds.right_bottom_title, data.rbTitle)
            val title = holder.findView<TextView>(ResourceIds.ViewIds.image_text_title)
            // The playing row uses the highlight colour and the others use defFontColor at 60%
            // alpha. Each branch has three outcomes: no template, a colour string that fails
            // isColorString, or a valid colour.
            if (data.isPlaying) {
                template?.apply {
                    this.hlFontColor?.let {
                        if (!ColorUtils2.isColorString(it)) null else it
                    }?.let {
                        title.setTextColor(ColorUtils2.parseColorOrDefault(it, 0x00000000))
                    } ?: let {
                        title.setTextColor(ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FF4500))
                    }
                } ?: let {
                    title.setTextColor(ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FF4500))
                }
            } else {
                template?.apply {
                    this.defFontColor?.let {
                        if (!ColorUtils2.isColorString(it)) null else it
                    }?.let {
                        // The 60% resource colour is passed to getColorWithAlpha as the
                        // alternative colour for this call.
                        title.setTextColor(getColorWithAlpha(it, 0.6f, ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_60)))
                    } ?: let {
                        title.setTextColor(ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_60))
                    }
                } ?: let {
                    title.setTextColor(ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_60))
                }
            }
            // The text colour is already set. The label span built here brings its own background
            // and text colours, so it does not take the title colour.
            val result = localIconFront(holder.view.context, data)
            title.text = result

            val vipCorner = holder.findView<NBPlayerVideoCornerView>(ResourceIds.ViewIds.vip_corner)
            // The corner view is shown only when cornerLabelStyle is non-null and its font is
            // non-empty. It is set to GONE explicitly so a recycled row does not keep an old
            // label.
            if (data.cornerLabelStyle != null && !TextUtils.isEmpty(data.cornerLabelStyle?.font)) {
                vipCorner.visibility = View.VISIBLE
                vipCorner.setData(data.cornerLabelStyle)
            } else {
                vipCorner.visibility = View.GONE
            }
            // The listener is attached again on each bind so it captures this row's item rather
            // than the one the recycled view showed before.
            holder.view.setDebounceClickListener {
                callback.onCardClick(data)
            }
            clickListener?.onResult(data, position)
        }
    }

    // Prefixes the title with a rounded "local" label when the video has been downloaded
    @RunCatching
    private fun localIconFront(context: Context, item: PlayInfoData.Template.Module.Medias.MediaItem): SpannableString  {
        // The label text is read once here, and its length later sets the end of the span.
        val localStr = context.getResources().getString(ResourceIds.StringIds.player_local_icon_txt)
        // A downloaded item gets the label, a space and then the subtitle. Other items get the
        // subtitle alone and no span.
        val tempTitle = if(DownloadCache.containsVideoId(item.videoId)) {
            "$localStr ${item.subTitle}"
        } else {
            item.subTitle
        }
        val str = SpannableString(tempTitle)
        if(DownloadCache.containsVideoId(item.videoId)) {
            // The background starts as the 3% resource colour and is replaced by defFontColor at
            // 8% alpha only when the theme has a valid colour string.
            var bg = ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_03)
            template?.apply {
                val tempFontColor = this.defFontColor?.let {
                    if(ColorUtils2.isColorString(it)) it else  null
                }
                tempFontColor?.let {
                    bg = getColorWithAlpha(it, 0.08f, ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_03))
                }
            }
            // The label text colour follows the same rule: the 40% resource colour, or
            // defFontColor at 40% alpha.
            var color = ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_40)
            template?.apply {
                val tempFontColor = this.defFontColor?.let {
                    if(ColorUtils2.isColorString(it)) it else  null
                }
                tempFontColor?.let {
                    color = getColorWithAlpha(it, 0.4f, ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_40))
                }
            }
            // 9dp is turned into pixels through TypedValue.applyDimension, and toInt truncates it.
            // 6dp goes through DensityUtils.
            val span = RoundLabelSpan(context, bg,color, context.getResources().getString(ResourceIds.StringIds.player_local_icon_txt), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, context.resources.displayMetrics).toInt(), 1, DensityUtils.toPixelsFromDp(context, 6F))
            // The span covers only the label, not the space or the subtitle. With a five-character
            // label and subtitle "Ep 3", the text is "xxxxx Ep 3" and the span covers indices 0 to
            // 4.
            str.setSpan(span, 0, localStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return str
    }
}
