/*
 * Keeps a seek bar and its time labels in step with a VideoPlayer and turns drag gestures into
 * seeks. While polling is on, a main-thread Handler reruns syncProgress every POLL_INTERVAL_MS,
 * copying duration, position and buffered amount into the bar. bindSeekListener routes the bar's
 * drag callbacks into beginSeek, showSeekPreview, commitSeek and onSeekEnd, which toggle the
 * preview layout and the drag overlay callback. The player is assigned from outside and may be
 * null; while it is null, syncing does nothing and no seek happens.
 */
package com.mirevio.tellato.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import com.mirevio.tellato.databinding.ItemTellaToVideoBinding
import com.mirevio.tellato.player.core.VideoPlayer
import com.mirevio.tellato.widget.seekbar.SdSeekBar

class ProgressSeekController(
    private val binding: ItemTellaToVideoBinding,
    private val isLocked: () -> Boolean,
    private val onDragOverlayChanged: (Boolean) -> Unit = {},
) {

    // Set by the owner. While null, syncProgress returns at once and commitSeek does nothing;
    // release sets it back to null after reset.
    var player: VideoPlayer? = null
    val seekBar: SdSeekBar
        get() = binding.bottomBar.seekBar

    private val handler = Handler(Looper.getMainLooper())
    // Reposts itself, so once started it runs every 250 ms until stopPolling removes it.
    // startPolling removes any pending copy first, so two loops never stack.
    private val pollRunnable: Runnable = Runnable {
        syncProgress()
        handler.postDelayed(pollRunnable, POLL_INTERVAL_MS)
    }

    /** 绑定 seek 监听 */
    fun bindSeekListener() {
        seekBar.onSeekListener = (object : SdSeekBar.OnSeekListener {
            override fun onProgressChanged(progress: Int) {
                showSeekPreview(progress)
            }

            override fun onStartTrackingTouch() {
                beginSeek()
            }

            // A cancelled drag hides the preview and resyncs from the player without seeking, so
            // the bar returns to the playing position.
            override fun onCancelTrackingTouch() {
                onSeekEnd()
            }

            override fun onStopTrackingTouch(progress: Int) {
                commitSeek(progress)
            }
        })
    }

    /** 根据锁定状态和播放器状态更新进度条是否可拖动 */
    fun setSeekEnabled(enabled: Boolean = true) {
        val p = player
        // The bar is draggable only when the caller allows it, isLocked() is false, and the player
        // reports both isCompleted and isPrepared. A null player disables it. The assignment is
        // skipped when the state is unchanged.
        val shouldEnable = enabled && !isLocked() && p?.isCompleted == true && p.isPrepared
        if (seekBar.isEnabled != shouldEnable) {
            seekBar.isEnabled = shouldEnable
        }
    }

    /** 毫秒格式化为 mm:ss */
    fun formatTime(millis: Int): String {
        // Integer division truncates and negatives clamp to zero. For example, 125900 ms gives 125
        // s, printed as 02:05, and -500 gives 00:00. Minutes are not folded into hours, so 6000000
        // ms prints 100:00.
        val sec = (millis / 1000).coerceAtLeast(0)
        val m = sec / 60
        val s = sec % 60
        return String.format("%02d:%02d", m, s)
    }

    /** 释放 */
    fun release() {
        reset()
        player = null
    }

    fun setPreviewVisible(visible: Boolean) {
        binding.seekPreLayout.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** 开始轮询进度 */
    fun startPolling() {
        handler.removeCallbacks(pollRunnable)
        handler.post(pollRunnable)
    }

    /** 停止轮询 */
    fun stopPolling() {
        handler.removeCallbacks(pollRunnable)
        // Clears the buffering indicator so a stopped bar does not keep the last polled state.
        seekBar.isBuffering = false
    }

    /** 刷新进度条 */
    fun syncProgress() {
        val p = player ?: return
        // isBuffering mirrors the player's isReady flag unchanged.
        seekBar.isBuffering = p.isReady

        val duration = p.duration
        // A duration of zero or less leaves max, progress and labels as they were.
        if (duration <= 0) return

        seekBar.max = duration
        val currentMs = p.currentPosition
        seekBar.progress = currentMs

        val bufferPercent = p.getBufferedPercentage().coerceIn(0, 100)
        // The buffered percentage becomes milliseconds and never falls behind the play position.
        // With duration 200000 and 40%, the result is 80000, but if the position is 90000 the
        // secondary progress is 90000.
        seekBar.secondaryProgress = (bufferPercent * duration / 100).coerceAtLeast(currentMs)

        binding.seekDurationTv.text = formatTime(duration)
        // Enabling is not recomputed during a drag, so the bar's enabled state stays fixed until
        // the drag ends.
        if (!seekBar.isDragging) {
            setSeekEnabled()
        }
    }

    /** 重置 */
    fun reset() {
        // Returns the bar and both labels to zero and hides the preview and overlay; release calls
        // this before dropping the player.
        seekBar.reset()
        seekBar.max = 0
        seekBar.progress = 0
        seekBar.secondaryProgress = 0
        seekBar.isBuffering = false
        seekBar.isPaused = false
        binding.seekDurationTv.text = formatTime(0)
        binding.seekCurPosTv.text = formatTime(0)
        setPreviewVisible(false)
        notifyDragOverlay(false)
    }

    /** 用户拖动完成 */
    fun onSeekEnd() {
        setPreviewVisible(false)
        notifyDragOverlay(false)
        syncProgress()
    }

    /** 松手提交 seekTo */
    fun commitSeek(position: Int) {
        setPreviewVisible(false)
        notifyDragOverlay(false)
        // The released position is applied only while the player reports isCompleted. Otherwise
        // the drag ends without seeking, and the next syncProgress moves the bar back.
        player?.let {
            if (it.isCompleted) {
                it.seekTo(position)
            }
        }
    }

    /** 拖动时更新预览时间 */
    fun showSeekPreview(position: Int) {
        binding.seekCurPosTv.text = formatTime(position)
    }

    /** 拖动开始 */
    fun beginSeek() {
        // Seeds the label with the current progress before any onProgressChanged arrives.
        binding.seekCurPosTv.text = formatTime(seekBar.progress)
        setPreviewVisible(true)
        notifyDragOverlay(true)
    }

    fun notifyDragOverlay(visible: Boolean) {
        onDragOverlayChanged(visible)
    }

    companion object {
        const val POLL_INTERVAL_MS = 250L
    }
}
