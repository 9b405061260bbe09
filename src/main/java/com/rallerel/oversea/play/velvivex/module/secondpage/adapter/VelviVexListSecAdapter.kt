/*
 * Binds episode items into list rows that show a poster, title, order number, corner mark and a
 * collect (favourite) control. A dataType of 2 selects a three-column layout with a tinted icon;
 * any other value uses a layout with an icon and a label. On each bind, checkCollect asks
 * CollectService for the item's state, and a MyCollectCallback restyles the view when the answer
 * arrives. A click runs addOrRemoveCollect, which tells the ClickListener and asks the service to
 * toggle; the same callback type then shows a toast and restyles. Between calls, the view's
 * selected flag holds the collect state that the next click reads.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.rallerel.imgo.global.GlobalConfig
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayMessage
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.EpisodeModule.EpisodeItem
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.TemplateStyle
import com.rallerel.oversea.play.velvivex.module.widget.alphaColor
import com.rallerel.oversea.play.velvivex.module.widget.tintedIcon
import com.rallerel.oversea.play_api.CollectCheckNewEntity
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.BaseRecyclerAdapter
import collect.CollectService
import resources.AppResourceIds.ColorIds
import resources.AppResourceIds.DrawableIds
import resources.AppResourceIds.StringIds
import resources.AppResourceIds.ViewIds
import support.ImageLoader
import support.TaskRunner
import callback.CollectCallback
import com.rallerel.imgo.AppContextHolder
import utils.ColorUtils
import utils.DensityUtils
import utils.ToastUtils

class VelviVexListSecAdapter(dataList: MutableList<EpisodeItem>,
                           val layoutResId: Int,val dataType:Int,
                           var templateStyle: TemplateStyle? = null,
                           var beaconSender: BeaconSender<PlayMessage>?,
                           val mClickListener: ClickListener) : BaseRecyclerAdapter<EpisodeItem>(dataList) {

    /**
     * Cached lazily by computeItemWidth; 0 means the screen has not been measured yet.
     */
    var screenWidth: Int = 0

    var selectedPosition: Int = 0

    /**
     * Every position uses the same layout given to the constructor.
     */
    override fun obtainLayoutResourceID(position: Int): Int {
        return layoutResId
    }

    /**
     * Takes 15dp of margin from each side and two 8dp gaps from the screen width, then splits the
     * rest into three columns. For example, a 1080px screen at density 3 gives 15dp=45 and 8dp=24,
     * so (1080-90-48)/3 = 314px.
     */
    private fun computeItemWidth(): Int {
        if (screenWidth == 0) {
            screenWidth = DensityUtils.getScreenWidth(AppContextHolder.getContext())
        }
        return (screenWidth - DensityUtils.dp2px(AppContextHolder.getContext(), 15f) * 2 - DensityUtils.dp2px(AppContextHolder.getContext(), 8f) * 2) / 3
    }


    companion object {
        /**
         * Poster height is the item width times this value; a 314px width gives
         * (314*1.4018265).toInt() = 440px.
         */
        private const val POSTER_RATIO = 1.4018265F
    }

    /**
     * Picks one id in priority order: vid, then onlyId, then showId. A vid or onlyId counts only
     * if it is non-empty and not "0". Two codes come out of the choice: collectionType goes to the
     * listener (3, 2 or 1) and collectType goes to the service (1, 4 or 3). The vid branch leaves
     * collectionType at its default of 3.
     */
    private fun addOrRemoveCollect(view: View,dataType:Int,data: EpisodeItem?) {
        TaskRunner.run {
            var collectionType = 3
            if (data == null) {
                return@run;
            }
            // The selected flag is set by updateUI, so it reflects the last known state. A
            // selected view means the item is collected, so the request removes it.
            val isCollectSelected = view.isSelected;
            var showId: String? = ""
            var onlyId: String? = ""
            var vid: String? = ""
            val collectType: Int
            if (!TextUtils.isEmpty(data.vid) && !TextUtils.equals(data.vid, "0")) {
                vid = data.vid.toString()
                collectType = 1
            } else if (!TextUtils.isEmpty(data.onlyId) && !TextUtils.equals(data.onlyId, "0")) {
                onlyId = data.onlyId.toString()
                collectionType = 2
                collectType = 4
            } else {
                showId = data.showId.toString()
                collectionType = 1
                collectType = 3
            }
            // The listener gets 0 when removing and 1 when adding, before the service call is
            // made.
            mClickListener.onCollectClick(data, if (isCollectSelected) 0 else 1, collectionType)
            CollectService.getInstance().update(
                !isCollectSelected,
                showId,
                onlyId,
                vid,
                collectType,
                MyCollectCallback(view,dataType)
            )
        }
    }
    /**
     * Used by both checkCollect and addOrRemoveCollect. It keeps the clicked view and the dataType
     * so its answers can restyle the right widget in the right style.
     */
    private  class MyCollectCallback(val view: View,val dataType: Int) : CollectCallback {
        override fun collectSuccess() {
            refreshCollectStatus(true, true)
        }

        override fun removeSuccess() {
            refreshCollectStatus(false, true)
        }
        /**
         * Both callers pass fromUser = true, so a success always shows a toast and then restyles
         * the view.
         */
        private fun refreshCollectStatus(isCollected: Boolean, fromUser: Boolean) {
            TaskRunner.run {
                if (isCollected) {
                    if (fromUser) {
                        ToastUtils.show(StringIds.vod_video_collect_success)
                        updateUI(true)
                    }
                } else {
                    if (fromUser) {
                        ToastUtils.show(StringIds.subscribe_collect_cancel)
                        updateUI(false)
                    }
                }
            }
        }

        /**
         * A failure, error or login request leaves the view's look and selected flag unchanged.
         */
        override fun collectFail() {
        }

        /**
         * Only isCollect == 1 counts as collected; a null data field or any other value shows the
         * uncollected look.
         */
        override fun isCollect(entity: CollectCheckNewEntity, result: Boolean) {
            if (entity.data?.isCollect == 1) {
                updateUI(isCollected = true)
            } else {
                updateUI(isCollected = false)
            }
        }

        /**
         * Setting the selected flag first makes the next click toggle in the other direction. The
         * dataType 2 path expects an ImageView, and the other path expects a LinearLayoutCompat
         * that holds nb_collect_iv and nb_collect_tv. If the view is neither type, only the
         * selected flag changes.
         */
        private fun updateUI(isCollected: Boolean) {
            TaskRunner.run {
                view.setSelected(isCollected)
                if(dataType == 2){
                    if (view is ImageView) {
                        if (isCollected) {
                            view.setImageResource(DrawableIds.nb_collect_select_inter_icon)
                            view.setAlpha(1f)
                        } else {
                            view.setImageDrawable(ColorIds.color_FFFFFF.tintedIcon(DrawableIds.nb_collect_inter_icon))
                            view.setAlpha(0.9f)
                        }
                    }
                }else{
                    if (view is LinearLayoutCompat) {
                        val pic = view.findViewById<ImageView>(ViewIds.nb_collect_iv)
                        val txt = view.findViewById<TextView>(ViewIds.nb_collect_tv)
                        if (isCollected) {
                            pic.setImageDrawable(ColorIds.color_FF4500.tintedIcon(DrawableIds.nb_collect_select_inter_icon))
                            txt.text = AppContextHolder.getContext().getString(StringIds.vod_panel_collectioned)
                        } else {
                            pic.setImageDrawable(ColorIds.color_999999.tintedIcon(DrawableIds.nb_collect_inter_icon))
                            txt.text = AppContextHolder.getContext().getString(StringIds.vod_panel_collection)
                        }
                    }
                }
            }
        }
        override fun onError(code: Int) {
        }

        override fun onLogin() {
        }

        override fun onComplete() {
        }
    }

    /**
     * Uses the same id priority and the same service codes (vid→1, onlyId→4, showId→3) as
     * addOrRemoveCollect, so a check and a toggle address the same record. The initial 0 is
     * overwritten in every branch.
     */
    private fun checkCollect(view: View,dataType: Int,  data: EpisodeItem?) {
        TaskRunner.run {
            if (data == null) {
                return@run
            }
            var showId: String? = ""
            var onlyId: String? = ""
            var vid: String? = ""
            var collecType = 0
            if (!TextUtils.isEmpty(data.vid) && !TextUtils.equals(data.vid, "0")) {
                vid = data.vid.toString()
                collecType = 1
            } else if (!TextUtils.isEmpty(data.onlyId) && !TextUtils.equals(data.onlyId, "0")) {
                onlyId = data.onlyId.toString()
                collecType = 4
            } else {
                showId = data.showId.toString()
                collecType = 3
            }
            CollectService.getInstance()
                .checkCollect(showId,onlyId,vid, collecType,MyCollectCallback(view,dataType))
        }
    }

    override fun setUI(holder: ItemViewHolder?, position: Int, data: EpisodeItem?, payLoads: MutableList<Any>) {
        run {
            TaskRunner.run {
                // This flag picks the column layout, the tinted collect icon and the landscape
                // poster.
                val internal: Boolean = (dataType == 2)
                holder?.let {
                    // 设置对应的数据以及显示
                    val contentContainer = it.getView<View>(ViewIds.content_container)
                    if (internal) {
                        // The width must be set before the poster height, because the height is
                        // computed from it.
                        contentContainer.layoutParams.width = computeItemWidth()
                        val posterIv = it.getView<ImageView>(ViewIds.nb_poster_iv)
                        val posterHeight: Int =
                            (contentContainer.layoutParams.width * POSTER_RATIO).toInt()
                        posterIv.layoutParams.height = posterHeight
                        val collectIcon = it.getView<ImageView>(ViewIds.nb_collect_iv)
                        // Resets the icon to the uncollected look before the async check returns.
                        // A recycled holder therefore does not keep the previous item's state.
                        collectIcon.setImageDrawable(
                            ColorIds.color_FFFFFF.tintedIcon(DrawableIds.nb_collect_inter_icon)
                        )
                        collectIcon.setAlpha(0.9f)
                        checkCollect(collectIcon, dataType, data)
                        collectIcon.setOnClickListener {
                            addOrRemoveCollect(collectIcon, dataType, data)
                        }
                    } else {
                        val collectLayout =
                            it.getView<LinearLayoutCompat>(ViewIds.nb_collect_ll)
                        checkCollect(collectLayout, dataType, data)  // 初始化更新
                        collectLayout.setOnClickListener {
                            addOrRemoveCollect(collectLayout, dataType, data)
                        }
                    }

                    it.setVisibility(ViewIds.nb_collect_iv,View.GONE);
                    it.setVisibility(ViewIds.nb_collect_ll,View.GONE);
                    val nbTitleTv = it.getView<TextView>(ViewIds.nb_title_tv)
                    nbTitleTv.text = data?.title
                    // When the template gives a valid text colour, the title uses it through
                    // alphaColor with 0.8 alpha and the theme colour as the other argument.
                    // Otherwise the title uses the theme colour directly.
                    if (ColorUtils.isValidColor(templateStyle?.textColor)) {
                        nbTitleTv.setTextColor(
                            templateStyle?.textColor.alphaColor(
                                0.8f, ContextCompat.getColor(
                                    AppContextHolder.getContext(), ColorIds.mgtv_theme_color_000000_80
                                )
                            )
                        )
                    } else {
                        nbTitleTv.setTextColor(
                            ContextCompat.getColor(
                                AppContextHolder.getContext(), ColorIds.mgtv_theme_color_000000_80
                            )
                        )
                    }

                    // This text is overwritten just below, depending on the global mode.
                    it.setText(ViewIds.tv_bd_title,
                        AppContextHolder.getContext().getString(StringIds.nb_play_list_title)
                    )
                    val mode = GlobalConfig.mode()
                    // Modes 0 and 1 show the divider and the list title; every other mode clears
                    // the title and hides the divider.
                    if (mode == 0 || mode == 1) {
                        it.setVisibility(ViewIds.line, View.VISIBLE)
                        it.setText(
                            ViewIds.tv_bd_title,
                            AppContextHolder.getContext().getString(StringIds.nb_play_list_title)
                        )
                    } else {
                        it.setText(ViewIds.tv_bd_title, "")
                        it.setVisibility(ViewIds.line, View.GONE)
                    }

                    it.setText(ViewIds.nb_vod_order_num_tv, data?.orderNum)
                    val tvFlag = it.getView<NBPlayerVideoCornerView>(ViewIds.nb_flag_tv)
                    // The corner mark is shown only when it exists and has non-empty text, and
                    // setData runs only in that case.
                    val cornerMarkOld = data?.cornerMark
                    if (cornerMarkOld != null) {
                        tvFlag.visibility =
                            if (TextUtils.isEmpty(cornerMarkOld.text)) View.GONE else View.VISIBLE
                        if (tvFlag.visibility == View.VISIBLE) {
                            tvFlag.setData(cornerMarkOld)
                        }
                    } else {
                        tvFlag.visibility = View.GONE
                    }
                    val imageView = it.getView<ImageView>(ViewIds.nb_poster_iv)
                    // The column layout uses the landscape poster; other layouts use the regular
                    // poster.
                    val poster = if (internal) {
                        data?.landscapePoster
                    } else data?.poster
                    ImageLoader.load(imageView,poster)
                    // A row click is ignored when the bound item is null.
                    it.itemView.setOnClickListener {
                        if (data != null) {
                            mClickListener.onItemClick(data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Callbacks to the host. onCollectClick gets isSubscribe 1 for add and 0 for remove, with type
     * taken from the collectionType chosen in addOrRemoveCollect.
     */
    interface ClickListener{
        fun onItemClick(item: EpisodeItem)
        fun onCollectClick(item: EpisodeItem,isSubscribe: Int,type: Int)
    }

}
