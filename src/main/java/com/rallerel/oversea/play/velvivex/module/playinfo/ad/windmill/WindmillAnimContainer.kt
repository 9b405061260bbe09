/*
 * Hosts an ad view that flies into a small floating icon and then lets that icon slide between two
 * horizontal offsets. attachAd adds the ad to animContainer and posts startFlyAnimation. That runs
 * the shared 0→1 animator to shrink and move the ad toward markContainer while the icon fades in.
 * When the run ends without a cancel, AnimationListener reports the state changes to the callback,
 * removes the ad and expands the icon. The animating flag, the visible flag and
 * WindmillAnimHandler's delayed message together decide when the icon is expanded or collapsed;
 * resetState, removeAd and release clear them.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.ad.windmill

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.runSafely
import util.DensityUtils
import com.rallerel.oversea.play.databinding.ViewWindmillContainerBinding
import com.rallerel.oversea.play.velvivex.module.playinfo.ad.VelviVexInfoAdHelper
import com.cyvenor.aop.RunCatching
import style2.WindmillAdCallback
import style2.WindmillAnimView
import java.lang.ref.WeakReference

class WindmillAnimContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WindmillAnimView {


    private var adView: View? = null

    /**
     * Inflated with attachToParent true, so the layout becomes this container's children; the init
     * block forces inflation during construction.
     */
    private val bindingLazy by lazy { inflateBinding() }

    private fun inflateBinding(): ViewWindmillContainerBinding {
        val bd = ViewWindmillContainerBinding.inflate(LayoutInflater.from(context), this, true)
        return bd
    }

    /**
     * Cancelling its messages is how any pending delayed expand is dropped, in resetState,
     * setIconExpanded and a collapse.
     */
    private var handler: WindmillAnimHandler? = null

    init {
        bindingLazy.vTop.setOnClickListener { onTopClick(it) }
        handler = WindmillAnimHandler(this)
    }

    private fun postStartAnimation() {
        startAnimation()
    }

    /**
     * Cancelling a started animator fires onAnimationCancel before onAnimationEnd, so the
     * listener's cancelled flag skips the finish work.
     */
    private fun resetState() {
        handler?.removeCallbacksAndMessages(null)
        visible = true
        animating = false
        bindingLazy.vTop.visibility = GONE
        animator?.apply {
            if (this.isStarted) {
               this.cancel()
            }
        }
    }

    /**
     * Tracks whether the icon is expanded rather than whether an animation is running;
     * setIconExpanded returns early while it already equals the request.
     */
    private var animating = false

    /**
     * Shrinks the ad view and moves it toward the floating icon while the icon fades in.
     */
    private fun startFlyAnimation() {
        // Listeners are cleared first because the same animator is reused, so repeated calls would
        // otherwise stack update and end handlers.
        animator?.duration = 400L
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        val startLocation = IntArray(2)
        val locationOfDestination = IntArray(2)

        adView?.getLocationInWindow(startLocation)
        bindingLazy.markContainer.getLocationInWindow(locationOfDestination)

        // Before layout, width and height are 0, so a 70dp destination and a 100dp by screen-width
        // ad are assumed instead.
        val destinationWidth =
            if (bindingLazy.markContainer.width > 0) bindingLazy.markContainer.width else DensityUtils.dpToPx(
                context, 70f
            )
        val destinationHeight =
            if (bindingLazy.markContainer.height > 0) bindingLazy.markContainer.height else DensityUtils.dpToPx(
                context, 70f
            )

        var adHeight = DensityUtils.dpToPx(context, 100f)
        var adWidth = DensityUtils.getScreenWidth(context)
        adView?.apply {
            if (height > 0) adHeight = height
            if (width > 0) adWidth = width
        }

        // The ad moves to the vertical centre and the right edge of the mark; e.g. mark at x=900
        // with width 140 and ad at x=0 gives tranX=1040.
        val destinationCenterY = locationOfDestination[1] + destinationHeight / 2
        val tranY = destinationCenterY - startLocation[1]
        val tranX = locationOfDestination[0] + destinationWidth - startLocation[0]

        animator?.addUpdateListener {
            updateAnimFrame(tranY, tranX, adWidth, adHeight, it)
        }
        animator?.addListener(AnimationListener(this))
        animator?.start()
    }

    /**
     * Checked with == true in setMarkSize, so only an explicit true expands the icon at once.
     */
    private var visible: Boolean? = true


    /**
     * Cancelled is cleared on each start and set on cancel, so only a run that finishes normally
     * hands the ad over to the icon.
     */
    class AnimationListener(val container: WindmillAnimContainer) : Animator.AnimatorListener {

        var cancelled = false

        override fun onAnimationStart(animation: Animator) {
            cancelled = false
        }

        /**
         * Only after the ad is hidden and the states are reported are the mark and vTop shown;
         * then the icon is expanded and the ad view is removed from animContainer.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (cancelled) return
            container.adView?.alpha = 0f
            container.adCallback?.setAdState(
                VelviVexInfoAdHelper.InfoAdType.TYPE_WINDMILL,
                false
            )
            container.adCallback?.setAdState(
                VelviVexInfoAdHelper.InfoAdType.TYPE_WINDMILL_ICON,
                true
            )
            container.adCallback?.onAdFinished()
            container.bindingLazy.markContainer.visibility = View.VISIBLE
            container.bindingLazy.vTop.visibility = View.VISIBLE
            (container.adView as? ViewGroup)?.removeAllViews()
            container.setIconExpanded(true)
            container.bindingLazy.animContainer.removeView(container.adView)
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationRepeat(animation: Animator) {
            //donothing
        }

    }

    private fun updateAnimFrame(
        tranY: Int,
        tranX: Int,
        adWidth: Int,
        adHeight: Int,
        animation: ValueAnimator
    ) {
        // The fraction runs from 0 to 1; at 0.5 a 1080×300 ad becomes 540×150, is moved half of
        // tranX and tranY, and the mark is half opaque.
        val animScale = animation.animatedValue as Float
        adView?.apply {
            val layoutParams = this.layoutParams
            layoutParams?.apply {
                width = ((adWidth) * (1 - animScale)).toInt()
                height = ((adHeight) * (1 - animScale)).toInt()
                adView?.layoutParams = layoutParams
            }
        }
        adView?.translationY = tranY * animScale
        adView?.translationX = tranX * animScale
        bindingLazy.markContainer.alpha = animScale
    }

    override fun getAnimContainer(): ViewGroup {
        return bindingLazy.animContainer
    }

    override fun getFloatIconContainer(): ViewGroup {
        return bindingLazy.markContainer
    }

    /**
     * Expanding slides clAnimContainer by half the mark width over 200ms, and collapsing slides it
     * back to 0.
     */
    override fun setIconExpanded(expand: Boolean) {
        if (animating == expand) return
        animating = expand
        if (expand) {
            val realWidth = bindingLazy.markContainer.width / 2
            // A mark not yet measured has width 0, so the flag is reverted to let a later call
            // retry; vTop is still shown.
            if (realWidth > 0) {
                iconTranslateX(200, realWidth.toFloat())
                handler?.removeCallbacksAndMessages(null)
            } else {
                animating = false
            }
            bindingLazy.vTop.visibility = View.VISIBLE
        } else {
            handler?.removeCallbacksAndMessages(null)
            iconTranslateX(200, 0F)
            bindingLazy.vTop.visibility = View.GONE
        }
    }

    override fun setAdVisible(visible: Boolean) {
        this.visible = visible
        bindingLazy.markContainer.visibility = VISIBLE
        bindingLazy.markContainer.alpha = 1f
        if (visible) setIconExpanded(true)
    }

    override fun setMarkSize(markWidth: Float, markHeight: Float) {
        bindingLazy.markContainer.apply {
            val lp = layoutParams
            lp?.apply {
                width = markWidth.toInt()
                height = markHeight.toInt()
                layoutParams = lp
            }
        }
        // A visible ad jumps the icon to half the mark width at once and marks it expanded;
        // otherwise the expand is delayed through the handler.
        if (visible == true) {
            iconTranslateX(0, markWidth / 2)
            animating = true
        } else {
            handler?.scheduleShow()
        }
    }

    @RunCatching
    private fun iconTranslateX(duration: Long, translationX: Float) {
        // Both calls reach the same ViewPropertyAnimator of the view, so the duration and the
        // translation configure a single animation.
        bindingLazy.clAnimContainer.animate().apply {
            setDuration(duration)
        }
        bindingLazy.clAnimContainer.animate().apply {
            this.translationX(translationX)
        }
    }

    private fun onTopClick(v: View) {
        setIconExpanded(false)
    }

    private var adCallback: WindmillAdCallback? = null

    override fun attachAd(
        view: View,
        layoutParams: ViewGroup.LayoutParams,
        callback: WindmillAdCallback,
    ) {
        adView = view
        adCallback = callback
        bindingLazy.animContainer.addView(view, layoutParams)
        bindingLazy.markContainer.alpha = 0f
        bindingLazy.markContainer.visibility = View.VISIBLE
        // Posting delays the fly until after the next layout, so the window locations and sizes
        // read in startFlyAnimation are measured.
        post {
            postStartAnimation()
        }
    }

    override fun removeAd() {
        resetState()
        bindingLazy.markContainer.removeAllViews()
        bindingLazy.markContainer.alpha = 0f
        bindingLazy.markContainer.visibility = View.VISIBLE
        bindingLazy.animContainer.removeView(adView)
        // resetState has set visible to true, so this sets a zero offset and leaves the icon
        // flagged as expanded.
        setMarkSize(0f, 0f)
    }

    fun startAnimation() {
        runSafely {
            startFlyAnimation()
        }
    }

    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper; the container
     * is held only weakly, so a pending message does not keep the view reachable.
     */
    class WindmillAnimHandler(animContainer: WindmillAnimContainer) : Handler() {

        companion object {
            const val WHAT_SHOW = 1
        }

        private var containerRef: WeakReference<WindmillAnimContainer>? =
            WeakReference(animContainer)

        /**
         * A WHAT_SHOW message already pending is removed before a new one is sent, so only the
         * latest delay is kept.
         */
        var delayMillis: Long = 3000L

        fun scheduleShow() {
            removeMessages(WHAT_SHOW)
            sendEmptyMessageDelayed(WHAT_SHOW, delayMillis)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                WHAT_SHOW -> {
                    containerRef?.get()?.setIconExpanded(true)
                }
            }
        }
    }

    /**
     * The callback is cleared after reporting the windmill state as off, so the listener's later
     * calls on it do nothing.
     */
    override fun release() {
        adCallback?.setAdState(VelviVexInfoAdHelper.InfoAdType.TYPE_WINDMILL, false)
        adCallback = null
        resetState()
    }

    /**
     * Created once and reused by every fly animation; its value is the progress fraction read in
     * updateAnimFrame.
     */
    private var animator: ValueAnimator? = ValueAnimator.ofFloat(0f, 1f)

}
