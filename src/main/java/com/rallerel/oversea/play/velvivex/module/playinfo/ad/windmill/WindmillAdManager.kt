/*
 * Manages a windmill ad slot and its banner inside ConstraintLayout hosts. Views and collaborators
 * arrive through the bind methods. The attach methods move the windmill or banner layout into a
 * given container, and the expand and collapse methods animate heights between 0 and a size based
 * on the screen's smaller side. After the windmill expansion ends, a delayed handler message calls
 * closeWindmill, which either passes the info view to the anim view and shrinks the layout through
 * startScale, or removes the layout and reports the ad closed. windmillStarted, state and
 * windmillWidth are shared across these paths, and reset clears the windmill, the banner and the
 * anim view together.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.ad.windmill

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.extensions.runSafely
import app.res.ResourceIds
import app.util7.Logger2
import app.util7.ScreenUtil
import com.rallerel.oversea.play.velvivex.module.playinfo.ad.VelviVexInfoAdHelper
import com.cyvenor.aop.RunCatching
import windmill.WindmillAdCallback
import windmill.WindmillAnimView
import windmill.WindmillListProvider
import windmill.WindmillManager
import windmill.WindmillView
import java.lang.ref.WeakReference

/**
 * 风车点位展示管理类
 */
class WindmillAdManager(context: Context) : WindmillManager {
    private var windmillView: WindmillView? = null
    private var windmillAnimView: WindmillAnimView? = null
    private var windmillListProvider: WindmillListProvider? = null
    private var adCallback: WindmillAdCallback? = null
    /**
     * Becomes true as soon as closeWindmill runs; while it is true, attachWindmillView does
     * nothing, and only resetWindmill clears it.
     */
    private var windmillStarted = false
    /**
     * A value of 0 means the width is unknown; contentWidth fills it lazily, and setScreenWidth
     * can overwrite it at any time.
     */
    private var cachedScreenWidth: Int = 0
    /**
     * Target height in pixels for windmill_root; updateWindmillWidth sets it, and the expand
     * animator reads it on every frame.
     */
    private var windmillWidth: Int = 0
    private var bandHeight: Int = 0
    /**
     * The three animators are single reused instances, so each start first strips the listeners
     * left by the previous run.
     */
    private val windmillExpandAnimator = ValueAnimator.ofFloat(0f, 1f)
    private val bandAnimator = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Runs from 1 down to 0, so the animated value is the fraction of the starting height still
     * shown.
     */
    private val scaleAnimator = ValueAnimator.ofFloat(1f, 0f)
    /**
     * DEF after resetWindmill, ANIMEND once the expand animator ends, SCALE once closeWindmill
     * gets past its null checks; updateWindmillWidth resizes the live view only in ANIMEND.
     */
    private var state: WindmillState? = WindmillState.DEF
    private var context: Context? = context
    /**
     * The handler keeps only a weak reference to this manager, so a queued timeout does not keep
     * the manager reachable.
     */
    private var timeoutHandler: TimeoutHandler? = TimeoutHandler(this)
    private val contentWidth: Int
        get() {
            // Computed once and then reused; setScreenWidth can replace the cached value.
            if (cachedScreenWidth <= 0) {
                cachedScreenWidth = ScreenUtil.getMinScreenSize(context)
            }
            // Smaller screen side minus 30dp; for example 1080 px at density 3 gives 1080 - 90 =
            // 990.
            return cachedScreenWidth - ScreenUtil.toPixelsFromDp(context, 30F)
        }

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so this
     * manager must be created on a thread that has one.
     */
    private class TimeoutHandler(windmillManager: WindmillManager) : Handler() {
        companion object {
            /** 超时消息 */
            private const val MSG_TIMEOUT = 1
        }

        /** 风车广告管理类弱引用 */
        private var windmillRef: WeakReference<WindmillManager>? = WeakReference(windmillManager)
        var timeoutMillis: Long = 5 * 1000L
            set(value) {
                // Non-positive values fall back to 5000 ms, so setTimeoutMillis(0) still gives a
                // five-second timeout.
                field = if (value <= 0) 5 * 1000L else value
            }

        /**
         * 重置超时机制
         */
        fun restartTimeout() {
            // Drops any queued timeout first, so at most one is pending and the countdown always
            // restarts from zero.
            removeCallbacksAndMessages(null)
            sendEmptyMessageDelayed(MSG_TIMEOUT, timeoutMillis)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_TIMEOUT -> {
                    // If the manager has already been collected, the message is ignored.
                    windmillRef?.get()?.closeWindmill()
                }
            }
        }
    }

    /**
     * Cancels only the windmill animators; the band animator is left to resetBanner.
     */
    override fun resetWindmill() {
        if (windmillExpandAnimator.isStarted) windmillExpandAnimator.cancel()
        if (scaleAnimator.isStarted) scaleAnimator.cancel()
        timeoutHandler?.removeCallbacksAndMessages(null)
        windmillStarted = false
        windmillAnimView?.clearAnim()
        windmillView?.clearWindmill()
        // Set after the cancels because cancelling the expand animator still fires its end
        // callback, which would otherwise leave state at ANIMEND.
        state = WindmillState.DEF
    }

    override fun resetAnimView() {
        windmillAnimView?.releaseAnim()
    }

    override fun resetBanner() {
        if (bandAnimator.isStarted) bandAnimator.cancel()
        windmillView?.clearBanner()
    }

    override fun setScreenWidth(screenWidth: Int) {
        cachedScreenWidth = screenWidth
    }

    override fun attachWindmillView(parent: ViewGroup) {
        // Once closeWindmill has run, the layout is not reattached until resetWindmill clears the
        // flag.
        if (!windmillStarted) {
            val view = windmillView?.getWindmillLayout()
            val oriParent = view?.parent
            // Nothing happens when the layout is already in this parent, so repeated calls do not
            // rebuild the constraints.
            if (oriParent != parent) {
                if (oriParent != null) {
                    if (oriParent is ViewGroup) {
                        oriParent.removeView(windmillView?.getWindmillLayout())
                    }
                }
                // Empties the container, so afterward the windmill layout is its only child.
                parent.removeAllViews()
                val constraintSet = ConstraintSet()
                // The parent must be a ConstraintLayout; any other ViewGroup fails on this cast.
                constraintSet.clone(parent as ConstraintLayout?)
                constraintSet.connect(
                    ResourceIds.ViewIds.root,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT
                )
                constraintSet.connect(
                    ResourceIds.ViewIds.root,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT
                )
                constraintSet.connect(
                    ResourceIds.ViewIds.root,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                // Full width with zero height, so the layout stays collapsed until expandWindmill
                // grows its inner root.
                val layoutParams =
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
                parent.addView(windmillView?.getWindmillLayout(), layoutParams)
                // Applied after addView, so the constraints for the root id take effect on the
                // children present at that point.
                constraintSet.applyTo(parent)
            }
        }
    }

    override fun bindWindmillView(windmillView: WindmillView) {
        this.windmillView = windmillView
    }

    override fun expandBanner() {
        runSafely {
            if (bandAnimator.isStarted) bandAnimator.cancel()

            windmillView?.getBannerView()?.let {
                // Integer arithmetic, so the result is truncated; a content width of 990 gives 990
                // * 120 / 640 = 185.
                val targetHeight = contentWidth * 120 / 640

                // The banner starts invisible and fades in only once progress reaches 0.1.
                windmillView?.getBannerView()?.alpha = 0f

                val bandRoot = it.findViewById<View?>(ResourceIds.ViewIds.ad_banner_root)
                bandAnimator.duration = 500 //设置展开时间
                // Clearing listeners is needed because the animator is shared, and stale listeners
                // would still resize the previous root.
                bandAnimator.removeAllUpdateListeners()
                bandAnimator.removeAllListeners()
                bandAnimator.addListener(object : Animator.AnimatorListener {
                    // Cancel is followed by an end callback, so this flag stops a cancelled run
                    // from snapping to the full height.
                    var cancelled = false

                    override fun onAnimationStart(animation: Animator) {
                        cancelled = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (cancelled) return
                        bandRoot?.layoutParams?.let { layoutParams ->
                            layoutParams.height = targetHeight
                            bandRoot.layoutParams = layoutParams
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                bandAnimator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    if (bandRoot != null) {
                        bandRoot.layoutParams?.let { layoutParams ->
                            layoutParams.height = (targetHeight * value).toInt()
                            bandRoot.layoutParams = layoutParams
                        }
                    }
                    if (value >= 0.1f) {
                        windmillView?.getBannerView()?.alpha = value
                    }
                }
                bandAnimator.start()
            }
        }
    }

    override fun getFloatIconContainer(): ViewGroup? {
        return windmillAnimView?.getFloatIconContainer()
    }

    override fun bindAdCallback(adCallback: WindmillAdCallback) {
        this.adCallback = adCallback
    }

    override fun currentWindmillView(): WindmillView? {
        return windmillView
    }

    override fun expandWindmill(widthWithMargin: Float, width: Float) {
        runSafely {
            windmillView?.getWindmillLayout()?.let {
                // Refreshes windmillWidth before the animator starts reading it on each frame.
                updateWindmillWidth(width)

                // The outer layout stays fully transparent for the first tenth of the run, while
                // windmill_root fades from 0.
                windmillView?.getWindmillLayout()?.alpha = 0f

                val windmillRoot = it.findViewById<View?>(ResourceIds.ViewIds.windmill_root)
                windmillExpandAnimator.duration = 500 //设置展开时间
                windmillExpandAnimator.removeAllListeners()
                windmillExpandAnimator.removeAllUpdateListeners()
                windmillExpandAnimator.addListener(object : Animator.AnimatorListener {
                    var cancelled = false

                    override fun onAnimationStart(animation: Animator) {
                        cancelled = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Set before the cancelled check, so even a cancelled run leaves state at
                        // ANIMEND.
                        state = WindmillState.ANIMEND
                        if (cancelled) return
                        if (windmillRoot != null) {
                            windmillRoot.layoutParams?.let { layoutParams ->
                                layoutParams.height = windmillWidth
                                windmillRoot.layoutParams = layoutParams
                            }
                            // The timeout that later calls closeWindmill is armed only after an
                            // uncancelled expansion whose root view was found.
                            timeoutHandler?.restartTimeout()
                        }
                        // Reported only when the expansion was not cancelled.
                        adCallback?.onAdShown(VelviVexInfoAdHelper.InfoAdType.TYPE_WINDMILL, true)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                windmillExpandAnimator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    if (windmillRoot != null) {
                        windmillRoot.layoutParams?.let { layoutParams ->
                            layoutParams.height = (windmillWidth * value).toInt()
                            windmillRoot.layoutParams = layoutParams
                            Logger2.error("MANAGER_AD   HEIGHT_V", (windmillWidth * value).toString())
                        }
                        windmillRoot.alpha = value
                    }
                    if (value >= 0.1f) {
                        windmillView?.getWindmillLayout()?.alpha = value
                    }
                }
                windmillExpandAnimator.start()
            }
        }
    }

    override fun measureContentWidth(): Int {
        return contentWidth
    }

    override fun bindListProvider(windmillListProvider: WindmillListProvider) {
        this.windmillListProvider = windmillListProvider
    }

    /**
     * Collapses only a banner that has a measured height above 0; otherwise nothing is animated.
     */
    override fun collapseBanner() {
        runSafely {
            if (bandAnimator.isStarted) bandAnimator.cancel()
            windmillView?.let {
                val bandRoot = it.getBannerView()
                // Measured from the outer banner view, but the shrinking is applied to its inner
                // ad_banner_root.
                val height = windmillView?.getBannerView()?.height ?: 0
                if (bandRoot != null && height > 0) {
                    windmillView?.getBannerView()?.alpha = 1f
                    // This shadows the outer bandRoot; from here on the name refers to
                    // ad_banner_root.
                    val bandRoot =
                        bandRoot.findViewById<View?>(ResourceIds.ViewIds.ad_banner_root)
                    bandAnimator.duration = 500
                    bandAnimator.removeAllUpdateListeners()
                    bandAnimator.removeAllListeners()
                    bandAnimator.addListener(object : Animator.AnimatorListener {
                        var cancelled = false
                        override fun onAnimationStart(animation: Animator) {
                            cancelled = false
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if (cancelled) return
                            bandRoot?.layoutParams?.let { layoutParams ->
                                layoutParams.height = 0
                                bandRoot.layoutParams = layoutParams
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            cancelled = true
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    bandAnimator.addUpdateListener { animation ->
                        val value = animation.animatedValue as Float
                        if (bandRoot != null) {
                            bandRoot.layoutParams?.let { layoutParams ->
                                layoutParams.height = (height * (1 - value)).toInt()
                                bandRoot.layoutParams = layoutParams
                                Logger2.error("HEIGHT_V", (height * value).toString())
                            }
                        }
                        // Fades out in step with the height.
                        bandRoot?.alpha = 1 - value
                    }
                    bandAnimator.start()
                }
            }
        }

    }

    override fun currentAnimView(): WindmillAnimView? {
        return windmillAnimView
    }

    override fun setTimeoutMillis(millis: Long) {
        // The new timeout affects only the next restartTimeout; an already queued message keeps
        // its old delay.
        timeoutHandler?.timeoutMillis = millis
    }

    override fun detachWindmillView(parent: ViewGroup) {
        val view = windmillView?.getWindmillLayout()
        val oriParent = view?.parent
        // Removes the layout only when it is a child of the given parent.
        if (oriParent == parent) {
            parent.removeView(windmillView?.getWindmillLayout())
        }
    }

    override fun closeWindmill() {
        runSafely {
            // Set before the null checks, so reattachment is blocked even when the rest of the
            // method returns early.
            windmillStarted = true

            val windmillParentLayout = windmillView?.getWindmillLayout() ?: return@runSafely
            val windmillListProvider = windmillListProvider ?: return@runSafely
            state = WindmillState.SCALE

            // Two paths: with an info view, that view is moved over to the anim container and the
            // layout shrinks; without one, the layout is removed at once and the close is
            // reported.
            if (windmillListProvider.shouldShowInfoView()) {
                val wmInfoView = windmillParentLayout.findViewById<View>(ResourceIds.ViewIds.wm_info)
                // Returning here leaves state at SCALE with nothing removed.
                if (wmInfoView == null) return@runSafely

                val windmillLocations = IntArray(2)
                val animLocations = IntArray(2)
                wmInfoView.getLocationInWindow(windmillLocations)
                // If the anim container is missing, animLocations stays at [0, 0].
                windmillAnimView?.getAnimContainer()?.getLocationInWindow(animLocations)
                val topMargin = windmillLocations[1] - animLocations[1]

                // Keeps only the part of the info view below the container top. For example, info
                // view at y 400 with height 300 and container at y 500 gives a height of 200 and a
                // top margin of -100, which is later clamped to 0.
                val height = if (animLocations[1] > windmillLocations[1]) {
                    wmInfoView.height - animLocations[1] + windmillLocations[1]
                } else {
                    wmInfoView.height
                }

                // A view can have only one parent, so the info view is detached before the anim
                // view receives it.
                if (wmInfoView.parent is ViewGroup) {
                    (wmInfoView.parent as ViewGroup).removeView(wmInfoView)
                }

                // Unlike the other removals, this call passes withInfoView and isDestroy as true.
                windmillListProvider.removeInfoAd(
                    VelviVexInfoAdHelper.InfoAdType.TYPE_WINDMILL,
                    withInfoView = true,
                    isPlayEnd = false,
                    isDestroy = true
                )

                wmInfoView.layoutParams?.let { layoutParams ->
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.height = height
                        this.topMargin = topMargin.coerceAtLeast(0)
                        // Anchors the info view to the top of anim_container, offset by the
                        // measured gap.
                        topToTop = ResourceIds.ViewIds.anim_container
                        leftMargin = ScreenUtil.toPixelsFromDp(context, 15F)
                        rightMargin = ScreenUtil.toPixelsFromDp(context, 15F)
                        // The info animation runs only when a callback is bound, while startScale
                        // runs in either case.
                        adCallback?.let { windmillAnimView?.playInfoAnim(wmInfoView, this, it) }
                        startScale()
                    }
                }

            } else {
                if (windmillParentLayout.parent is ViewGroup) {
                    (windmillParentLayout.parent as ViewGroup).removeView(windmillParentLayout)
                }

                windmillListProvider.removeInfoAd(
                    VelviVexInfoAdHelper.InfoAdType.TYPE_WINDMILL,
                    withInfoView = false,
                    isPlayEnd = false,
                    isDestroy = false
                )

                // Notifies the anim view before the callback.
                windmillAnimView?.onWindmillClosed(true)
                adCallback?.onAdClosed()
            }
        }
    }

    override fun reset() {
        // The order is windmill, then banner, then anim view; each step clears different state.
        resetWindmill()
        resetBanner()
        resetAnimView()
    }

    override fun updateWindmillWidth(width: Float) {
        // Takes the smaller of 9/16 of the content width and the given width, then adds 16dp and
        // truncates. For example, 990 gives 556.875, and adding 48 px gives 604.
        windmillWidth = (contentWidth * 9 / 16.0f).coerceAtMost(width)
            .plus(ScreenUtil.toPixelsFromDp(context, 16F)).toInt()

        Logger2.error("MANAGER_AD", "putScreenWidth$windmillWidth")

        // While the expansion is still running, the animator already reads the new width on each
        // frame, so only a finished expansion needs this direct resize.
        if (state != WindmillState.ANIMEND) return

        windmillView?.getWindmillLayout()?.findViewById<View?>(ResourceIds.ViewIds.windmill_root)
            ?.apply {
                layoutParams?.let { params ->
                    params.height = windmillWidth
                    layoutParams = params
                    Logger2.error("MANAGER_AD", "putScreenWidth end state : $windmillWidth")
                }
            }
    }

    /**
     * Same re-parenting as attachWindmillView but for the banner, with no windmillStarted guard.
     */
    override fun attachBannerView(parent: ViewGroup) {
        val view = windmillView?.getBannerView()
        val oriParent = view?.parent
        // Skipped when the banner is already in this parent, so its constraints are not rebuilt.
        if (oriParent != parent) {
            if (oriParent != null) {
                if (oriParent is ViewGroup) {
                    oriParent.removeView(windmillView?.getBannerView())
                }
            }
            // Empties the container, so afterward the banner is its only child.
            parent.removeAllViews()
            val constraintSet = ConstraintSet()
            // The parent must be a ConstraintLayout; any other ViewGroup fails on this cast.
            constraintSet.clone(parent as ConstraintLayout?)
            constraintSet.connect(
                ResourceIds.ViewIds.root,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT
            )
            constraintSet.connect(
                ResourceIds.ViewIds.root,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            constraintSet.connect(
                ResourceIds.ViewIds.root,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            // Zero height, so the banner stays hidden until expandBanner animates ad_banner_root.
            val layoutParams =
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
            parent.addView(windmillView?.getBannerView(), layoutParams)
            constraintSet.applyTo(parent)
        }
    }

    override fun currentListProvider(): WindmillListProvider? {
        return windmillListProvider
    }

    override fun bindAnimView(windmillAnimView: WindmillAnimView) {
        this.windmillAnimView = windmillAnimView
    }

    override fun getScreenWidth(): Int {
        // Returns 0 until contentWidth or setScreenWidth has filled the cache.
        return cachedScreenWidth
    }

    /**
     * 缩放收起风车视图，结束后通知列表移除风车广告
     */
    @RunCatching
    override fun startScale() {
        // Nothing runs if the layout or its params are absent; the captured params object is
        // changed in place on each frame.
        windmillView?.getWindmillLayout()?.layoutParams?.apply {
            // Captured once, so every frame scales from the height at the moment of the call.
            val initialHeight = (this.height)

            scaleAnimator.duration = 600L //设置缩放时间
            scaleAnimator.removeAllUpdateListeners()
            scaleAnimator.removeAllListeners()
            scaleAnimator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // Scales linearly from the captured height; 604 at value 0.25 gives 151.
                this.height = (value * initialHeight).toInt()
                // Assigning the params back makes the new height take effect.
                windmillView?.getWindmillLayout()?.layoutParams = this
            }

            scaleAnimator.addListener(object : Animator.AnimatorListener {
                // A cancelled shrink must not remove the ad, so the cancel callback raises this
                // flag.
                private var cancelled = false
                override fun onAnimationStart(animation: Animator) {
                    cancelled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) return
                    // If no list provider is bound when the animation ends, the ad stays in the
                    // list.
                    val windmillListProvider = windmillListProvider ?: return
                    // Only a fully finished shrink removes the windmill ad, and this call does not
                    // take the info view with it.
                    windmillListProvider.removeInfoAd(
                        VelviVexInfoAdHelper.InfoAdType.TYPE_WINDMILL,
                        withInfoView = false,
                        isPlayEnd = false,
                        isDestroy = false
                    )
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            scaleAnimator.start()
        }
    }
}
