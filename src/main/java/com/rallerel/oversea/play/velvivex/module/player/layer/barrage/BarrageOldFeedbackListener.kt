/*
 * Handles praise and report from a BarrageOldFeedbackDialog for one danmaku item on an
 * NBBarrageLayer. Praise uses the same login and own-item checks as BarrageFeedbackListener, but
 * it sets no isPraised flag and does not refresh the item. Report clears the old feedback state
 * and skips local danmaku.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.imgo.base.RootActivity
import com.rallerel.oversea.play.vod.barrage.ui.BarrageOldFeedbackDialog
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.session.global.SessionManager

import app.barrage2.DanmakuType
import app.extensions.runSafely
import app.bridge.LoginFacade
import app.res.ResourceIds
import app.util7.ToastUtils

/**
 * Listener for the old barrage feedback dialog.
 */
class BarrageOldFeedbackListener(
    private val info: MgtvDanmakusEntity.ItemInfo,
    private val feedbackDialog: BarrageOldFeedbackDialog,
    private val layer: NBBarrageLayer,
    private val activity: RootActivity
) : BarrageOldFeedbackDialog.FeedbackListener {

    override fun onPraise(): Boolean {
        val userInfo = SessionManager.getInstance().getUserInfoCopy()
        if (userInfo != null && userInfo.isLogined()) {
            if (userInfo.uuid == info.uuid) {
                ToastUtils.showBottomResourceToast(ResourceIds.StringIds.barrage_praise_me)
                return false
            }
            // For example, v2_up_count 9 becomes 10 before the dialog is updated with it.
            val newCount = ++info.v2_up_count
            feedbackDialog.setDanmakuPraised(newCount)
            layer.updatePraise(info.id, info.time, info, true)
        } else {
            LoginFacade.launchLogin(activity, 40)
        }
        // This click event is also sent after the login branch, so a logged-out tap both opens
        // login and counts a click. Only the own-item path returns before reaching it.
        val stats = layer.eventStatsOf()
        if (stats != null) {
            stats.sendClick(67)
        }
        return true
    }

    override fun onReport(dataBean: AvatarEntity.DataBean?) {
        runSafely {
            layer.cleanupOldFeedback()
            if (!DanmakuType.isLocal(info.type)) {
                layer.reportBarrage(info)
            }
        }
    }
}
