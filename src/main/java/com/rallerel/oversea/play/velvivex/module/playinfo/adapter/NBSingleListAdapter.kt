/*
 * Binds episode items into list rows and picks, for each position, either an ad layout or the
 * normal episode layout. In display mode 2 only five rows exist, and getItemAt maps each row onto
 * a five-item window around the playing episode. getCount, getItemViewType and setUI all go
 * through that mapping, so the row count, the view type and the bound data agree. setUI fills a
 * normal row with its title, duration, corner flag, poster, playing animation and template colors,
 * sends clicks to the episode listener and reports exposure. An ad row instead sends a side light
 * ad beacon that carries its container view.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rallerel.imgo.AppContextHolder
import com.airbnb.lottie.LottieProperty
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayMessage
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.EpisodeModule.EpisodeItem
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.TemplateStyle
import com.rallerel.oversea.play.velvivex.module.playinfo.render.TemplateBindable
import com.rallerel.oversea.play.velvivex.module.report.ExposureListener
import com.rallerel.oversea.play.velvivex.module.widget.parseColorWithAlpha
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.BaseRecyclerAdapter
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import common.ImageLoader
import common.TaskRunner
import listener.EpisodeClickListener
import resource.R
import com.airbnb.lottie.model.KeyPath
import utils.ColorUtils
import utils.DensityUtils

/**
 * Adapter for a single-row list of play info items.
 *
 * @property layoutId layout used for normal items
 * @property displayMode display mode of the list; mode 2 shows at most five items
 * @property template template style used for text and indicator colors
 * @property mBeacon beacon used to send messages
 * @property mClickListener listener notified when an item is clicked
 */

class NBSingleListAdapter
/**
 * dataList goes to the base adapter as mDataList, and displayMode decides whether positions are
 * remapped and capped at five. template may be null, and every color lookup then falls back to the
 * fixed resource colors.
 */
constructor(dataList: List<EpisodeItem>,
            private val layoutId: Int,
            private val displayMode: Int,
            private var template: TemplateStyle? = null,
            private var mBeacon: BeaconSender<PlayMessage>,
            private val mClickListener: EpisodeClickListener) : BaseRecyclerAdapter<EpisodeItem>(dataList), TemplateBindable {

    // Stays null until setReporter is called; while it is null, bound rows report no exposure.
    private var reporter: ExposureListener<EpisodeItem>? = null
    // Returned by getItemViewType for ad items and checked by obtainLayoutResourceID and setUI, so
    // all three must use this same value.
    private val adViewType = 0x0002

    // With more than five items, a window of five items is shown around the playing one
    private fun getItemAt(position: Int): EpisodeItem? {
        // Five or fewer items need no window, because the capped count already covers every item.
        return if (mDataList.size <= 5) {
            mDataList?.get(position)
        } else {
            // Counts up to the index of the first playing item. The window starts one item before
            // it, or is pinned to the start or the end of the list. With 8 items and index 3
            // playing, 8-1-3=4, so rows 0..4 show indices 2..6. With index 6 playing, rows show
            // indices 3..7. With index 0 playing, rows show indices 0..4.
            var trailerIndex = 0
            for (itemData in mDataList) {
                if (itemData.isPlaying()) {
                    return if (trailerIndex == 0) mDataList?.get(position)
                    else if (mDataList.size - 1 - trailerIndex >= 4) mDataList?.get(trailerIndex - 1 + position)
                    else mDataList?.get(mDataList.size - 5 + position)
                }
                trailerIndex++
            }
            // When no item is playing, the window is simply the first five items.
            mDataList?.get(position)
        }
    }

    // Only replaces the field. Rows take the new colors the next time setUI runs, and the Lottie
    // callback reads the field each time it is invoked.
    override fun bindTemplate(template: TemplateStyle?) {
        this.template = template
    }

    override fun getCount(): Int {
        // In mode 2 at most five rows are shown, which matches the window size used by getItemAt.
        return if (mDataList == null) {
            0
        } else if (displayMode == 2) {
            if (mDataList.size < 5) mDataList.size else 5
        } else {
            mDataList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions inside the list are resolved through the same mapping that setUI uses, so an
        // ad in the window gets the ad layout. Positions outside the list use the base type.
        return if ((getList()?.size ?: -1) > position) {
            val item = if (displayMode == 2) getItemAt(position) else getList()?.get(position)
            if (item?.isAd() == true) adViewType else super.getItemViewType(position)
        } else {
            super.getItemViewType(position)
        }
    }

    override fun setUI(holder: ItemViewHolder?, position: Int, data: EpisodeItem?, payLoads: MutableList<Any>) {
        // The whole bind, including the beacon, the margins and the listeners, runs inside
        // TaskRunner.run.
        TaskRunner.run {
            // In mode 2 the data passed in from the raw position is ignored in favor of the
            // windowed item.
            val info = if (displayMode == 2) {
                getItemAt(position)
            } else {
                data
            }
            // send the side light ad beacon
            holder?.let {
                if (getItemViewType(position) == adViewType) {
                    // The ad row shows no episode content. Instead, its container view is handed
                    // to whoever handles MSG_SIDE_LIGHT_AD.
                    mBeacon.send(BeaconMessage.obtain(PlayMessage::class.java, "MSG_SIDE_LIGHT_AD").setView(it.getView(R.id.sidelight_ad_container)).build())
                } else {
                    (it.getView(R.id.nb_content_container).layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Mode 2 rows get an 8dp bottom gap. In other modes only the first row
                        // gets a 15dp left inset, and every other row is set back to 0, which
                        // clears a margin that a reused holder may still carry.
                        if (displayMode == 2) {
                            bottomMargin = DensityUtils.dp2px(AppContextHolder.getContext(), 8F)
                        } else {
                            leftMargin = if (position == 0) {
                                DensityUtils.dp2px(AppContextHolder.getContext(), 15F)
                            } else {
                                0
                            }
                        }
                    }
                    val playingIm = it.getView(R.id.nb_playing_iv) as SkinnableLottieImageView
                    val title = it.getView(R.id.nb_title_tv) as TextView
                    // Tints every layer of the playing animation with the template highlight
                    // color. If that color is not valid, color_FF4500 is used, and parseColor is
                    // given the same color as its own fallback.
                    playingIm.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) { frameInfo ->
                        if (ColorUtils.isValidColor(template?.getHighlightColor())) {
                            PorterDuffColorFilter(
                                ColorUtils.parseColor(
                                    template?.getHighlightColor(),
                                    ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF4500)
                                ), PorterDuff.Mode.SRC_ATOP
                            )
                        } else {
                            PorterDuffColorFilter(
                                ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF4500),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }

                    }
                    // The playing item shows and runs the animation and takes the highlight title
                    // color. Every other item hides and stops the animation and uses the template
                    // text color at 0.6 alpha, or a 60% black resource color.
                    if (info?.isPlaying() == true) {
                        playingIm.setVisibility(View.VISIBLE)
                        (playingIm as? SkinnableLottieImageView)?.playAnimation()
                        if (ColorUtils.isValidColor(template?.getHighlightColor())) {
                            title.setTextColor(ColorUtils.parseColor(template?.getHighlightColor(), ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_FF4500)))
                        } else {
                            title.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_FF4500))
                        }
                    } else {
                        playingIm.setVisibility(View.GONE)
                        (playingIm as? SkinnableLottieImageView)?.cancelAnimation()
                        if (ColorUtils.isValidColor(template?.getTextColor())) {
                            title.setTextColor(parseColorWithAlpha(template?.getTextColor(), 0.6F, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_60)))
                        } else {
                            title.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_60))
                        }
                    }
                    title.text = info?.getTitle()
                    it.setText(R.id.nb_vod_time_tv, info?.getDuration())
                    val flagView = it.getView(R.id.nb_flag_tv) as NBPlayerVideoCornerView
                    val corner = info?.getCorner()
                    // The corner flag is shown only when it has non-empty text, and setData is
                    // skipped while it is hidden.
                    if (corner != null) {
                        flagView.setVisibility(if (TextUtils.isEmpty(corner.getText())) View.GONE else View.VISIBLE)
                        if (flagView.getVisibility() == View.VISIBLE) {
                            flagView.setData(corner)
                        }
                    } else {
                        flagView.setVisibility(View.GONE)
                    }
                    val posterView = it.getView(R.id.nb_poster_iv) as ImageView
                    ImageLoader.loadImage(posterView, info?.getPosterUrl())

                    // The listener holds the info resolved for this bind. A null item makes the
                    // click do nothing.
                    it.getItemView().setOnClickListener {
                        info?.let { data ->
                            mClickListener.onEpisodeClick(data)
                        }
                    }
                    // Reports the resolved item with its row position, not its index in the full
                    // list.
                    reporter?.report(info, position)
                }
            }
        }
    }

    // Ad rows use the fixed ad layout, and every other row uses the layoutId given to the
    // constructor.
    override fun obtainLayoutResourceID(viewType: Int): Int {
        return if (viewType == adViewType) {
            R.layout.view_single_ad
        } else {
            layoutId
        }
    }

    /**
     * Get beacon
     */
    fun getBeacon(): BeaconSender<PlayMessage> {
        return mBeacon
    }

    /**
     * Get clickListener
     */
    fun getClickListener(): EpisodeClickListener {
        return mClickListener
    }

    /**
     * Get displayMode
     */
    fun getDisplayMode(): Int {
        return displayMode
    }

    /**
     * Get layoutId
     */
    fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Get reporter
     */
    fun getReporter(): ExposureListener<EpisodeItem>? {
        return reporter
    }

    /**
     * Get template
     */
    fun getTemplate(): TemplateStyle? {
        return template
    }

    // Returns the same value as getDisplayMode.
    fun getDisplayModeRaw(): Int {
        return displayMode
    }

    /**
     * Get adViewType
     */
    fun getAdViewType(): Int {
        return adViewType
    }

    /**
     * Set beacon
     */
    fun setBeacon(value: BeaconSender<PlayMessage>) {
        // Ad rows bound after this call send their beacon through the new sender.
        mBeacon = value
    }

    /**
     * Set reporter
     */
    fun setReporter(value: ExposureListener<EpisodeItem>?) {
        // Passing null stops exposure reporting for later binds.
        reporter = value
    }

    /**
     * Set template
     */
    fun setTemplate(value: TemplateStyle?) {
        // Has the same effect as bindTemplate.
        template = value
    }
}
