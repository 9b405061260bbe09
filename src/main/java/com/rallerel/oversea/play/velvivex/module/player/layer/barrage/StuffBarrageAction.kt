/*
 * Applies a barrage post response. Status 0 clears pending settings, updates credits and adds a
 * self-sent local danmaku built from the response style or from current selections. It then
 * reports success by toast or through the layer. Any other status toasts the server message, and a
 * null response does nothing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.oversea.lansaza.barrage.TextColor
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager
import com.rallerel.oversea.lansaza.barrage.manager.PosManager
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager
import com.rallerel.oversea.lansaza.entity.PostBarrageEntity
import com.rallerel.oversea.session.global.SessionManager
import app.log.DanmakuLog
import res.ResourceIds
import app.device.ToastUtil

class StuffBarrageAction(
    private val resultData: PostBarrageEntity?,
    private val layer: NBBarrageLayer,
    private val isAddSameBarrage: Boolean,
    private val isNeedSynMeet: Boolean,
    private val isPrp: Boolean
) : Function0<Unit> {

    override fun invoke() {
        DanmakuLog.info("BarrageLayer.stuffBarrage: ")
        if (resultData != null) {
            if (resultData.status == 0) {
                SettingsManager.getInstance().clearData()
                if (resultData.data != null) {
                    SettingsManager.getInstance().setTotalCredits(resultData.data.left_jifen)
                }
                val info = MgtvDanmakusEntity.ItemInfo()
                val style = resultData.data?.style
                // A style from the response fills the item through the layer; otherwise the item
                // is built from the locally selected role, position and colour id, plus the user
                // uuid.
                if (style != null) {
                    layer.createLocalDanmakuInfo(style, info)
                } else {
                    info.type = RoleManager.getInstance().getClickedRoleState()
                    info.time = layer.videoPosition.toLong()
                    info.content = SettingsManager.getInstance().getContent()
                    info.v2_position = PosManager.getInstance().getCurrentPos()
                    info.uuid = SessionManager.getInstance().getUserInfoCopy()?.uuid
                    val color = TextColor()
                    color.id = ColorManager.getInstance().getSelectedId()
                    info.v2_color = color
                }
                // Time is set again after either branch, so the item carries the current playback
                // position even if createLocalDanmakuInfo wrote its own.
                info.time = layer.videoPosition.toLong()

                // The second argument is the playback position plus 1000, so position 42000 passes
                // 43000. A null result skips adding anything to the controller.
                val danmuData = layer.getDanmuDataOf(
                    info,
                    layer.videoPosition.toLong() + 1000
                )
                if (danmuData != null) {
                    danmuData.setSelfSent(true)
                    // With danmakuController null the item is not shown, but the success message
                    // below still runs.
                    layer.danmakuController?.addData(danmuData)
                    layer.danmakuController?.refresh()
                }
                // A repeated barrage only toasts a fixed success text; otherwise the layer shows a
                // text chosen by the free count and the isNeedSynMeet flag.
                if (isAddSameBarrage) {
                    ToastUtil.show(
                        layer.activity.getString(
                            ResourceIds.StringIds.barrage_send_success
                        )
                    )
                } else {
                    var freeBarragePoint = SettingsManager.getInstance().freeBarrageCount
                    val str: String
                    // A positive free barrage count, say 3, is formatted into the credits string;
                    // at 0 or below, the plain success string or the SynMeet one is used.
                    if (freeBarragePoint > 0) {
                        val successWithCredits = layer.activity.getString(
                            ResourceIds.StringIds.barrage_send_success_with_credits
                        )
                        str = String.format(successWithCredits, freeBarragePoint)
                    } else {
                        val stringRes =
                            if (isNeedSynMeet) ResourceIds.StringIds.syn_danmu_success_and_syn_meet
                            else ResourceIds.StringIds.barrage_send_success
                        str = layer.activity.getString(stringRes)
                    }
                    layer.onMessageDisplayed(str, isPrp)
                }
            } else {
                ToastUtil.show(resultData.msg)
            }
        }
    }
}
