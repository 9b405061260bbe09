/*
 * Shows a buffering overlay with the live download speed of a video view. show first resets
 * through hide, then queues a fade-in after 500 ms and starts a speed poll. BufferHandler runs
 * both on the main looper and checks isBuffering each time, so hide stops them by clearing the
 * flag and every queued message. The handler holds the view only weakly, so messages still queued
 * after the view is gone do nothing.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.media.widget.IVideoView
import extensions.inflate
import resources.AppResources
import app.util7.Logger2
import java.lang.ref.WeakReference
import java.text.DecimalFormat

class PlayerBufferView2(mContext: Context, val videoView: IVideoView?) : SkinnableFrameLayout(mContext) {

    var mBufferingView : View? = null
    var isBuffering = false
    private lateinit var handler: Handler

    /**
     * Looked up lazily in the inflated child layout, so the first speed update is what triggers
     * the lookup.
     */
    private val mTvBufferSpeedTips: TextView by lazy {
        findViewById<TextView>(AppResources.ViewIds.tvBufferringText)
    }

    init {
        // Starts INVISIBLE so that show's visibility check queues the first fade-in.
        mBufferingView = inflate(AppResources.LayoutIds.layout_ellive_bufferring_view, false)
        mBufferingView?.visibility = View.INVISIBLE
        val params = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER)
        addView(mBufferingView, params)
        handler = BufferHandler(this)

    }

    /**
     * The pending fade-in is cancelled only while buffering, but the final
     * removeCallbacksAndMessages(null) always drops everything queued, including the speed poll.
     */
    fun hide() {
        if (isBuffering) {
            handler.removeMessages(MSG_SHOW_DELAYED)
            if (mBufferingView?.visibility == View.VISIBLE && isBuffering) {
                mBufferingView?.visibility = View.INVISIBLE
            }
            isBuffering = false
        }
        clearAnimation()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Because hide runs first, repeated show calls never stack two polls or two fade-ins.
     */
    fun show() {
        hide()
        if (mBufferingView?.visibility == View.INVISIBLE) {
            handler.removeMessages(MSG_SHOW_DELAYED)
            handler.sendEmptyMessageDelayed(MSG_SHOW_DELAYED, 500)
        }
        isBuffering = true
        // The first speed reading is sent at once, and later readings come every 500 ms after
        // that.
        handler.sendEmptyMessage(MSG_SPEED_UPDATE)
    }

    private class BufferHandler(bufferView: PlayerBufferView2) : Handler(Looper.getMainLooper()) {
        private val bufferViewRef: WeakReference<PlayerBufferView2> = WeakReference(bufferView)

        override fun handleMessage(msg: Message) {
            val b: PlayerBufferView2 = bufferViewRef.get() ?: return
            when (msg.what) {
                MSG_SHOW_DELAYED -> {
                    if (b.isBuffering) {
                        val startAnim = AnimationUtils.loadAnimation(b.context, android.R.anim.fade_in)
                        startAnim.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {}
                            override fun onAnimationRepeat(animation: Animation) {}

                            // Buffering may have ended during the fade-in; the view then fades
                            // back out instead of being left visible.
                            override fun onAnimationEnd(animation: Animation) {
                                val view = bufferViewRef.get() ?: return
                                if (view.isBuffering) {
                                    b.mBufferingView?.visibility = View.VISIBLE
                                } else {
                                    val endAnim = AnimationUtils.loadAnimation(b.context, android.R.anim.fade_out)
                                    b.mBufferingView?.startAnimation(endAnim)
                                }
                            }
                        })
                        b.mBufferingView?.startAnimation(startAnim)
                    }
                }
                MSG_SPEED_UPDATE -> {
                    val checkSpeed = b.isBuffering
                    if (checkSpeed) {
                        val speed = b.videoView?.dlSpeedB ?: 0
                        Logger2.debug("testdev", "bufferView: speed :" + speed)
                        // For example, 1536 becomes 1536/1024 = "1.50KB/s", 2621440 becomes
                        // "2.50MB/s", and 800 stays "800B/s"; a null video view reads as "0B/s".
                        val speedText = if (speed >= 1024) {
                            val df = DecimalFormat("0.00")
                            if (speed >= 1024 * 1024) {
                                df.format(speed.toFloat() / (1024 * 1024)) + "MB/s"
                            } else {
                                df.format(speed.toFloat() / 1024) + "KB/s"
                            }
                        } else {
                            speed.toString() + "B/s"
                        }
                        b.mTvBufferSpeedTips.text = speedText
                        // The poll reschedules itself only while buffering, so it stops on its own
                        // once isBuffering is false.
                        sendEmptyMessageDelayed(MSG_SPEED_UPDATE, 500)
                    }
                    Logger2.debug("testdev","checkSpeed :" + checkSpeed)
                }
            }
        }
    }

    companion object {
        private const val MSG_SHOW_DELAYED = 1
        private const val MSG_SPEED_UPDATE = 2
    }
}
