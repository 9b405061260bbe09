/*
 * Implements ten IVideoView listener interfaces in one object and forwards most callbacks to a
 * single PlayerListener bridge method, passing arguments unchanged. Which bridge method receives
 * each callback is fixed by the pairs below and does not follow matching names.
 */
package app.tellato.player

import com.rallerel.media.player.smooth.SmoothMediaSource
import com.rallerel.media.widget.IVideoView

class PlayerListenerAdapter(private val bridge: PlayerListener) : IVideoView.OnPreparedListener,
    IVideoView.SurfaceHolderListener, IVideoView.OnStartListener,
    IVideoView.OnPauseListener, IVideoView.OnCompletionListener, IVideoView.OnErrorListener,
    IVideoView.OnInfoListener, IVideoView.OnSeekCompleteListener, IVideoView.OnSuperPreparedListener,
    IVideoView.OnSwitchSmoothSourceListener {
    override fun onFramePrepared(time: Int) {
        bridge.onProgress(time)
    }

    override fun onPrepared() {
        bridge.onStop()
    }

    override fun onAVPrepared() {
        bridge.onRelease()
    }

    /**
     * All three surface callbacks reuse onMuteChanged: created and changed pass true, destroyed
     * passes false.
     */
    override fun surfaceCreated() {
        bridge.onMuteChanged(true)
    }

    override fun surfaceDestroyed() {
        bridge.onMuteChanged(false)
    }

    override fun surfaceChanged() {
        bridge.onMuteChanged(true)
    }

    override fun onStart() {
        bridge.onBuffering()
    }

    override fun onPause() {
        bridge.onCompletion()
    }

    override fun onCompletion(width: Int, height: Int) {
        bridge.onSizeChanged(width, height)
    }

    /**
     * The returned Boolean comes straight from the bridge, and the adapter adds no logic of its
     * own.
     */
    override fun onError(time: Int, extra: Int): Boolean {
        return bridge.onErrorHandled(time, extra)
    }

    override fun onInfo(time: Int, extra: Int): Boolean {
        return bridge.onInfo(time, extra)
    }

    override fun onSeekComplete() {
        bridge.onBufferingEnd()
    }

    override fun onSurfacePrepared(time: Int) {
        bridge.onPageChanged(time)
    }

    override fun onSwitchSmoothSourceError(source: SmoothMediaSource, what: Int, extra: Int) {
        bridge.onSourceSwitch(source, what, extra)
    }

    override fun onSwitchSmoothSourceFail(source: SmoothMediaSource, what: Int, extra: Int) {
        bridge.onSourceReady(source, what, extra)
    }

    /**
     * Source-switch progress is ignored, so nothing reaches the bridge.
     */
    override fun onSwitchSmoothSourceInfo(source: SmoothMediaSource, time: Int) {
    }

    override fun onSwitchSmoothSourceSuccess(source: SmoothMediaSource) {
        bridge.onSourceChanged(source)
    }

    /**
     * Always returns true for every source without consulting the bridge.
     */
    override fun onSwitchSmoothSourceWillUpdate(source: SmoothMediaSource): Boolean {
        return true
    }
}
