/*
 * Builds a card overlay whose layout switches between a main and an assistant mode, animating its
 * size, corner radius and alpha over ANIMATE_DURATION unless animation has been forbidden.
 * setUIListener must come first, since it creates the mask, shadow, exchange and close children
 * that the other methods show or hide through null-safe calls. setToMainCamera and
 * setToAssistantCamera record cameraType, which getAnimate, setExchangeView and switchIcon then
 * read, and set margins for the given ScreenState. The mask routes taps to the listener, and a
 * single-loop WebP guide animation can be shown that removes itself through GuideAnimationCallback
 * when playback ends.
 */
package com.rallerel.oversea.live.erlang.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.extensions.runSafely
import app.util7.ScreenUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.rallerel.imgo.nightmode.view.SkinableCardView
import com.rallerel.imgo.nightmode.view.SkinnableImageView
import com.rallerel.imgo.nightmode.view.SkinnableView
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState
import res.AppResources
import app.device.ScreenUtils

class ErlangCameraStandLayout : SkinableCardView {

    private var maskView: View?= null

    private var shadowView : ImageView ?= null

    private var exchangeView: ImageView ?= null

    private var closeView: ImageView ?= null

    private var guideView: ImageView ?= null

    /**
     * Either MAIN_CAMERA or ASSISTANT_CAMERA; it picks the target radius in getAnimate and which
     * children setExchangeView and switchIcon show.
     */
    private lateinit var cameraType: String

    /**
     * Holds the last started set so a new size change or forbidAnimate can end it first; end()
     * jumps to final values and fires the end listener.
     */
    private var currentAnimator: AnimatorSet ?= null

    /**
     * One-shot flag set by forbidAnimate: the next size change applies instantly and clears it,
     * while a call whose size already matches leaves it set.
     */
    private var forbidden: Boolean = false

    interface UIListener {

        fun onExchangeClick()

        fun onAssistantClick()

        fun onCloseClick()

    }

    private var uiListener: UIListener?= null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Zero elevation and a transparent background mean the card draws no shadow or fill of its
        // own.
        setCardElevation(0f)

        setCardBackgroundColor(ContextCompat.getColor(getContext(), AppResources.Color2.transparent))
        // Assigned here so the lateinit field is set before any method reads it.
        cameraType = MAIN_CAMERA
    }

    @RunCatching
    private fun addUI() {
        // Each child is created only once, so repeated setUIListener calls add no duplicates;
        // later children, such as the close icon, are drawn above the full-size mask added first.
        if (maskView == null) {
            val view = SkinnableView(context)
            view.visibility = GONE
            maskView = view
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            view.setOnClickListener {
                // The mask becomes visible only in assistant mode; a tap on it reports
                // onAssistantClick while the close icon is showing and onExchangeClick otherwise.
                if (closeView != null && closeView?.visibility != GONE) {
                    uiListener?.onAssistantClick()
                } else {
                    uiListener?.onExchangeClick()
                }
            }
        }

        if (shadowView == null) {
            val shadowView = SkinnableImageView(context)
            shadowView.visibility = GONE
            this.shadowView = shadowView
            shadowView.scaleType = ImageView.ScaleType.FIT_XY
            shadowView.setImageResource(AppResources.Drawable2.er_lang_camera_stand_shadow)
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.toPixelsFromDp(context, 33f))
            addView(shadowView, layoutParams)
        }

        if (exchangeView == null) {
            val exchangeView = SkinnableImageView(context)
            exchangeView.visibility = GONE
            this.exchangeView = exchangeView
            exchangeView.setImageResource(AppResources.Drawable2.er_lang_camera_stand_exchange)
            val layoutParams =
                LayoutParams(ScreenUtil.toPixelsFromDp(context, 24f), ScreenUtil.toPixelsFromDp(context, 24f))
            addView(exchangeView, layoutParams)
        }

        if (closeView == null) {
            val closeView = SkinnableImageView(context)
            closeView.visibility = GONE
            this.closeView = closeView
            closeView.setImageResource(AppResources.Drawable2.erlang_camera_stand_close)
            closeView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            val layoutParams =
                LayoutParams(ScreenUtil.toPixelsFromDp(context, 36f), ScreenUtil.toPixelsFromDp(context, 24f))
            // END gravity puts the close icon at the trailing edge, while the exchange icon stays
            // at the default start corner.
            layoutParams.gravity = Gravity.END
            addView(closeView, layoutParams)
            closeView.setOnClickListener {
                uiListener?.onCloseClick()
            }
        }
    }

    fun setUIListener(onUIListener: UIListener) {
        this.uiListener = onUIListener
        // Children are built only here, so before this call the show and hide methods find null
        // views and do nothing.
        addUI()
    }

    @RunCatching
    fun setToAssistantCamera(screenState: ScreenState, width: Int, height: Int, topMarginD: Boolean) {
        cameraType = ASSISTANT_CAMERA
        // Size work is skipped when the requested size already matches, so repeated calls only
        // refresh margins.
        if (layoutParams.width != width || layoutParams.height != height) {
            if (forbidden) {
                forbidden = false
                // With animation forbidden, the 4dp radius, mask state and size are applied at
                // once instead of over ANIMATE_DURATION.
                this.radius = ScreenUtil.toPixelsFromDp(context, 4f).toFloat()
                setExchangeView()
                layoutParams.run {
                    this.width = width
                    this.height = height
                }
            } else {
                // getAnimate ignores the true passed here in assistant mode and uses a fixed 4dp
                // radius, because cameraType was already set above.
                doAnimate(width, height, true)
            }
        }
        // Requires the parent to supply MarginLayoutParams; any other type makes this cast throw
        // ClassCastException.
        val params = layoutParams as MarginLayoutParams
        params.leftMargin = 0
        params.bottomMargin = 0
        if (topMarginD) {
            params.topMargin = 0
        } else {
            // The top margin is a fixed fraction of screen height, e.g. 2400 px × 24 / 4968 ≈
            // 11.59, truncated to 11 px.
            params.topMargin = (ScreenUtils.getScreenHeight(context) * (24.0 / 4968.0)).toInt()
        }
        // Only the right margin depends on state; e.g. HALF_STATE_FOLD on a 1080 px wide screen
        // gives 1080 × 0.06403941 ≈ 69 px, and any other state keeps the previous right margin.
        when (screenState) {
            ScreenState.HALF_STATE -> {
                params.rightMargin = ScreenUtil.toPixelsFromDp(context, 2f)
            }
            ScreenState.HALF_STATE_FOLD -> {
                params.rightMargin = (ScreenUtil.getScreenWidth(context) * 0.06403941f).toInt()
            }
            ScreenState.FULL_STATE -> {
                params.rightMargin = (ScreenUtil.getScreenWidth(context) * (104f / 1792f)).toInt()
            }
            ScreenState.FULL_STATE_FOLD -> {
                params.rightMargin = ScreenUtil.toPixelsFromDp(context, 8f)
            }
            else -> {}
        }
        // Reassigning the same params object makes the view request a new layout so the margin
        // changes take effect.
        this.layoutParams = layoutParams
    }

    @RunCatching
    fun setToMainCamera(screenState: ScreenState, width: Int, height: Int, cornerD: Boolean) {
        cameraType = MAIN_CAMERA
        // Same size check and forbidden shortcut as assistant mode, except the radius is 6dp only
        // when cornerD is true and 0 otherwise.
        if (layoutParams.width != width || layoutParams.height != height) {
            if (forbidden) {
                forbidden = false
                this.radius = if (cornerD) ScreenUtil.toPixelsFromDp(context, 6f).toFloat() else 0f
                setExchangeView()
                layoutParams.run {
                    this.width = width
                    this.height = height
                }
            } else {
                doAnimate(width, height, cornerD)
            }
        }
        val params = layoutParams as MarginLayoutParams
        // Top, right and bottom margins are cleared so only the left margin set below offsets the
        // view.
        params.topMargin = 0
        params.rightMargin = 0
        params.bottomMargin = 0
        // When cornerD is false every listed state uses a zero left margin; when true, e.g.
        // FULL_STATE on a 1792 px wide screen gives 1792 × 104 / 1792 = 104 px.
        when (screenState) {
            ScreenState.HALF_STATE -> {
                if (cornerD) {
                    params.leftMargin = ScreenUtil.toPixelsFromDp(context, 3f)
                } else {
                    params.leftMargin = 0
                }
            }
            ScreenState.HALF_STATE_FOLD -> {
                if (cornerD) {
                    params.leftMargin = (ScreenUtil.getScreenWidth(context) * 0.06403941f).toInt()
                } else {
                    params.leftMargin = 0
                }
            }
            ScreenState.FULL_STATE -> {
                if (cornerD) {
                    params.leftMargin = (ScreenUtils.getScreenWidth(context) * (104f / 1792f)).toInt()
                } else {
                    params.leftMargin = 0
                }
            }
            ScreenState.FULL_STATE_FOLD -> {
                if (cornerD) {
                    params.leftMargin = ScreenUtil.toPixelsFromDp(context, 8f)
                } else {
                    params.leftMargin = 0
                }
            }
            else -> {}
        }

        // Gravity is set only when the parent uses FrameLayout-style params, centring the view
        // vertically.
        if (params is LayoutParams) {
            params.gravity = Gravity.CENTER_VERTICAL
        }

        this.layoutParams = layoutParams
    }

    @RunCatching
    private fun doAnimate(width: Int, height: Int, cornerD: Boolean) {
        // Any running set is ended before the new one starts, so two sets never drive the size at
        // once.
        val animate = getAnimate(width, height, cornerD)
        currentAnimator?.run {
            if (isRunning) {
                end()
            }
        }
        currentAnimator = animate
        animate?.start()
    }

    @RunCatching
    private fun getAnimate(width: Int, height: Int, cornerD: Boolean): AnimatorSet? {
        // The target radius comes from cameraType, which the caller has already updated: 6dp or 0
        // for main depending on cornerD, always 4dp for assistant.
        val assistantRadius: Float
        if (cameraType == MAIN_CAMERA) {
            assistantRadius = if (cornerD) ScreenUtil.toPixelsFromDp(context, 6f).toFloat() else 0f
        } else {
            assistantRadius = ScreenUtil.toPixelsFromDp(context, 4f).toFloat()
        }
        // ObjectAnimator finds the view's setRadius setter through the property name by
        // reflection.
        val cornerAnimate = ObjectAnimator.ofFloat(this, "radius", this.radius, assistantRadius)
        val valueAnimateW = ValueAnimator.ofInt(layoutParams.width, width).apply {
            addUpdateListener {
                // Each tick writes one dimension into the shared params and reassigns them so the
                // new size is laid out; width and height run in parallel over the same duration.
                layoutParams.width = (it.animatedValue as Int)
                layoutParams = layoutParams
            }
        }
        val valueAnimateH = ValueAnimator.ofInt(layoutParams.height, height).apply {
            addUpdateListener {
                layoutParams.height = (it.animatedValue as Int)
                layoutParams = layoutParams
            }
        }
        // Returns alpha to fully opaque from whatever value it currently has.
        val animate = ObjectAnimator.ofFloat(this, "alpha", this.alpha, 1.0f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = ANIMATE_DURATION
        animatorSet.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The mask's visibility is updated only after the resize completes, including when
                // end() cuts the set short.
                setExchangeView()
            }
        })

        animatorSet.play(animate).with(valueAnimateW).with(valueAnimateH).with(cornerAnimate)

        return animatorSet
    }

    @RunCatching
    fun remove() {
        // Hides only the shadow; the exchange and close icons keep their state.
        shadowView?.visibility = GONE
    }

    @RunCatching
    fun setExchangeView() {
        // The mask handles taps only in assistant mode and is gone in main mode.
        if (cameraType == MAIN_CAMERA) {
            maskView?.visibility = GONE
        } else {
            maskView?.visibility = VISIBLE
        }
    }

    @RunCatching
    fun switchIcon(visible: Boolean) {
        // The close icon follows visible in both modes, while the exchange and shadow icons can
        // appear only in assistant mode.
        closeView?.visibility = if (visible) VISIBLE else GONE
        if (cameraType == MAIN_CAMERA) {
            exchangeView?.visibility = GONE
            shadowView?.visibility = GONE
        } else {
            exchangeView?.visibility = if (visible) VISIBLE else GONE
            shadowView?.visibility = if (visible) VISIBLE else GONE
        }
    }

    @RunCatching
    fun showGuidAnimation() {
        // Each call adds a fresh centred image view and keeps the latest one in guideView for
        // hideGuidAnimation.
        val imageView = SkinnableImageView(context)
        this.guideView = imageView
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        this.addView(imageView, layoutParams)
        val webpListener = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // On a failed load the image view is removed right away.
                removeView(imageView)
                // Returning false lets Glide go on to deliver the result to the target as usual.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                runSafely {
                    // Only an animated WebP plays once and removes itself at the end; any other
                    // drawable stays until hideGuidAnimation.
                    if (resource is WebpDrawable) {
                        //设置循环动画的次数
                        resource.setLoopCount(1)
                        //添加监听
                        resource.registerAnimationCallback(GuideAnimationCallback(this@ErlangCameraStandLayout))
                        //开始播放动画
                        resource.start()
                    }
                }
                return false
            }
        }
        Glide.with(imageView)
            .load(AppResources.Drawable2.erlang_camera_stand_exchange_animation_guide)
            .listener(webpListener)
            .into(imageView)
    }

    @RunCatching
    fun hideGuidAnimation() {
        guideView?.run {
            this@ErlangCameraStandLayout.removeView(this)
            // Clearing guideView makes a second call a no-op.
            guideView = null
        }
    }

    /**
     * 强制禁止动画
     */
    @RunCatching
    fun forbidAnimate() {
        // Ending the running set jumps it to its final size and radius; the flag then makes the
        // next size change apply without animation.
        this.forbidden = true
        currentAnimator?.run {
            if (isRunning) {
                end()
            }
        }
    }

    companion object {
        const val MAIN_CAMERA = "main_camera"
        const val ASSISTANT_CAMERA = "assistant_camera"
        const val ANIMATE_DURATION = 400L
    }


}
