package com.mirevio.tellato.player.fullscreen

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import app.player2.TextureViewScaler
import app.tellato.player.FullScreenConstants
import com.mirevio.tellato.databinding.SdFeedFullscreenHostBinding
import com.mirevio.tellato.player.core.BasePlayerView
import com.mirevio.tellato.player.core.MgSuperPlayerView
import java.util.Locale

/**
 * 信息流的横屏全屏：在 Activity 的 decor 上盖一层全屏宿主，把内核输出切到宿主的 TextureView，
 * 横屏并隐藏系统栏；退出时把输出还给播放器自己的渲染视图、恢复方向与系统栏。
 *
 * [onEnter] 在进入后回调，[onExit] 在退出后回调（返回键、返回按钮或 [exit]）。
 */
class FeedFullscreenController(
    private val activity: Activity,
    private val player: MgSuperPlayerView,
    private val onEnter: () -> Unit,
    private val onExit: () -> Unit,
) {
    private var binding: SdFeedFullscreenHostBinding? = null
    private var surface: Surface? = null
    private var savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    private var userSeeking = false
    private val handler = Handler(Looper.getMainLooper())
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exit()
        }
    }

    /** 每 [PROGRESS_INTERVAL_MS] 刷新一次进度、时间、播放按钮与加载态。 */
    private val progressTask = object : Runnable {
        override fun run() {
            refreshProgress()
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    fun isOn(): Boolean = binding != null

    fun enter() {
        if (isOn()) return
        val b = SdFeedFullscreenHostBinding.inflate(activity.layoutInflater)
        val decor = activity.window.decorView as ViewGroup
        decor.addView(b.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding = b
        Log.d(FullScreenConstants.FULL_SCREEN_TAG, "全屏进入 pos=${player.currentPosition} playing=${player.isPlaying}")

        savedOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        WindowCompat.getInsetsController(activity.window, decor)?.let {
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            it.hide(WindowInsetsCompat.Type.systemBars())
        }
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backCallback)

        b.sdFsTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(st: SurfaceTexture, w: Int, h: Int) {
                val s = Surface(st)
                val old = surface
                surface = s
                // The core's own surface is cleared first, then output goes to the fullscreen one.
                player.getCorePlayer()?.setSurface(null)
                player.getCorePlayer()?.setSurface(s)
                old?.release()
                fitTexture()
            }

            override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, w: Int, h: Int) {
                fitTexture()
            }

            override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                player.getCorePlayer()?.setSurface(null)
                surface?.release()
                surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
        }
        b.sdFsBackBtn.setOnClickListener { exit() }
        b.sdFsPlayBtn.setOnClickListener {
            // The same pause and resume the feed's play button uses: a user pause latches.
            if (player.isPlaying) player.setSubtitleTrack(BasePlayerView.PAUSE_REASON_USER) else player.prepare()
            refreshProgress()
        }
        b.sdFsSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) b.sdFsCurTimeTv.text = formatTime(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                userSeeking = true
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                userSeeking = false
                player.seekToKeepPauseState(bar.progress)
            }
        })
        handler.post(progressTask)
        onEnter()
    }

    /** 退出全屏；未在全屏时不动作。 */
    fun exit() {
        val b = binding ?: return
        binding = null
        handler.removeCallbacks(progressTask)
        backCallback.remove()
        b.sdFsTextureView.surfaceTextureListener = null
        b.sdFsLoading.stop()
        // Output goes back to the player's own render view.
        player.getCorePlayer()?.setSurface(null)
        player.mVideoView?.reBindTexture()
        surface?.release()
        surface = null
        (b.root.parent as? ViewGroup)?.removeView(b.root)

        activity.requestedOrientation = savedOrientation
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)?.show(WindowInsetsCompat.Type.systemBars())
        Log.d(FullScreenConstants.FULL_SCREEN_TAG, "全屏退出 pos=${player.currentPosition}")
        onExit()
    }

    private fun fitTexture() {
        val b = binding ?: return
        TextureViewScaler.fitToAspectRatio(b.sdFsTextureView, player.getVideoWidth(), player.getVideoHeight())
    }

    private fun refreshProgress() {
        val b = binding ?: return
        val duration = player.duration
        b.sdFsSeekBar.max = duration.coerceAtLeast(0)
        b.sdFsTotalTimeTv.text = formatTime(duration)
        if (!userSeeking) {
            b.sdFsSeekBar.progress = player.currentPosition
            b.sdFsCurTimeTv.text = formatTime(player.currentPosition)
        }
        b.sdFsPlayBtn.isSelected = player.isPlaying
        // isReady reports buffering.
        val buffering = player.isReady
        if (buffering != b.sdFsLoading.isVisible) {
            b.sdFsLoading.isVisible = buffering
            if (buffering) b.sdFsLoading.start() else b.sdFsLoading.stop()
        }
    }

    /** 毫秒转 "mm:ss"，满一小时为 "h:mm:ss"。 */
    private fun formatTime(ms: Int): String {
        val total = (ms / 1000).coerceAtLeast(0)
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%02d:%02d", m, s)
    }

    companion object {
        private const val PROGRESS_INTERVAL_MS = 500L
    }
}
