/*
 * Runs a held fast-forward on the player: pressing sets 3x, or 2x without 3x support, and
 * releasing or stopping restores the stored speed.
 */
package app.player.speed

import app.core.AppContext
import app.player.control2.PlayerControl
import app.util7.VibratorUtils

class FastForwardController(val playerLayer: PlayerControl) {
    var fastForwarding = false

    /**
    播放速度
     */
    var speed = 1f

    fun updateFastForward(bl: Boolean) {

        if (bl) {
            fastForwarding = true
            var s = if (playerLayer.support3X()) 3f else 2f
            // When speed already reaches s (e.g. 3 with s = 3), the speed is set to s with no
            // vibration.
            if (speed >= s) {
                playerLayer.setPlaySpeed(s);
            } else {
                VibratorUtils.vibrateOneShot(AppContext.getContext(), 50L, 1)
                playerLayer.setPlaybackRate(s, true)
            }
        } else {
            fastForwarding = false
            playerLayer.setPlaybackRate(speed, false)
        }
    }

    fun stopFastForward() {
        fastForwarding = false
        playerLayer.setPlaybackRate(speed, false)
    }
}
