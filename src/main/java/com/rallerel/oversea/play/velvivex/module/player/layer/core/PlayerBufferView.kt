/*
 * Overlay shown while the player buffers: a full-size indicator that fades in after a 500 ms
 * delay, plus a label with the download speed, refreshed every 500 ms. show and hide drive a
 * main-looper handler that holds this view only through a weak reference, so queued messages do
 * nothing once the view is gone. The buffering flag is shared by both methods and the handler, and
 * each message checks it on arrival.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import app.extensions.ViewClickUtils
import app.util7.Logger2
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.media.widget.IVideoView
import com.rallerel.oversea.play.R
import java.lang.ref.WeakReference
import java.text.DecimalFormat

/**
 * 功能：缓冲界面 View
 */
class PlayerBufferView : SkinnableFrameLayout {

    /**
     * Message codes for the delayed fade-in of the indicator and for the repeating speed check.
     */
    companion object {
        const val MSG_SHOW = 1
        const val MSG_CHECK_SPEED = 2
    }

    private val bufferSpeedTips: TextView by lazy { findViewById(R.id.tvBufferringText) }

    var mBufferingView: View? = null

    val videoView: IVideoView?

    private var buffering = false

    var isBuffering: Boolean
        get() = buffering
        set(value) {
            buffering = value
        }

    private val handler: Handler

    constructor(mContext: Context, videoView: IVideoView?) : super(mContext) {
        this.videoView = videoView
        // Starts invisible, so that show can tell the indicator is not yet revealed and schedule
        // the fade-in.
        mBufferingView = ViewClickUtils.inflateLayout(this, R.layout.layout_player_bufferring_view, false)
        mBufferingView?.visibility = View.INVISIBLE
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        addView(mBufferingView, lp)
        handler = BufferHandler(this)
    }

    /**
     * Clears the flag and hides the indicator only when buffering was on. It then always drops
     * every pending message, which stops the speed loop.
     */
    fun hide() {
        if (buffering) {
            handler.removeMessages(MSG_SHOW)
            if (mBufferingView != null && mBufferingView?.visibility == View.VISIBLE && buffering) {
                mBufferingView?.visibility = INVISIBLE
            }
            buffering = false
        }
        clearAnimation()
        handler.removeCallbacksAndMessages(null)
    }

    fun show() {
        // Calling hide first removes all pending messages, so repeated show calls restart the 500
        // ms delay instead of stacking fade-ins or speed loops.
        hide()
        val bView = mBufferingView
        if (bView != null && bView.visibility == View.INVISIBLE) {
            handler.removeMessages(MSG_SHOW)
            handler.sendEmptyMessageDelayed(MSG_SHOW, 500L)
        }
        buffering = true
        // Starts the speed check at once; it keeps reposting itself while buffering stays true.
        handler.sendEmptyMessage(MSG_CHECK_SPEED)
    }

    /**
     * Bound to the main looper, so message handling, including the view updates, runs on the UI
     * thread.
     */
    class BufferHandler(bufferView: PlayerBufferView) : Handler(Looper.getMainLooper()) {

        private val bufferViewRef = WeakReference(bufferView)

        override fun handleMessage(msg: Message) {
            val b = bufferViewRef.get() ?: return
            when (msg.what) {
                MSG_SHOW -> {
                    val buffering = b.isBuffering
                    if (buffering) {
                        val animation = AnimationUtils.loadAnimation(b.context, android.R.anim.fade_in)
                        animation.setAnimationListener(object : Animation.AnimationListener {
                            // The flag may have changed during the fade-in; if buffering has
                            // ended, the indicator fades out instead of being made visible.
                            override fun onAnimationEnd(animation: Animation) {
                                val view = bufferViewRef.get() ?: return
                                if (view.isBuffering) {
                                    view.mBufferingView?.visibility = View.VISIBLE
                                } else {
                                    view.mBufferingView?.startAnimation(
                                            AnimationUtils.loadAnimation(
                                                    view.context,
                                                    android.R.anim.fade_out
                                            )
                                    )
                                }
                            }

                            override fun onAnimationRepeat(animation: Animation) {
                            }

                            override fun onAnimationStart(animation: Animation) {
                            }
                        })
                        b.mBufferingView?.startAnimation(animation)
                    }
                }

                MSG_CHECK_SPEED -> {
                    val buffering = b.isBuffering
                    if (buffering) {
                        val speed = b.videoView?.dlSpeedB ?: 0
                        Logger2.debug("testbuf", "bufferView: speed :$speed")
                        // A missing video view counts as speed 0. The unit is picked by size, with
                        // two decimals above bytes: 500 gives "500B/s", 1536 gives "1.50KB/s" and
                        // 2621440 gives "2.50MB/s".
                        val content = if (speed >= 1024) {
                            val format = DecimalFormat("0.00")
                            val value = if (speed >= 1024 * 1024) {
                                "${format.format(1f * speed / (1024 * 1024))}MB/s"
                            } else {
                                "${format.format(1f * speed / 1024)}KB/s"
                            }
                            value
                        } else {
                            "${speed}" + "B/s"
                        }
                        b.bufferSpeedTips?.text = content
                        // Reposts every 500 ms. The chain ends at the first check that finds
                        // buffering false, or when hide removes the message.
                        sendEmptyMessageDelayed(MSG_CHECK_SPEED, 500)
                    }
                    Logger2.debug("testbuf", "checkSpeed :$buffering")
                }
            }
        }
    }

}
