/*
 * Binds media items into list rows: a row whose item is flagged as a sidelights ad is hidden, and
 * every other row gets a playing indicator, title, lower text, corner label, poster and click
 * handler. Row type is decided by getItemViewType, which setUI checks again before binding.
 * obtainLayoutResourceID picks the layout from the value it is given. Colors come from the
 * optional theme template and fall back to color resources when ColorFallbackParser.isValid
 * rejects the template value. All binding runs inside a post block, with the template read at that
 * moment.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.device.ColorFallbackParser
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.rallerel.imgo.widget.CommonViewHolder
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.widget.parseColorWithAlpha
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.DataListAdapter
import listener.VideoClickListener
import resources.ResourceIds
import ext.load
import ext.post
import context.AppContext

/**
 * template is a var, so reassigning it changes the colors used by later binds and by Lottie
 * callbacks that are already installed, since both read it when they run.
 */
class NBSingleListSecAdapter(
        dataList: MutableList<PlayInfoData.Template.Module.Medias.MediaItem>,
        val layoutResId: Int,
        val sourceType: Int,
        var template: PlayInfoData.Template.Theme? = null,
        var beaconListener: BeaconSender<PlayerMessageKeys>?,
        val clickListener: VideoClickListener
) : DataListAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(dataList) {
    // view type used for ad rows
    val adViewType = 2
    override fun getItemViewType(position: Int): Int {
        // This returns adViewType (2) only when the position is inside the list and that item is a
        // sidelights ad. A null dataList or an out-of-range position falls through to the
        // superclass value.
        if (dataList?.let { position < it.size && it[position].isSidelightsAdValue() } == true) {
            return adViewType
        }
        return super.getItemViewType(position)
    }

    override fun setUI(
            holder: CommonViewHolder?,
            position: Int,
            item: PlayInfoData.Template.Module.Medias.MediaItem?,
            payLoads: MutableList<Any>
    ) {
        post {
            holder?.run {
                // The view type is checked again inside the posted block against the list as it is
                // then. Ad rows are set to GONE and the block returns early, so none of the row
                // views below are looked up or filled.
                if (this@NBSingleListSecAdapter.getItemViewType(position) == adViewType) {
                    this.itemView.visibility = View.GONE
                    return@post
                }
                val nb_playing_iv =
                    getView(ResourceIds.Id.nb_playing_iv) as SkinnableLottieImageView
                val nb_title_tv =
                    getView(ResourceIds.Id.nb_title_tv) as TextView
                // The key path "**" matches every layer of the animation, so the whole indicator
                // is tinted with SRC_ATOP. The lambda reads template each time Lottie asks for the
                // value. An invalid highlight color gives a tint of color_FF4500.
                nb_playing_iv.addValueCallback(
                    KeyPath("**"), LottieProperty.COLOR_FILTER
                ) {
                    if (ColorFallbackParser.isValid(template?.getHlFontColorValue())) {
                        PorterDuffColorFilter(
                            ColorFallbackParser.getColorOrDefault(
                                template?.getHlFontColorValue(),
                                ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500)
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    } else {
                        PorterDuffColorFilter(
                            ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }
                }
                if (item?.isPlayingValue() == true) {
                    nb_playing_iv.visibility = View.VISIBLE
                    // Only the item whose isPlayingValue is true shows the indicator and runs the
                    // animation.
                    nb_playing_iv.playAnimation()
                    // The current item shows the theme highlight font color at full strength.
                    if (ColorFallbackParser.isValid(template?.getHlFontColorValue())) {
                        nb_title_tv.setTextColor(
                            ColorFallbackParser.getColorOrDefault(
                                template?.getHlFontColorValue(),
                                ContextCompat.getColor(
                                    AppContext.getContext(),
                                    ResourceIds.ColorIds.mgtv_theme_color_FF4500
                                )
                            )
                        )
                    } else {
                        nb_title_tv.setTextColor(
                            ContextCompat.getColor(
                                AppContext.getContext(),
                                ResourceIds.ColorIds.mgtv_theme_color_FF4500
                            )
                        )
                    }
                } else {
                    // Hiding and stopping the animation here means a recycled row that used to
                    // show the playing item does not keep animating.
                    nb_playing_iv.visibility = View.GONE
                    nb_playing_iv.stopAnimation()
                    if (ColorFallbackParser.isValid(template?.getDefFontColorValue())) {
                        // Other items show the theme default font color, passed to `parseColorWithAlpha`
                        // with 0.9f. The fallback resource is the 90% black theme color.
                        nb_title_tv.setTextColor(
                            parseColorWithAlpha(
                                template?.getDefFontColorValue(), 0.9f, ContextCompat.getColor(
                                    AppContext.getContext(),
                                    ResourceIds.ColorIds.mgtv_theme_color_000000_90
                                )
                            )
                        )
                    } else {
                        nb_title_tv.setTextColor(
                            ContextCompat.getColor(
                                AppContext.getContext(),
                                ResourceIds.ColorIds.mgtv_theme_color_000000_90
                            )
                        )
                    }
                }
                nb_title_tv.setText(item?.getTitleValue())
                this.setText(ResourceIds.Id.nb_vod_time_tv, item?.getRbTitleValue())
                val nb_flag_tv =
                    getView(ResourceIds.Id.nb_flag_tv) as NBPlayerVideoCornerView
                // The corner label is visible only when its font text is non-empty, and setData
                // runs only in that case. A null style hides the label.
                item?.getCornerLabelStyle()?.run {
                    nb_flag_tv.visibility = if (TextUtils.isEmpty(this.getFontValue())) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    if (nb_flag_tv.visibility == View.VISIBLE)
                        nb_flag_tv.setData(this)
                } ?: run {
                    nb_flag_tv.visibility = View.GONE
                }
                (getView(ResourceIds.Id.nb_poster_iv) as ImageView).load(item?.getHImgUrl())
                // The listener holds the item from this bind. A click on a row bound with a null
                // item does nothing.
                this.itemView.setOnClickListener {
                    item ?: return@setOnClickListener
                    clickListener.onItemClick(item)
                }
            }
        }
    }

    override fun obtainLayoutResourceID(position: Int): Int {
        // The argument is compared with adViewType, so an argument of 2 gives view_single_ad and
        // any other value, for example 0, gives layoutResId.
        return if (position == adViewType)
            ResourceIds.LayoutRes2.view_single_ad
        else
            layoutResId
    }

}
