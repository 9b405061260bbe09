/*
 * Binds media items into grid cells, either in a vertical poster style (displayMode 2) or a
 * horizontal style, and gives each cell a collect toggle. During binding, setUI sizes the cell and
 * asks CollectManager for the item's collect state through checkCollect. It also wires clicks to
 * toggleCollect, which reports the requested change to the ClickListener before it sends the
 * update. Both paths create a CollectResultCallback and store it as a tag on the toggle view.
 * Replies reach the view through setCollected, which acts only while that callback is still the
 * view's tag, and updateCollectView then redraws the icon, or the icon and label.
 */
package app.velvivex.list

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.collect.CollectManager
import app.core.AppContext
import extensions.loadImageUrlWithDefaults
import app.extensions.runSafely
import app.res.ResourceIds
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import app.util7.ToastUtils
import com.rallerel.imgo.global.PlayerSettings
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.getTintedDrawable
import com.rallerel.oversea.play_api.CollectCheckNewEntity
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

/**
 * displayMode picks the layout branch: 2 is the vertical poster grid and any other value is the
 * horizontal row. It is also passed on as the callback style, so updateCollectView redraws the
 * matching widget.
 */
class CollectGridAdapter(
    dataList: List<PlayInfoData.Template.Module.Medias.MediaItem>,
    val layoutResId: Int,
    val displayMode: Int,
    var template: PlayInfoData.Template.Theme? = null,
    var beaconCallback: BeaconSender<PlayerMessages>?,
    val mClickListener: ClickListener,
) : CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(dataList) {

    /**
     * Every position gets the one layout passed in, whatever the item.
     */
    override fun obtainLayoutResourceID(position: Int): Int {
        return layoutResId
    }

    override fun setUI(
        viewHelper: ViewHelper?,
        position: Int,
        item: PlayInfoData.Template.Module.Medias.MediaItem?,
        payLoads: MutableList<Any>,
    ) = runSafely {
        if (viewHelper == null) return@runSafely

        val container = viewHelper.findView<View>(ResourceIds.ViewIds.content_container)
        // 竖版样式适配
        if (displayMode == 2) {
            // The width is a third of the screen after padding (see calcItemWidth). It must be set
            // before the poster height, which is derived from it.
            container.layoutParams.width = calcItemWidth()

            val poster = viewHelper.findView(ResourceIds.ViewIds.nb_poster_iv) as ImageView
            // The height follows POSTER_RATIO: a 314 px wide cell gives 314 × 1.4018265 ≈ 440.2,
            // which is truncated to 440 px.
            poster.layoutParams.height = (container.layoutParams.width * POSTER_RATIO).toInt()

            // 追剧icon
            val verticalTracking =
                viewHelper.findView(ResourceIds.ViewIds.nb_collect_iv) as ImageView
            // The icon is first drawn in its uncollected look. postCollectState may switch it once
            // the status reply arrives.
            verticalTracking.setImageDrawable(
                getTintedDrawable(
                    ResourceIds.ColorIds.color_FFFFFF, ResourceIds.DrawableIds.nb_collect_inter_icon,
                )
            )
            verticalTracking.alpha = 0.9f
            // Each bind sends a fresh status request and replaces the view's tag, so a late reply
            // meant for the item previously bound to this recycled view is dropped.
            postCollectState(verticalTracking, displayMode, item)

            // 追剧点击
            verticalTracking.setOnClickListener {
                handleCollectClick(verticalTracking, displayMode, item)
            }
        } else { // 横版
            // 追剧布局
            val horizontalTracking =
                viewHelper.findView(ResourceIds.ViewIds.nb_collect_ll) as LinearLayoutCompat
            // The horizontal container is checked and toggled the same way as the vertical icon;
            // only the redraw in updateCollectView differs.
            postCollectState(horizontalTracking, displayMode, item)
            horizontalTracking.setOnClickListener {
                handleCollectClick(horizontalTracking, displayMode, item)
            }
        }

        viewHelper.setTextColorRes(ResourceIds.ViewIds.nb_collect_iv, View.GONE)
        viewHelper.setTextColorRes(ResourceIds.ViewIds.nb_collect_ll, View.GONE)

        val tvTitle = viewHelper.findView(ResourceIds.ViewIds.nb_title_tv) as TextView
        tvTitle.text = item?.title
        // A valid theme font color is applied at 0.8 alpha; otherwise the 80% black theme color
        // resource is used.
        if (ColorUtils2.isColorString(template?.defFontColor)) {
            tvTitle.setTextColor(
                getColorWithAlpha(
                    template?.defFontColor,
                    0.8f,
                    ContextCompat.getColor(
                        AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_80
                    )
                )
            )
        } else {
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    AppContext.context, ResourceIds.ColorIds.mgtv_theme_color_000000_80
                )
            )
        }

        viewHelper.setText(ResourceIds.ViewIds.tv_bd_title, AppContext.context.getString(ResourceIds.StringIds.nb_play_list_title))

        // A soft limit of 0 or 1 shows the divider and the list title; any other value blanks the
        // title and hides the divider.
        when (PlayerSettings.getSoftLimit()) {
            0, 1 -> {
                viewHelper.setTextColorRes(ResourceIds.ViewIds.line, View.VISIBLE)
                viewHelper.setText(ResourceIds.ViewIds.tv_bd_title, AppContext.context.getString(ResourceIds.StringIds.nb_play_list_title))
            }
            else -> {
                viewHelper.setText(ResourceIds.ViewIds.tv_bd_title, "")
                viewHelper.setTextColorRes(ResourceIds.ViewIds.line, View.GONE)
            }
        }


        viewHelper.setText(ResourceIds.ViewIds.nb_vod_order_num_tv, item?.rbTitle)

        // 右上角角标
        val cornerView = viewHelper.findView(ResourceIds.ViewIds.nb_flag_tv) as NBPlayerVideoCornerView
        // The corner badge shows only when the label has non-empty font text. A null label or
        // empty text hides it, and setData is skipped in both cases.
        val cornerBean = item?.cornerLabelStyle
        if (cornerBean != null) {
            cornerView.visibility = if (!TextUtils.isEmpty(cornerBean.font)) View.VISIBLE else View.GONE
            if (cornerView.visibility == View.VISIBLE) {
                cornerView.setData(cornerBean)
            }
        } else {
            cornerView.visibility = View.GONE
        }

        // 竖版使用verticalImageUrl
        (viewHelper.findView(ResourceIds.ViewIds.nb_poster_iv) as ImageView).loadImageUrlWithDefaults(
            if (displayMode == 2) item?.verticalImageUrl else item?.horizontalImageUrl
        )

        // 点击事件
        viewHelper.view.setOnClickListener {
            // A tap on a cell with a null item does nothing, rather than passing null to the
            // listener.
            item?.also {
                mClickListener.onItemClick(it)
            }
        }
    }

    /**
     * Host callbacks: onItemClick fires for a tap on the cell, and onCollectStateChanged fires
     * before each collect or remove request is sent.
     */
    interface ClickListener {
        fun onItemClick(item: PlayInfoData.Template.Module.Medias.MediaItem)

        /**
         * collectState is the state being requested: 1 to collect, 0 to remove. type is 3, 2 or 1
         * for an id taken from clipId, plId or videoId.
         */
        fun onCollectStateChanged(
            item: PlayInfoData.Template.Module.Medias.MediaItem,
            collectState: Int,
            type: Int,
        )
    }

    var screenWidth = 0

    var screenHeight = 0

    /** The raw screen width the list last laid its items out for (the list float compares it). */
    var itemPadding = 0

    /**
     * 计算条目宽度
     */
    private fun calcItemWidth(): Int {
        // The screen width is read once and cached in screenWidth; later calls reuse it. Example:
        // with screenWidth 1080, and 15 dp and 8 dp converting to 45 and 24 px, the result is
        // (1080 − 90 − 48) / 3 = 314 px.
        if (screenWidth == 0) {
            screenWidth = ScreenUtil.getScreenWidth(AppContext.context)
        }
        // 减去两边padding和条目之间的padding
        return (screenWidth - ScreenUtil.toPixelsFromDp(
            AppContext.context,
            15f
        ) * 2 - ScreenUtil.toPixelsFromDp(AppContext.context, 8f) * 2) / 3
    }

    /**
     * 获取追剧状态
     */
    private fun postCollectState(
        view: View,
        mode: Int,
        item: PlayInfoData.Template.Module.Medias.MediaItem?,
    ) = runSafely {
        // The status is looked up with the same id rules as toggleCollect, so a check and a later
        // toggle address the same record.
        checkCollect(item, view, mode)
    }

    private fun handleCollectClick(
        view: View,
        mode: Int,
        item: PlayInfoData.Template.Module.Medias.MediaItem?,
    ) = runSafely {
        toggleCollect(item, view, this, mode)
    }

    /**
     * Holds the toggle view and the display style for one request. The view's tag holding this
     * exact instance marks it as the latest request, and every UI change goes through setCollected
     * so that this rule is kept.
     */
    class CollectResultCallback(
        val view: View,
        val style: Int,
    ) : app.route2.CollectCallback {
        override fun collectSuccess() {
            // This maps to showCollectResult(true, true): the success toast and a selected view.
            // removeSuccess maps to (false, true): the cancel toast and an unselected view.
            notifyCollectResult(true, true)
        }

        override fun removeSuccess() {
            notifyCollectResult(false, true)
        }

        /**
         * 公共方法：统一处理追剧结果提示与状态同步
         */
        fun notifyCollectResult(isCollect: Boolean, isFromClick: Boolean) = runSafely {
            showCollectResult(isCollect, isFromClick, this)
        }

        override fun isCollect(entity: CollectCheckNewEntity, removeFavorite: Boolean) {
            // A missing data object counts as not collected; only isCollect == 1 marks the item
            // collected. No toast is shown for this status reply.
            val collect = entity.data?.let { it.isCollect == 1 } ?: false
            setCollected(collect)
        }

        /**
         * Cancel, failure, start and status events change nothing, so the view keeps the state it
         * had before the request.
         */
        override fun onCollectCancel() {
        }

        override fun collectFail() = Unit

        override fun onCollectStart() = Unit

        override fun onCollectStatus(collectStatus: Int) = Unit
    }

    companion object {
        /**
         * 竖版海报高宽比（高：宽）
         */
        const val POSTER_RATIO = 1.4018265f

        /**
         * 处理追剧点击
         * @param item 当前条目数据
         * @param mode 列表展示样式
         */
        private fun toggleCollect(
            item: PlayInfoData.Template.Module.Medias.MediaItem?,
            view: View,
            adapter: CollectGridAdapter,
            mode: Int,
        ) {
            if (item == null) return
            // The current selection sets the direction. A selected view requests removal (state 0,
            // update false), and an unselected view requests collection (state 1, update true).
            val isSelect = view.isSelected
            // Only one id is ever non-empty. clipId wins if it is non-empty and not "0" (source 1).
            // Otherwise plId under the same rule (source 4). Otherwise videoId is used as
            // mediaId (source 3).
            val cid = if (!TextUtils.isEmpty(item.clipId) && !TextUtils.equals(
                    item.clipId, "0"
                )
            ) item.clipId.toString() else ""
            val favoriteId = if (cid.isEmpty() && !TextUtils.isEmpty(item.plId) && !TextUtils.equals(
                    item.plId, "0"
                )
            ) item.plId.toString() else ""
            val source = if (cid.isNotEmpty()) {
                1
            } else if (favoriteId.isNotEmpty()) {
                4
            } else {
                3
            }
            // 回调给外部的类型与请求来源一一对应
            val type = when (source) {
                1 -> 3
                4 -> 2
                else -> 1
            }
            // The listener is told before the request is sent, whatever the outcome turns out to
            // be.
            adapter.mClickListener.onCollectStateChanged(item, if (isSelect) 0 else 1, type)
            // mediaId stays empty unless neither clipId nor plId qualifies. In that case a null
            // videoId is sent as an empty string.
            val mediaId = if (source == 3) item.videoId ?: "" else ""
            val callback = CollectResultCallback(view, mode)
            // The view keeps the callback of its latest request; older answers are ignored.
            view.setTag(ResourceIds.ViewIds.nb_collect_iv, callback)
            // The first argument is the target state: true means collect.
            CollectManager.instance.updateCollect(
                !isSelect,
                mediaId,
                favoriteId,
                cid,
                source,
                callback
            )
        }

        private fun checkCollect(
            item: PlayInfoData.Template.Module.Medias.MediaItem?,
            view: View,
            mode: Int,
        ) {
            if (item == null) return
            val cid =
                if (!TextUtils.isEmpty(item.clipId) && !TextUtils.equals(item.clipId, "0")) item.clipId.toString() else ""
            val favoriteId =
                if (cid.isEmpty() && !TextUtils.isEmpty(item.plId) && !TextUtils.equals(item.plId, "0")) item.plId.toString() else ""
            val source = if (cid.isNotEmpty()) {
                1
            } else if (favoriteId.isNotEmpty()) {
                4
            } else {
                3
            }
            val mediaId = if (source == 3) item.videoId ?: "" else ""
            val callback = CollectResultCallback(view, mode)
            // The tag is set before the request, so a reply that arrives straight away still
            // matches the tag.
            view.setTag(ResourceIds.ViewIds.nb_collect_iv, callback)
            CollectManager.instance.checkCollectStatus(
                mediaId, favoriteId, cid, source, callback
            )
        }

        /**
         * 展示追剧结果
         */
        fun showCollectResult(
            isSuccess: Boolean, isCollect: Boolean, collectCallback: CollectResultCallback,
        ) {
            // From notifyCollectResult, isSuccess receives whether the item was collected and
            // isCollect receives whether the result came from a click. When that second flag is
            // false, no toast is shown and the view is left alone.
            if (isSuccess) {
                if (isCollect) {
                    ToastUtils.showBottomResourceToast(ResourceIds.StringIds.vod_video_collect_success)
                    collectCallback.setCollected(true)
                }
            } else {
                if (isCollect) {
                    ToastUtils.showBottomResourceToast(ResourceIds.StringIds.subscribe_collect_cancel)
                    collectCallback.setCollected(false)
                }
            }
        }

        /**
         * 切换追剧视图（只改UI）
         * @param isCollect true才表示选中
         */
        private fun CollectResultCallback.setCollected(isCollect: Boolean) = runSafely {
            // This is an identity check against the view's tag. A callback replaced by a newer
            // request, or a view rebound to another item, is ignored.
            if (view.getTag(ResourceIds.ViewIds.nb_collect_iv) !== this) return@runSafely
            updateCollectView(this, isCollect)
        }

        fun updateCollectView(collectCallback: CollectResultCallback, isCollect: Boolean) {
            // isSelected is the stored state that toggleCollect reads on the next tap. It is set
            // even when the view type does not match the style.
            collectCallback.view.isSelected = isCollect
            // Style 2 expects the vertical ImageView, and any other style expects the horizontal
            // LinearLayoutCompat. A view of the other kind only gets isSelected.
            if (collectCallback.style == 2) {
                // 单独用于竖版样式追剧icon图标
                if (collectCallback.view is ImageView) {
                    if (!isCollect) {
                        collectCallback.view.setImageDrawable(
                            getTintedDrawable(
                                ResourceIds.ColorIds.color_FFFFFF, ResourceIds.DrawableIds.nb_collect_inter_icon,
                            )
                        )
                        // The uncollected vertical icon is tinted white at 0.9 alpha, matching its
                        // first draw in setUI. The collected icon uses the selected drawable,
                        // untinted, at full alpha.
                        collectCallback.view.alpha = 0.9f
                    } else {
                        collectCallback.view.setImageResource(ResourceIds.DrawableIds.nb_collect_select_inter_icon)
                        collectCallback.view.alpha = 1f
                    }
                }
            } else { // 单独用于横版视图状态改变
                if (collectCallback.view is LinearLayoutCompat) {
                    // Finds the icon and label inside the horizontal container; both ids must
                    // exist in that layout.
                    val trackIcon =
                        collectCallback.view.findViewById<ImageView>(ResourceIds.ViewIds.nb_collect_iv)
                    val trackText = collectCallback.view.findViewById<TextView>(ResourceIds.ViewIds.nb_collect_tv)
                    if (isCollect) {
                        trackIcon.setImageDrawable(
                            getTintedDrawable(
                                ResourceIds.ColorIds.color_FF4500, ResourceIds.DrawableIds.nb_collect_select_inter_icon,
                            )
                        )
                        trackText.text = AppContext.context.getString(ResourceIds.StringIds.vod_panel_collectioned)
                    } else {
                        trackIcon.setImageDrawable(
                            getTintedDrawable(
                                ResourceIds.ColorIds.color_999999, ResourceIds.DrawableIds.nb_collect_inter_icon,
                            )
                        )
                        trackText.text = AppContext.context.getString(ResourceIds.StringIds.vod_panel_collection)
                    }
                }
            }
        }
    }
}
