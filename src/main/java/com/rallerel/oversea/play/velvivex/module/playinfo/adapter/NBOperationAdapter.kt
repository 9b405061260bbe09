/*
 * Renders the tool tabs of a play-info module as icon buttons, choosing the behaviour by the tab
 * type string: "2" collect, "3" download, "4" share. Tabs with any other type get no icon and no
 * click listener. Each icon is tinted with the theme's hlFontColor when that is a valid colour
 * string, and otherwise uses the plain drawable. Clicks post named messages through the
 * BeaconSender and report events through NBCommonReporter, tagged with the module's displayType.
 * The collect state lives in the Tab object itself: clicking changes tab.status and draws the icon
 * again at once, so later binds show the new state.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.getTintedDrawableByColorString
import com.rallerel.oversea.play.velvivex.module.widget.startScaleAnim
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter
import app.core.AppContext
import app.extensions.runSafely
import extensions.setDebounceClickListener
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.res.ResourceIds
import app.util7.ColorUtils2
import app.util7.NetworkUtils
import app.util7.ToastUtils

class NBOperationAdapter(
    tabs: MutableList<PlayInfoData.Template.Module.ToolInfo.Tab>,
    private val template: PlayInfoData.Template.Theme?,
    private val beacon: BeaconSender<PlayerMessages>,
    private val module: PlayInfoData.Template.Module,
    private val shareViewModel: NBInfoShareViewModel?,
) : CommonAdapter<PlayInfoData.Template.Module.ToolInfo.Tab>(tabs){
    override fun obtainLayoutResourceID(viewType: Int) = ResourceIds.LayoutIds.nb_operation_inter_item_layout

    override fun setUI(
        holder: ViewHelper,
        position: Int,
        data: PlayInfoData.Template.Module.ToolInfo.Tab,
        payLoads: MutableList<Any>
    ) {
        runSafely {
            val operationIcon = holder.findView<ImageView>(ResourceIds.ViewIds.operation_icon)
            // Only these three type strings are handled. A recycled view that gets some other type
            // keeps its previous icon and listener.
            when(data.type) {
                "2" -> {
                    rendCollect(operationIcon, data)
                    // The scale animation runs even when clickCollect returns early because there
                    // is no network.
                    operationIcon.setDebounceClickListener(500) {
                        clickCollect(operationIcon, data)
                        startScaleAnim(operationIcon)
                    }
                }
                "3" -> {
                    rendDownload(operationIcon, data)
                    operationIcon.setDebounceClickListener(500) {
                        clickDownload(data)
                    }
                }
                "4" -> {
                    rendShare(operationIcon)
                    operationIcon.setDebounceClickListener(500) {
                        clickShare()
                    }
                }
            }
        }
    }

    @RunCatching
    private fun clickCollect(imageView: ImageView, tab: PlayInfoData.Template.Module.ToolInfo.Tab) {
        // With no network the method returns before reporting or toggling, so status and icon stay
        // unchanged.
        if(!NetworkUtils.isNetworkConnected()) return
        // The event is reported before the toggle, so it carries the old state: a tab with status
        // 1 is reported as "1" and then set to 0.
        reportClickCollect(tab.status.toString())
        // Status 1, shown with the selected icon, becomes 0 and posts type 1. Any other value,
        // including -1, becomes 1 and posts type 0.
        if(tab.status == 1) {
            tab.status = 0
            beacon.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_COLLECT_CLICK").setType(1).build())
        } else {
            tab.status = 1
            beacon.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_COLLECT_CLICK").setType(0).build())
        }
        // The icon is drawn again from the changed status, so it flips without waiting for the
        // adapter to rebind.
        rendCollect(imageView, tab)
    }

    @RunCatching
    private fun clickDownload(tab: PlayInfoData.Template.Module.ToolInfo.Tab) {
        val noDownloadTips = AppContext.context.getString(ResourceIds.StringIds.nb_video_can_not_download)
        // Tip type 1001 sends the message with a toast flag through the beacon, 9000 sends a plain
        // download message, and any other type shows a toast here. An empty font falls back to the
        // default "cannot download" text, and a null tips object gives that toast too.
        tab.tips?.let {
            when(it.type) {
                1001 -> {
                    beacon.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_DOWNLOAD_CLICK").setMessage(if(TextUtils.isEmpty(it.font)) noDownloadTips else it.font).setShowToast(true).build())
                }
                9000 -> {
                    beacon.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_DOWNLOAD_CLICK").build())
                }
                else -> {
                    ToastUtils.showBottomToast(if(TextUtils.isEmpty(it.font)) noDownloadTips else it.font)
                }
            }
        }  ?: let {
            ToastUtils.showBottomToast(noDownloadTips)
        }
        // The click is reported on every path, including ones that only show a refusal toast.
        reportClickDownload()
    }

    @RunCatching
    private fun clickShare() {
        beacon.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_SHARE_CLICK").build())
        reportClickShare()
    }

    @RunCatching
    private fun rendCollect(imageView: ImageView, tab: PlayInfoData.Template.Module.ToolInfo.Tab) {
        // A collected tab shows the selected icon without a tint. Otherwise a valid hlFontColor
        // tints the normal icon. A null template, an invalid colour or a null tinted drawable
        // gives the untinted normal icon.
        val drawable = if(tab.status == 1) {
            ContextCompat.getDrawable(AppContext.context, ResourceIds.DrawableIds.nb_collect_select_inter_icon)
        } else {
            template?.run {
                val tempColor = this.hlFontColor?.let { if(ColorUtils2.isColorString(it)) it else null }
                tempColor?.let { color ->
                    getTintedDrawableByColorString(color, ResourceIds.DrawableIds.nb_collect_inter_icon)?.let {
                        it
                    } ?: let {
                        ContextCompat.getDrawable(AppContext.context, ResourceIds.DrawableIds.nb_collect_inter_icon)
                    }
                } ?:ContextCompat.getDrawable(AppContext.context, ResourceIds.DrawableIds.nb_collect_inter_icon)
            } ?:  ContextCompat.getDrawable(AppContext.context, ResourceIds.DrawableIds.nb_collect_inter_icon)
        }
        imageView.setImageDrawable(drawable)
        // Alpha is reset to 1 because a recycled view may still carry the 0.3 dimming from a
        // download tab.
        imageView.alpha = 1f
    }

    @RunCatching
    private fun rendDownload(imageView: ImageView, tab: PlayInfoData.Template.Module.ToolInfo.Tab) {
        val drawable = template?.run {
            val tempColor = this.hlFontColor?.let { if(ColorUtils2.isColorString(it)) it else null }
            tempColor?.let { color ->
                getTintedDrawableByColorString(color, ResourceIds.DrawableIds.nb_download_inter_icon)?.let {
                    it
                } ?: let {
                    ContextCompat.getDrawable(AppContext.context, ResourceIds.DrawableIds.nb_download_inter_icon)
                }
            } ?: ContextCompat.getDrawable(AppContext.context, ResourceIds.DrawableIds.nb_download_inter_icon)
        } ?: let {
            ContextCompat.getDrawable(AppContext.context, ResourceIds.DrawableIds.nb_download_inter_icon)
        }
        imageView.setImageDrawable(drawable)
        // Status -1 only dims the icon. The click listener is still attached, and clickDownload
        // handles the outcome through the tab's tips.
        imageView.alpha = if(tab.status == -1) 0.3f else 1f
    }
    @RunCatching
    private fun rendShare(imageView: ImageView) {
        val drawable = template?.run {
            val tempColor = this.hlFontColor?.let { if(ColorUtils2.isColorString(it)) it else null }
            tempColor?.let { color ->
                getTintedDrawableByColorString(color, ResourceIds.DrawableIds.nb_share_inter_icon)?.let {
                    it
                } ?: let {
                    ContextCompat.getDrawable(AppContext.context, ResourceIds.DrawableIds.nb_share_inter_icon)
                }
            } ?: ContextCompat.getDrawable(AppContext.context, ResourceIds.DrawableIds.nb_share_inter_icon)
        } ?: let {
            ContextCompat.getDrawable(AppContext.context, ResourceIds.DrawableIds.nb_share_inter_icon)
        }
        imageView.setImageDrawable(drawable)
        imageView.alpha = 1f
    }

    @RunCatching
    private fun reportClickCollect(status: String) {
        // A fresh parameter set is built from the module displayType for each event, then this
        // event's own fields are added to it.
        var lob = NBCommonReporter.getOperationCommonLob(module.displayType.toString())
        lob.appendLobParams("status", status)
        // followtype: 3 for a clip, 2 for a playlist, 1 otherwise
        var type = "1"
        val plid = shareViewModel?.getPlayInfoData()?.plid
        val clipId = shareViewModel?.getPlayInfoData()?.clipId
        // clipId is checked last, so when both ids are present the type ends as "3". When
        // shareViewModel is null, both ids are null and the type stays "1".
        if(!TextUtils.isEmpty(plid)) type = "2"
        if(!TextUtils.isEmpty(clipId)) type = "3"
        lob.appendLobParams("followtype", type)
        NBCommonReporter.reportEvent("238", lob)
    }

    @RunCatching
    private fun reportClickDownload() {
        // The download and share reports send only the common operation parameters, under event
        // ids "4" and "6".
        NBCommonReporter.reportEvent("4", NBCommonReporter.getOperationCommonLob(module.displayType.toString()))
    }

    @RunCatching
    private fun reportClickShare() {
        NBCommonReporter.reportEvent("6", NBCommonReporter.getOperationCommonLob(module.displayType.toString()))
    }
}
