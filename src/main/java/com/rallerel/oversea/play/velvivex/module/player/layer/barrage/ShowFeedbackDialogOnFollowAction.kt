/*
 * Runs a follow or unfollow chosen in the feedback dialog. The dialog closes first, then a
 * logged-out user is sent to login and following one's own barrage is refused with a toast.
 * Otherwise the layer updates the follow state and the event is reported.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.imgo.base.RootActivity
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.session.global.SessionManager
import app.bridge.LoginFacade
import res.ResourceIds
import app.device.ToastUtil

internal class ShowFeedbackDialogOnFollowAction(
    private val layer: NBBarrageLayer,
    private val info: MgtvDanmakusEntity.ItemInfo,
    private val isFollow: Boolean,
    private val activity: RootActivity
) : () -> Unit {
    override fun invoke() {
        NBBarrageLayer@ layer.dismissFeedbackDialog()
        val user = SessionManager.getInstance().getUserInfo()
        if (user == null || !user.isLogined) {
            LoginFacade.getService()?.run {
                login(activity, 40)
            }
            return
        }
        if (user.uuid == info.uuid) {
            ToastUtil.show(ResourceIds.StringIds.barrage_follow_me)
            return
        }
        NBBarrageLayer@ layer.onFollowChanged(info, user, isFollow)
        // The status is 2 when isFollow is true, and 1 otherwise.
        layer.tipsSender?.reportWithParams(
            113,
            "baid=${info.id}&uid=${info.uuid}&fcv=c_barrageinfopop&status=${if (isFollow) 2 else 1}"
        )
    }
}
