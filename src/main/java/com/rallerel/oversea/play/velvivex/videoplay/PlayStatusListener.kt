/*
 * Player status observer passed as a function. It pushes the playing state to the small window
 * helper when that helper exists and PiP is active. When playback is running, it also restores the
 * top layout.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import app.nbplayer.PlayerStatus

class PlayStatusListener(
    private val activity: MGVideoPlayActivity
) : Function1<PlayerStatus, Unit?> {

    @WithTryCatchRuntime
    override fun invoke(status: PlayerStatus): Unit? {
        if (MGVideoPlayActivity.getSmallWindowHelper(activity) != null && MGVideoPlayActivity.isPipActive(activity)) {
            MGVideoPlayActivity.getSmallWindowHelper(activity).updatePlayState(status.isPlaying)
        }
        if (status.isPlaying) {
            MGVideoPlayActivity.callRestoreTopLayout(activity, false)
        }
        // Always returns null; the caller gets no value back.
        return null
    }
}
