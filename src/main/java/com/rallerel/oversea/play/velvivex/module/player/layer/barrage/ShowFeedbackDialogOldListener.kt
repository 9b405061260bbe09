/*
 * Older variant of the feedback listener: report runs through MainThreadRunner and praise is
 * handled inline. Unlike the newer listener, it neither sets isPraised nor calls markPraised, and
 * its report carries no parameters.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.imgo.base.RootActivity
import com.rallerel.oversea.play.vod.barrage.ui.BarrageOldFeedbackDialog
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.session.global.SessionManager
import app.bridge.LoginFacade
import res.ResourceIds
import app.thread.MainThreadRunner
import app.device.ToastUtil

class ShowFeedbackDialogOldListener(
    private val info: MgtvDanmakusEntity.ItemInfo,
    private val dialog: BarrageOldFeedbackDialog,
    private val layer: NBBarrageLayer,
    private val activity: RootActivity
) : BarrageOldFeedbackDialog.FeedbackListener {
    override fun onReport(data: AvatarEntity.DataBean?) {
        MainThreadRunner.run(ShowFeedbackDialogOldOnReportAction(layer, info))
    }

    /**
     * Returns false only for the user's own barrage; a login prompt also returns true.
     */
    override fun onPraise(): Boolean {
        val user = SessionManager.getInstance().getUserInfo()
        if (user == null || !user.isLogined) {
            LoginFacade.getService()?.run {
                login(activity, 40)
            }
        } else {
            val uuid = user.uuid
            if (uuid == info.uuid) {
                ToastUtil.show(ResourceIds.StringIds.barrage_praise_me)
                return false
            }
            info.v2_up_count = info.v2_up_count + 1
            val v2UpCount = info.v2_up_count
            dialog.setDanmakuPraised(v2UpCount)
            NBBarrageLayer@ layer.requestPraiseBarrage(info.id, info.time, info, true)
        }
        // This line runs after both the login prompt and a successful praise, so report 67 is sent
        // in either case.
        layer.tipsSender?.report(67)
        return true
    }

}
