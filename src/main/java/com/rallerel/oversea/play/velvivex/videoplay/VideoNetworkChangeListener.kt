/*
 * Network listener that passes each new network type code unchanged to the activity's
 * netWorkChangeNow.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import network.NetworkChangeListener

class VideoNetworkChangeListener(private var rtActivity: MGVideoPlayActivity) : NetworkChangeListener {
    @WithTryCatchRuntime
    override fun onNetworkChanged(networkType: Int) {
        // 通知网络状态变化
        rtActivity.netWorkChangeNow(networkType)
    }
}
