/*
 * Purchase helper callback that, after a purchase, hides the VIP prompt and then sends video auth
 * again, and opens URLs in a half-screen web fragment. In the magic cube state it shows a tip
 * instead of opening anything. In full screen it first requests an orientation change and opens
 * the fragment in a post delayed by 150.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import app.device.ToastUtil
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.velvivex.videoplay.helper.NBVipAndMelraFenHelper
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import res.ResourceIds
import app.tornedex.PreShowState

class HalfWebJumpListener(private var rtActivity: MGVideoPlayActivity) : NBVipAndMelraFenHelper.JumpCallback {
    @WithTryCatchRuntime
    private fun openHalfWeb(url: String) {
        // The URL reaches the fragment as the source key of a PreShowState.
        val preShowState = PreShowState()
        preShowState.setSourceKey(url)
        rtActivity.getFloatFragmentHelper().showHalfWebViewFragment(preShowState)
    }


    override fun onPurchaseSuccess() {
        rtActivity.hideVipNow()
        rtActivity.sendVideoAuthNow()
    }

    override fun openUrl(url: String) {
        val screenState = MGVideoPlayActivity.getScreenStateStatic(rtActivity)
        // 磁悬浮状态下不拉起半屏
        if (screenState.isMagicCubeState()) {
            ToastUtil.show(ResourceIds.StringIds.interactive_vip_buy_tips)
            return
        }
        if (screenState == ScreenState.FULL_STATE) {
            // The delayed post lets the orientation change run before the half web fragment is
            // shown.
            rtActivity.sendOrientationChangeNow()
            rtActivity.post({
                openHalfWeb(url)
            }, 150)
        } else {
            openHalfWeb(url)
        }
    }
}
