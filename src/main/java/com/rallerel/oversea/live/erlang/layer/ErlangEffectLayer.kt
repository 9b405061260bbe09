/*
 * Shows a short animated "vivid" badge over the player when the playing source's intentionImgType
 * is 1, 2 or 3. The badge plays at most once per screen mode (full or half) for each source, only
 * on the main play and only after a first-frame message. Layer messages set or reset the
 * first-frame and played flags, and screen changes store the new state. Both paths then call
 * startVividAnimation, which checks the gates, sizes and places the badge for the mode, picks its
 * drawable and posts playVividAnimation. That method builds and starts the AnimatorSet and marks
 * the mode as played.
 */
package com.rallerel.oversea.live.erlang.layer

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import com.rallerel.oversea.live.databinding.LayerErlangLiveEffectBinding
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState
import extensions.dpToPxIntValue
import s8.AppResources
import app.beacon.LayersMessage
import app.beacon.SharedMessage

class ErlangEffectLayer(key: String) :
    ErlangBaseBindingLayer<LayerErlangLiveEffectBinding>(key) {
    /**
     * Kept so any running badge animation can be cancelled before another starts;
     * cancelVividAnimator nulls it.
     */
    private var vividAnimator: AnimatorSet? = null

    //当前是否全屏
    private var isFullScreen: Boolean = false
    /**
     * Stays HALF_STATE until the first onStateChange call.
     */
    private var screenState: ScreenState = ScreenState.HALF_STATE
    /**
     * Each flag is set when the badge starts in that mode and cleared on MSG_REFRESH_SOURCE.
     */
    private var fullScreenAnimationPlayed = false
    private var halfScreenAnimationPlayed = false

    //首帧回调二次确认
    private var hasRenderFirstFrame = false

    companion object {
        const val TAG = "ErlangEffectLayer"
    }

    override fun initData() {
        initFullScreen()
    }

    /**
     * Only FULL_STATE counts, so FULL_STATE_FOLD is handled as half screen by the badge logic.
     */
    fun isFullState(): Boolean {
        return screenState == ScreenState.FULL_STATE
    }

    @RunCatching
    private fun initFullScreen() {
        // Here both FULL_STATE and FULL_STATE_FOLD count as full screen.
        isFullScreen = activityViewModel.getScreenState().let {
            it == ScreenState.FULL_STATE || it == ScreenState.FULL_STATE_FOLD
        }

        livePlayViewModel.getValue2<ErlangLiveItemSourceEntity>("SOURCE_PLAY_DATA")
            ?.apply {

            }
    }

    @RunCatching
    private fun startVividAnimation() {
        // Cancelled before the gates, so an earlier run stops even when this call then returns
        // without playing.
        cancelVividAnimator()
        //非主画面不播放动画、动静态动画只出现一次
        Log.d(TAG, "isMainCamera: ${isMainPlay()} hasRenderFirstFrame: $hasRenderFirstFrame")
        if (!isMainPlay()) return
        // && binds tighter than ||, so this returns when the current mode has already played. For
        // example, in half state with only fullScreenAnimationPlayed true, the check passes and
        // the badge can still play.
        if (isFullState() && fullScreenAnimationPlayed || !isFullState() && halfScreenAnimationPlayed) return
        if (!hasRenderFirstFrame) return
        // Sizes are given in dp and converted to pixels: 130×45 in full screen, 78×27 in half.
        val fullWidth = 130.dpToPxIntValue()
        val fullHeight = 45.dpToPxIntValue()
        val halfWidth = 78.dpToPxIntValue()
        val halfHeight = 27.dpToPxIntValue()
        val data =
            livePlayViewModel.getValue2<ErlangLiveItemSourceEntity>("SOURCE_PLAY_DATA")
        binding.apply {
            // With no source data the type is 0, which matches no branch, so nothing is shown or
            // played.
            when (val imgType = data?.intentionImgType ?: 0) {
                in 1..3 -> {
                    if (isFullState()) {
                        (layoutVividRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            bottomMargin = 58.dpToPxIntValue()
                            marginEnd = 100.dpToPxIntValue()
                            layoutVividRoot.layoutParams = this
                        }
                        ivVividImg.layoutParams.apply {
                            width = fullWidth
                            height = fullHeight
                            ivVividImg.layoutParams = this
                        }
                    } else {
                        (layoutVividRoot.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            bottomMargin = 4.dpToPxIntValue()
                            marginEnd = 10.dpToPxIntValue()
                            layoutVividRoot.layoutParams = this
                        }
                        ivVividImg.layoutParams.apply {
                            width = halfWidth
                            height = halfHeight
                            ivVividImg.layoutParams = this
                        }
                    }

                    // Type 1 falls to the else branch.
                    when (imgType) {
                        2 -> ivVividImg.setImageResource(AppResources.Drawable.audio_vivid_logo)
                        3 -> ivVividImg.setImageResource(AppResources.Drawable.audio_hdr_vivid_logo)
                        else -> ivVividImg.setImageResource(AppResources.Drawable.hdr_vivid_logo)
                    }

                    // Posting runs the animation after the new layout params are applied. The
                    // animator is cancelled again in case another start ran between posting and
                    // running.
                    binding.ivVividImg.post {
                        cancelVividAnimator()
                        playVividAnimation(this@ErlangEffectLayer)
                    }
                }
            }
        }
    }

    override fun onSetMainCameraStand() {
    }

    override fun onSetAssistantCameraStand() {
    }

    override fun onChangedForActivity(message: SharedMessage?) {
    }

    /**
     * Every screen change stores the state and retries; the per-mode played flags keep this from
     * repeating within one mode.
     */
    override fun onStateChange(state: Boolean, screenState: ScreenState) {
        this.screenState = screenState
        startVividAnimation()
    }

    /**
     * An empty observer type.
     */
    override fun observerType() = ""

    override fun onChanged(message: LayersMessage?) {
        message?.let {
            when (it.action) {
                "MSG_CHECK_FIRST_FRAME_VIVID_ANIMATION" -> {
                    hasRenderFirstFrame = true
                    startVividAnimation()
                }
                "MSG_REFRESH_SOURCE" -> {
                    // A new source clears all gates, so the badge can play again in each mode
                    // after the next first-frame message.
                    hasRenderFirstFrame = false
                    fullScreenAnimationPlayed = false
                    halfScreenAnimationPlayed = false
                }
            }
        }
    }

    private fun cancelVividAnimator() {
        vividAnimator?.cancel()
        vividAnimator = null
    }

    /**
     * vivid动画
     *
     */
    private fun playVividAnimation(erlangEffectLayer: ErlangEffectLayer) {
        // The badge moves from 40dp below to 15dp above its place over 5500 ms, with a bounce
        // interpolator set below.
        val translationUpMoveAnimator = ObjectAnimator.ofFloat(
            erlangEffectLayer.binding.ivVividImg,
            "translationY",
            40.dpToPxIntValue().toFloat(),
            -15.dpToPxIntValue().toFloat()
        )
        translationUpMoveAnimator.duration = 5500

        // Runs alongside the move, starting at 200 ms and fully visible at 1200 ms.
        val animationFadeInAnimator =
            ObjectAnimator.ofFloat(
                erlangEffectLayer.binding.ivVividImg,
                "alpha",
                0.0f,
                1.0f
            )
        animationFadeInAnimator.startDelay = 200
        animationFadeInAnimator.duration = 1000

        val fadeOutAnimator = ObjectAnimator.ofFloat(
            erlangEffectLayer.binding.ivVividImg,
            "alpha",
            1.0f,
            0.0f
        )
        // before() starts the fade-out when the move ends, so with this delay it runs from about
        // 6000 ms to 7000 ms.
        fadeOutAnimator.startDelay = 500
        fadeOutAnimator.duration = 1000
        translationUpMoveAnimator.interpolator = BounceInterpolator()
        erlangEffectLayer.vividAnimator = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                @RunCatching
                override fun onAnimationStart(animation: Animator) {
                    erlangEffectLayer.binding.ivVividImg.apply {
                        translationY = 40.dpToPxIntValue().toFloat()
                        alpha = 0.0f
                        visibility = View.VISIBLE
                    }
                }

                @RunCatching
                override fun onAnimationEnd(animation: Animator) {
                    erlangEffectLayer.binding.ivVividImg.apply {
                        visibility = View.GONE
                    }
                }

                @RunCatching
                override fun onAnimationCancel(animation: Animator) {
                    // Hides the badge when another start or a cancel stops it.
                    erlangEffectLayer.binding.ivVividImg.apply {
                        visibility = View.GONE
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            play(translationUpMoveAnimator)
                .with(animationFadeInAnimator)
                .before(fadeOutAnimator)
        }
        // The played flag is set on start, not on end, so a run that is later cancelled still
        // counts for its mode. The mode is read when the posted task runs.
        erlangEffectLayer.vividAnimator?.start()
        if (erlangEffectLayer.isFullState()) {
            erlangEffectLayer.fullScreenAnimationPlayed = true
        } else {
            erlangEffectLayer.halfScreenAnimationPlayed = true
        }
    }
}
