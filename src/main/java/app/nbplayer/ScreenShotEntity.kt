/*
 * Pairs one Screenshot with a Screenshot list and joining and playing flags; all four must be
 * passed.
 */
package app.nbplayer

import com.rallerel.oversea.share_api.bean.Screenshot

data class ScreenShotEntity(
    var screenshot: Screenshot,
    var list: List<Screenshot>,
    var isJoining: Boolean,
    var isPlaying: Boolean
) {
    override fun toString(): String {
        return "NBScreenShotEntity(screenshot=$screenshot, list=$list, isJoining=$isJoining, isPlaying=$isPlaying)"
    }


}
