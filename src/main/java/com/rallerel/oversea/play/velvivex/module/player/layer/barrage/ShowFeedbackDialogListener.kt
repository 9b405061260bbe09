/*
 * Handles actions from the barrage feedback dialog for one barrage item. Follow, report and avatar
 * taps are wrapped in action objects and run through MainThreadRunner, while praise, the translate
 * animation and dismissal are handled inline against NBBarrageLayer. Praise needs a logged-in user
 * whose uuid differs from the item's.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.imgo.base.RootActivity
import com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager
import com.rallerel.oversea.session.global.SessionManager
import app.bridge.LoginFacade
import res.ResourceIds
import app.thread.MainThreadRunner
import app.device.ToastUtil

class ShowFeedbackDialogListener(
    private val info: MgtvDanmakusEntity.ItemInfo,
    private val dialog: BarrageFeedbackDialog,
    private val layer: NBBarrageLayer,
    private val activity: RootActivity
) : BarrageFeedbackDialog.FeedbackListener {
    override fun onFollow(isFollow: Boolean) {
        MainThreadRunner.run(ShowFeedbackDialogOnFollowAction(layer, info, isFollow, activity))
    }

    override fun onReport(data: AvatarEntity.DataBean?) {
        MainThreadRunner.run(ShowFeedbackDialogOnReportAction(layer, info))
    }

    /**
     * Returns true after starting login or after a praise, and false when the user tries to praise
     * their own barrage.
     */
    override fun onPraise(): Boolean {
        val user = SessionManager.getInstance().getUserInfo()
        if (user == null || !user.isLogined) {
            LoginFacade.getService()?.run {
                // Login is started from the layer's activity, not from the activity passed to this
                // listener.
                login(layer.activity, 40)
            }
            return true
        }
        val uuid = user.uuid
        if (uuid == info.uuid) {
            ToastUtil.show(ResourceIds.StringIds.barrage_praise_me)
            return false
        }
        // The count and the isPraised flag change locally, and the dialog shows the new count
        // before requestPraiseBarrage is called, so a count of 5 shows as 6 at once.
        info.v2_up_count = info.v2_up_count + 1
        val v2UpCount = info.v2_up_count
        info.isPraised = true
        dialog.setDanmakuPraised(v2UpCount)
        NBBarrageLayer@ layer.requestPraiseBarrage(info.id, info.time, info, true)
        NBBarrageLayer@ layer.markPraised(info)
        // The report payload carries the barrage id, type, up_out and medal level.
        layer.tipsSender?.reportWithParams(
            67,
            "baid=${info.id}&batype=${info.type}&upout=${info.up_out}&medallevel=${info.medal_level}&fcv=c_barrageinfopop"
        )
        return true
    }

    override fun onRefreshSpecialView() {

    }

    override fun onTranslateAnim(dialog: BarrageFeedbackDialog) {
        NBBarrageLayer@ layer.startTransAnim(info, dialog)
    }

    override fun onIvAvatar(jumpSchema: String) {
        MainThreadRunner.run(ShowFeedbackDialogOnIvAvatarAction(layer, jumpSchema, info))
    }

    override fun onDismiss() {
        val handler = layer.handler
        // Message 4 is sent after 200 ms, and it is skipped when the layer has no handler.
        handler?.sendEmptyMessageDelayed(4, 200)
        // Details open after dismissal unless ConfigManager disables them.
        if (!ConfigManager.getInstance().isDetailDisabled()) {
            NBBarrageLayer@ layer.onDanmakuDetail(info)
        }
    }

}
