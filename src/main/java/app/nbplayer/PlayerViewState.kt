/*
 * Mutable view state for the player: screen mode, control, gesture, playback and ad flags, plus an
 * ad widget, a fragment manager and extras. isFullState and isHalfState compare screenState with
 * ScreenState values.
 */
package app.nbplayer

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.teltenix.ads.api.AdWidgetInfoImp

class PlayerViewState {
    companion object {
        const val VERTICAL_MANUAL_MODE="PRE_SHOW_VERTICAL_MANUAL"
        const val LAND_AUTO_MODE="PRE_SHOW_LAND_AUTO"
        const val LAND_MANUAL_MODE="PRE_SHOW_LAND_MANUAL"

    }

    /**
     * Controls and gestures start enabled, and every other flag starts false.
     */
    var adEnabled = false
    var sourceId: String? = null
    var fullscreen = false

    /**
     * Read only by isFullState and isHalfState, which compare it to ScreenState state values.
     */
    var screenState: Int? = null
    var controlsShown = true
    var gestureEnabled = true
    var paused = false
    var scaled = false
    var loading = false
    var error = false


    var adPlaying = false
    var muted = false

    var adWidgetInfo: AdWidgetInfoImp? = null
    var fragmentManager: FragmentManager? = null
    var extras: Bundle? = null
    var tag: String? = null

    // An unknown screen state counts as both full and half
    val isFullState: Boolean get() = screenState?.equals(ScreenState.FULL_STATE.state) ?: true
    val isHalfState: Boolean get() = screenState?.equals(ScreenState.HALF_STATE.state) ?: true
}
