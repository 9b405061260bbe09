package com.mirevio.caltebex.player.fullscreen

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.player2.TextureViewScaler
import com.mirevio.caltebex.databinding.CnculFeedFullscreenHostBinding
import com.mirevio.caltebex.player.core.MgSuperPlayerView
import com.mirevio.caltebex.player.utils.PlayerUtils

/**
 * The culture feed's landscape full screen: a full-screen host over the activity's decor, whose
 * TextureView takes the player core's output; back (key or button) hands the output back to the
 * player's own render view. [onEnter] runs once entered, [onExit] once left.
 */
class FeedFullscreenController(
    private val activity: Activity,
    private val player: MgSuperPlayerView,
    private val onEnter: () -> Unit,
    private val onExit: () -> Unit,
) {
    private var binding: CnculFeedFullscreenHostBinding? = null
    private var surface: Surface? = null
    private var savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    private var userSeeking = false
    private val handler = Handler(Looper.getMainLooper())
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exit()
        }
    }
    private val progressTask = object : Runnable {
        override fun run() {
            refreshProgress()
            handler.postDelayed(this, 500L)
        }
    }

    fun isOn(): Boolean = binding != null

    fun enter() {
        if (isOn()) return
        val b = CnculFeedFullscreenHostBinding.inflate(activity.layoutInflater)
        val decor = activity.window.decorView as ViewGroup
        decor.addView(b.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding = b
        savedOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        WindowCompat.getInsetsController(activity.window, decor)?.hide(WindowInsetsCompat.Type.systemBars())
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backCallback)

        b.fsTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(st: SurfaceTexture, w: Int, h: Int) {
                val s = Surface(st)
                val old = surface
                surface = s
                player.getCorePlayer()?.setSurface(s)
                old?.release()
                TextureViewScaler.fitToAspectRatio(b.fsTextureView, player.getVideoWidth(), player.getVideoHeight())
            }

            override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, w: Int, h: Int) {
                TextureViewScaler.fitToAspectRatio(b.fsTextureView, player.getVideoWidth(), player.getVideoHeight())
            }

            override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                player.getCorePlayer()?.setSurface(null)
                surface?.release()
                surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
        }
        b.fsBackBtn.setOnClickListener { exit() }
        b.fsPlayBtn.setOnClickListener {
            // A user pause (reason 1), which only start() lifts, as the feed's own play button does.
            if (player.isPlaying) player.setPauseReason(1) else player.start()
            refreshProgress()
        }
        b.fsSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) b.fsCurTimeTv.text = PlayerUtils.stringForTime2(progress.toLong())
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                userSeeking = true
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                userSeeking = false
                player.seekTo(bar.progress)
            }
        })
        handler.post(progressTask)
        onEnter()
    }

    fun exit() {
        val b = binding ?: return
        binding = null
        handler.removeCallbacks(progressTask)
        backCallback.remove()
        b.fsTextureView.surfaceTextureListener = null
        // Output goes back to the player's own render view.
        player.getCorePlayer()?.setSurface(null)
        player.videoView?.reBindTexture()
        surface?.release()
        surface = null
        (b.root.parent as? ViewGroup)?.removeView(b.root)
        activity.requestedOrientation = savedOrientation
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)?.show(WindowInsetsCompat.Type.systemBars())
        onExit()
    }

    private fun refreshProgress() {
        val b = binding ?: return
        val duration = player.duration
        b.fsSeekBar.max = duration.coerceAtLeast(0)
        b.fsTotalTimeTv.text = PlayerUtils.stringForTime2(duration.toLong())
        if (!userSeeking) {
            b.fsSeekBar.progress = player.currentPosition
            b.fsCurTimeTv.text = PlayerUtils.stringForTime2(player.currentPosition.toLong())
        }
        b.fsPlayBtn.isSelected = player.isPlaying
    }
}
