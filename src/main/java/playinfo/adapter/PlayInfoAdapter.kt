/*
 * Binds a list of media items into cards for a play-info panel, giving side-light ad rows their
 * own layout and a beacon report. When displayMode is 2, getCount caps the list at five rows and
 * getItemAt maps those five positions onto a window around the playing item. getItemViewType and
 * setUI both go through that mapping, so a row's type and its content come from the same item.
 * onTemplate stores the theme whose highlight and default font colors setUI and
 * createSidelightFilter read on every bind, so a new theme only shows on rows bound after it
 * arrives.
 */
package playinfo.adapter

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import extensions.loadImageUrlWithDefaults
import app.extensions.runSafely
import app.playinfo.listener.CardClickListener
import app.res.R
import app.util7.ColorUtils2
import app.util7.DensityUtils
import com.airbnb.lottie.LottieProperty
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.TemplateCallback
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.CommonAdapter
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import com.airbnb.lottie.model.KeyPath as LottieKeyPath
import com.airbnb.lottie.value.LottieFrameInfo

internal class PlayInfoAdapter(
    dataList: MutableList<PlayInfoData.Template.Module.Medias.MediaItem>,
    val layoutResId: Int,
    val displayMode: Int,
    var template: PlayInfoData.Template.Theme? = null,
    var mBeacon: BeaconSender<PlayerMessages>,
    val mClickListener: CardClickListener
) :
    CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(dataList), TemplateCallback {

    /**
     * Called with the shown item and its position every time a non-ad row is bound, rebinds
     * included.
     */
    var listener: ResultCallback<PlayInfoData.Template.Module.Medias.MediaItem>? =
        null
    /**
     * View type returned for rows whose item is a side-light ad; obtainLayoutResourceID swaps in
     * the ad layout for it.
     */
    val adViewType: Int = 2

    //数据超过5条时，从播放项的前一条开始取
    private fun getItemAt(position: Int): PlayInfoData.Template.Module.Medias.MediaItem? {
        // Five or fewer items all fit the capped count, so positions map straight through.
        if (data.size <= 5) return data?.get(position)
        var index = 0
        data?.forEach {
            if (it.isPlaying) {
                if (index == 0) {
                    //播放到第一个直接显示
                    return@getItemAt data?.get(position)
                }
                //播放项之后剩余的条数
                val lastMiddle = data?.size?.minus(1)?.minus(index) ?: 0
                // Example with 10 items and the playing one at index 3: 6 items follow it, so
                // positions 0..4 map to 2..6, starting one before the playing item. With it at
                // index 7 only 2 follow, so positions map to 5..9, the last five.
                val itemIndex = lastMiddle.let { start ->
                    if (start >= 4) {
                        index.plus(position).minus(1)
                    } else {
                        //数据总长度 - 5
                        (data?.size?.minus(5))?.plus(position) ?: 0
                    }
                }
                return@getItemAt data?.get(itemIndex)
            }
            ++index
        }
        // With no playing item the first five items are shown.
        return data?.get(position)
    }

    override fun onTemplate(theme: PlayInfoData.Template.Theme?) {
        template = theme
    }

    override fun getCount(): Int {
        val size = data?.size ?: return 0
        // Mode 2 shows at most five rows, the size of the window getItemAt builds; other modes
        // show every item.
        return if (displayMode == 2) {
            if (size < 5) data?.size!! else 5
        } else {
            size
        }
    }

    override fun getItemViewType(position: Int): Int {
        val list = data
        // In mode 2 the ad check runs on the windowed item rather than list[position], so the
        // chosen layout fits the content setUI binds.
        return if (list != null && list.size > position
            && (if (displayMode == 2) getItemAt(position) else list[position])?.isSidelightsAd == true
        ) adViewType else super.getItemViewType(
            position
        )
    }

    override fun obtainLayoutResourceID(viewType: Int): Int {
        return if (viewType == adViewType) R.layout.view_single_ad else layoutResId
    }

    override fun setUI(
        viewHelper: ViewHelper?,
        position: Int,
        item: PlayInfoData.Template.Module.Medias.MediaItem?,
        payLoads: MutableList<Any>
    ) {
        runSafely {
            // In mode 2 the item handed in for this position is replaced with the windowed one.
            val it = if (displayMode == 2) getItemAt(position) else item
            if (viewHelper == null) return@runSafely

            if (getItemViewType(position) == adViewType) {
                // Ad rows only post a beacon message carrying the ad container view; no item data
                // is bound to them.
                mBeacon.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_SIDE_LIGHT_AD")
                    .view(viewHelper.findView<View>(R.id.sidelight_ad_container)).build())
            } else {
                val containerParams = viewHelper
                    .findView<View>(R.id.nb_content_container)
                    .layoutParams as ViewGroup.MarginLayoutParams
                // Margins are set on every bind in both branches because row views are reused;
                // outside mode 2 only the first row gets a 15dp start inset and every other row is
                // reset to 0.
                if (displayMode == 2) {
                    containerParams.bottomMargin = DensityUtils.dpToPx(AppContext.getContext(), 8f)
                } else {
                    containerParams.marginStart = if (position == 0) DensityUtils.dpToPx(
                        AppContext.getContext(), 15f
                    ) else 0
                }
                val playingIcon = viewHelper.findView<SkinnableLottieImageView>(R.id.nb_playing_iv)

                val titleView = viewHelper.findView<TextView>(R.id.nb_title_tv)
                val lottieFilter = LottieProperty.COLOR_FILTER
                // Every layer of the playing animation is tinted through createSidelightFilter,
                // and the callback is registered again on each bind.
                playingIcon.addValueCallback(LottieKeyPath("**"), lottieFilter) { frameInfo ->
                    createSidelightFilter(frameInfo)
                }
                // The playing row shows and runs the animation and uses the theme highlight color
                // when it is a valid color string, otherwise the fixed fallback. Other rows hide
                // and stop the animation and use the theme default color with a 0.6 alpha factor.
                if (it?.isPlaying == true) {
                    playingIcon.visibility = View.VISIBLE
                    playingIcon.playAnimation()

                    if (ColorUtils2.isColorString(template?.hlFontColor)) {
                        titleView.setTextColor(
                            ColorUtils2.parseColorOrDefault(
                                template?.hlFontColor,
                                ContextCompat.getColor(AppContext.getContext(), R.color.mgtv_theme_color_FF4500)
                            )
                        )
                    } else {
                        titleView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.mgtv_theme_color_FF4500))
                    }


                } else {
                    playingIcon.visibility = View.GONE
                    playingIcon.cancelAnimation()
                    if (ColorUtils2.isColorString(template?.defFontColor)) {
                        titleView.setTextColor(
                            getColorWithAlpha(template?.defFontColor,
                                0.6f,
                                ContextCompat.getColor(AppContext.getContext(), R.color.mgtv_theme_color_000000_60)
                            )
                        )
                    } else {
                        titleView.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.mgtv_theme_color_000000_60))
                    }
                }
                titleView.text = it?.title
                viewHelper.setText(R.id.nb_vod_time_tv, it?.rbTitle)
                val nbVodFlagTv =
                    viewHelper.findView<NBPlayerVideoCornerView>(R.id.nb_flag_tv)
                val cornerLabel = it?.cornerLabelStyle
                if (cornerLabel != null) {
                    // A corner label whose font text is null or empty is hidden rather than drawn
                    // blank.
                    nbVodFlagTv.visibility =
                        if (cornerLabel.font.isNullOrEmpty()) View.GONE else View.VISIBLE
                    if (nbVodFlagTv.visibility == View.VISIBLE) {
                        nbVodFlagTv.setData(cornerLabel)
                    }
                } else {
                    nbVodFlagTv.visibility = View.GONE
                }
                val nbPosterIv = viewHelper.findView<ImageView>(R.id.nb_poster_iv)
                nbPosterIv.loadImageUrlWithDefaults(it?.horizontalImageUrl)

                // The click handler captures the item bound here, so a reused view reports the
                // item it was bound to last; a null item makes the click do nothing.
                viewHelper.getView().setOnClickListener { _ ->
                    if (it != null) mClickListener.onCardClick(it)
                }
                listener?.onResult(it, position)
            }
        }
    }

    /**
     * Ignores the frame info and returns an SRC_ATOP tint in the same highlight color the playing
     * title uses, so icon and title match. A missing or invalid theme color falls back to the
     * fixed color resource.
     */
    private fun createSidelightFilter(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter {
        return if (ColorUtils2.isColorString(template?.hlFontColor)) {
            PorterDuffColorFilter(
                ColorUtils2.parseColorOrDefault(
                    template?.hlFontColor,
                    ContextCompat.getColor(
                        AppContext.getContext(),
                        R.color.color_FF4500
                    )
                ),
                PorterDuff.Mode.SRC_ATOP
            )
        } else {
            PorterDuffColorFilter(
                ContextCompat.getColor(AppContext.getContext(), R.color.color_FF4500),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }
}
