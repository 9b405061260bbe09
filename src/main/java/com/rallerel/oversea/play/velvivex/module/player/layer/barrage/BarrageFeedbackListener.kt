/*
 * Routes the actions of a BarrageFeedbackDialog, opened for one danmaku item, into the
 * NBBarrageLayer. Avatar, follow and report taps call cleanupFeedback before anything else. Praise
 * and follow check the session user: a logged-out user is sent to login, and the user's own item
 * gets a toast instead of the action. Click statistics are sent only when the layer returns event
 * stats. Dismissal schedules a handler message and, unless ConfigManager's isUpAbEnabled is set,
 * tells the layer the dialog closed.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.text.TextUtils

import com.rallerel.imgo.base.RootActivity
import com.rallerel.oversea.login_api.entity.UserInfo
import com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager
import com.rallerel.oversea.session.global.SessionManager

import app.barrage2.DanmakuType
import app.extensions.runSafely
import app.bridge.LoginFacade
import app.res.ResourceIds
import app.util7.ToastUtils

/**
 * Listener for the barrage feedback dialog.
 */
class BarrageFeedbackListener(
    private val info: MgtvDanmakusEntity.ItemInfo,
    private val feedbackDialog: com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog,
    private val layer: NBBarrageLayer,
    private val activity: RootActivity
) : BarrageFeedbackDialog.BarrageFeedbackListener {

    override fun onIvAvatar(jumpSchema: String) {
        runSafely {
            layer.cleanupFeedback()
            // The schema value is not used further here. A non-empty one only triggers the click
            // event carrying the item id and author uuid.
            if (!TextUtils.isEmpty(jumpSchema)) {
                val stats = layer.eventStatsOf()
                if (stats != null) {
                    stats.sendClickWithText(
                        119,
                        "baid=${info.id}&uid=${info.uuid}&fcv=c_barrageinfopop"
                    )
                }
            }
        }
    }

    override fun onFollow(followed: Boolean) {
        runSafely {
            layer.cleanupFeedback()
            val userInfo: UserInfo? = SessionManager.getInstance().getUserInfoCopy()
            if (userInfo != null && userInfo.isLogined()) {
                // Equal uuids mean the user tapped their own danmaku, so a toast replaces the
                // follow request.
                if (userInfo.uuid == info.uuid) {
                    ToastUtils.showBottomResourceToast(ResourceIds.StringIds.barrage_follow_me)
                } else {
                    layer.requestFollow(info, userInfo, followed)
                    val stats = layer.eventStatsOf()
                    if (stats != null) {
                        // status is 2 when followed is true and 1 when it is false.
                        stats.sendClickWithText(
                            113,
                            "baid=${info.id}&uid=${info.uuid}&fcv=c_barrageinfopop&status=${if (followed) 2 else 1}"
                        )
                    }
                }
            } else {
                LoginFacade.launchLogin(activity, 40)
            }
        }
    }

    override fun onPraise(): Boolean {
        val userInfo: UserInfo? = SessionManager.getInstance().getUserInfoCopy()
        if (userInfo != null && userInfo.isLogined()) {
            if (userInfo.uuid == info.uuid) {
                ToastUtils.showBottomResourceToast(ResourceIds.StringIds.barrage_praise_me)
                return false
            }
            // The prefix increment updates the item before the dialog reads the count; for
            // example, a count of 4 becomes 5 and 5 is shown.
            val newCount = ++info.v2_up_count
            info.isPraised = true
            feedbackDialog.setDanmakuPraised(newCount)
            // The layer is told of the praise before it redraws the item, so the new count and
            // isPraised flag are in place when refreshItem runs.
            layer.updatePraise(info.id, info.time, info, true)
            layer.refreshItem(info)
            val stats = layer.eventStatsOf()
            if (stats != null) {
                stats.sendClickWithText(
                    67,
                    "baid=${info.id}&batype=${info.type}&upout=${info.up_out}&medallevel=${info.medal_level}&fcv=c_barrageinfopop"
                )
            }
        } else {
            LoginFacade.launchLogin(layer.activityOf(), 40)
        }
        // True is returned after a completed praise and also after the login redirect; false is
        // returned only for the user's own item.
        return true
    }

    override fun onReport(dataBean: AvatarEntity.DataBean?) {
        runSafely {
            layer.cleanupFeedback()
            // Items that DanmakuType marks as local are not reported, though the dialog state is
            // still cleaned up.
            if (!DanmakuType.isLocal(info.type)) {
                layer.reportBarrage(info)
            }
        }
    }

    override fun onTranslateAnim(feedbackDialog: com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog) {
        layer.startTranslateAnim(info, feedbackDialog)
    }

    override fun onRefreshSpecialView() {
    }

    override fun onDismiss() {
        val handler = layer.handlerOf()
        if (handler != null) {
            // Message 4 goes to the layer's handler after 200 ms. Nothing is scheduled when the
            // layer has no handler.
            handler.sendEmptyMessageDelayed(4, 200L)
        }
        if (!ConfigManager.getInstance().isUpAbEnabled) {
            layer.onFeedbackDismissed(info)
        }
    }
}
