/*
 * Reacts to the VIP purchase helper. On success it hides the VIP view and then sends the video
 * auth message. When given a URL, it opens that URL in a half-screen web fragment, after first
 * leaving full screen if needed. In the magic cube state it only shows a toast instead.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.velvivex.videoplay.helper.NBVipAndMelraFenHelper
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import app.nbplayer.PlayerViewState
import res.R
import app.util7.ToastUtils

class VipPurchaseCallback(
    private val activity: MGVideoPlayActivity
) : NBVipAndMelraFenHelper.PurchaseListener {

    override fun onSuccess() {
        MGVideoPlayActivity.callHideVipView(activity)
        MGVideoPlayActivity.callSendVideoAuthMessage(activity)
    }

    override fun onUrl(url: String) {
        val screenState = MGVideoPlayActivity.getScreenState(activity)
        // The magic cube state never opens the web view; the caller only sees the tip toast.
        if (screenState.isMagicCubeState()) {
            ToastUtils.showLongBottomResourceToast(R.string.interactive_vip_buy_tips)
            return
        }
        if (screenState === ScreenState.FULL_STATE) {
            // 全屏状态需要先退出全屏再弹窗
            MGVideoPlayActivity.callToggleScreenOrientation(activity)
            // The open is queued through activity.post with 150 as its delay argument, so it runs
            // after the orientation toggle starts.
            activity.post({
                openHalfWeb(url)
            }, 150)
        } else {
            openHalfWeb(url)
        }
    }

    @WithTryCatchRuntime
    private fun openHalfWeb(url: String) {
        // The URL is passed as the sourceId of a new PlayerViewState, which the float helper uses
        // to show the half web view fragment.
        val state = PlayerViewState()
        state.sourceId = url
        MGVideoPlayActivity.getFloatHelperOf(activity).showHalfWebViewFragment(state)
    }
}
