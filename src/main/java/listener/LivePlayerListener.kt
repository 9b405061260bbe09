package listener

import com.rallerel.media.player.smooth.SmoothMediaSource

/**
 * What the live room's player ([com.rallerel.oversea.live.erlang.core.ErLangLivePlayer]) tells
 * the layer that plays through it: its inner listener hands each player callback on, with the
 * player's position, buffering and network state.
 */
interface LivePlayerListener {
    fun onNetStatusChanged(forceWhenPaused: Boolean)
    fun onTick(position: Int, tickCount: Int, totalBuffering: Int)
    fun onCompletion(what: Int, extra: Int)
    fun onError(what: Int, extra: Int): Boolean
    fun onInfo(what: Int, extra: Int): Boolean
    fun onPlayPause() {}
    fun onPrepared()
    fun onPlayStart()
    fun onSwitchSmoothSourceError(smoothMediaSource: SmoothMediaSource?, what: Int, extra: Int)
    fun onSwitchSmoothSourceFail(smoothMediaSource: SmoothMediaSource?, what: Int, extra: Int)
    fun onSwitchSmoothSourceInfo(smoothMediaSource: SmoothMediaSource?, info: Int)
    fun onSwitchSmoothSourceSuccess(smoothMediaSource: SmoothMediaSource?)
    fun onSwitchSmoothSourceWillUpdate(smoothMediaSource: SmoothMediaSource?): Boolean
    fun onTsSkip(source: String?, what: Int, extra: Int)
    fun onUpdateStatus(isPlaying: Boolean, isPrepared: Boolean, isCompleted: Boolean)
    fun onVideoSizeChanged(w: Int, h: Int)
    fun onWarning(what: Int, message: String?, detail: String?, data: Any?)
    fun onStartBuffer(type: Int)
    fun onEndBuffer(type: Int)
}
