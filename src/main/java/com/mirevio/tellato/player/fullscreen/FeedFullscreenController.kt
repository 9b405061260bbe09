package com.mirevio.tellato.player.fullscreen

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.mirevio.tellato.databinding.SdFeedFullscreenHostBinding
import com.mirevio.tellato.player.core.MgSuperPlayerView
import app.player2.TextureViewScaler
import app.tellato.player.FullScreenConstants
import app.tellato.player.TickTimer

/**
 * 横屏全屏：在页面之上铺一层全屏宿主（返回键、播放/暂停、进度条与时间），把当前页播放器的
 * 画面输出切到宿主的 TextureView 上并转为横屏；退出时交还输出、恢复原方向并摘掉宿主。
 * [onEnter] 在宿主挂上后调用，[onExit] 在宿主摘掉后调用。
 */
class FeedFullscreenController(
    private val activity: Activity,
    private val player: MgSuperPlayerView,
    private val onEnter: () -> Unit,
    private val onExit: () -> Unit,
) {

    private var host: SdFeedFullscreenHostBinding? = null
    private var surface: Surface? = null
    private var savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    private var seeking = false
    private val ticker = TickTimer(500L)

    /** The system back key leaves fullscreen first, while the host is on screen. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exit()
        }
    }

    fun isOn(): Boolean = host != null

    fun enter() {
        if (host != null) return
        val decor = activity.window.decorView as ViewGroup
        val b = SdFeedFullscreenHostBinding.inflate(activity.layoutInflater, decor, false)
        host = b
        decor.addView(b.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        savedOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        b.sdFsTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(st: SurfaceTexture, w: Int, h: Int) {
                val s = Surface(st)
                surface = s
                // The old output is cleared before the fullscreen Surface is set.
                player.getCorePlayer()?.setSurface(null)
                player.getCorePlayer()?.setSurface(s)
                TextureViewScaler.fitToAspectRatio(b.sdFsTextureView, player.getVideoWidth(), player.getVideoHeight())
                Log.d(FullScreenConstants.FULL_SCREEN_TAG, "全屏渲染 st available ${w}x${h}")
            }

            override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, w: Int, h: Int) {
                TextureViewScaler.fitToAspectRatio(b.sdFsTextureView, player.getVideoWidth(), player.getVideoHeight())
            }

            override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean = true

            override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
        }
        b.sdFsBackBtn.setOnClickListener { exit() }
        b.sdFsPlayBtn.setOnClickListener {
            if (player.isPlaying()) player.pause() else player.resume()
            refreshProgress()
        }
        b.sdFsSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) b.sdFsCurTimeTv.text = formatTime(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                seeking = false
                player.seekToKeepPauseState(bar.progress)
            }
        })
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backCallback)
        ticker.setCallback { refreshProgress() }
        ticker.start()
        refreshProgress()
        Log.d(FullScreenConstants.FULL_SCREEN_TAG, "进入全屏 pos=${player.getCurrentPosition()}")
        onEnter()
    }

    /** 交还画面输出、恢复方向并摘掉全屏宿主。 */
    fun exit() {
        val b = host ?: return
        host = null
        ticker.stop()
        backCallback.remove()
        b.sdFsTextureView.surfaceTextureListener = null
        // The player's own render view takes the output back.
        player.getCorePlayer()?.setSurface(null)
        surface?.release()
        surface = null
        player.attachRenderView()
        (b.root.parent as? ViewGroup)?.removeView(b.root)
        activity.requestedOrientation = savedOrientation
        Log.d(FullScreenConstants.FULL_SCREEN_TAG, "退出全屏 pos=${player.getCurrentPosition()}")
        onExit()
    }

    private fun refreshProgress() {
        val b = host ?: return
        val duration = player.getDuration()
        val position = player.getCurrentPosition()
        b.sdFsLoading.visibility = if (player.isPrepared()) View.GONE else View.VISIBLE
        b.sdFsPlayBtn.isSelected = player.isPlaying()
        b.sdFsTotalTimeTv.text = formatTime(duration)
        // While the user drags, the bar and the current time follow the finger.
        if (seeking) return
        b.sdFsSeekBar.max = duration.coerceAtLeast(0)
        b.sdFsSeekBar.progress = position
        b.sdFsCurTimeTv.text = formatTime(position)
    }

    /** 毫秒格式化为 mm:ss。 */
    private fun formatTime(millis: Int): String {
        val sec = (millis / 1000).coerceAtLeast(0)
        return String.format("%02d:%02d", sec / 60, sec % 60)
    }
}
