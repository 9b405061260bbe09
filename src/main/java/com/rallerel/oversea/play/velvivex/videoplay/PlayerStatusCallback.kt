/*
 * Player status callback that restores the activity's top layout, passing false, when a status
 * reports playing; other statuses are ignored.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import app.nbplayer.PlayerStatus
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime

class PlayerStatusCallback(private var rtActivity: MGVideoPlayActivity) : Function1<PlayerStatus, Unit> {
    @WithTryCatchRuntime
    override fun invoke(status: PlayerStatus) {
        if (status.isPlaying) {
            rtActivity.restoreTopLayoutNow(false)
        }
    }
}
