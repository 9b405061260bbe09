/*
 * Plays a shrink-and-grow animation on a cube ImageView that swaps its image partway through.
 * loadDrawableAsync shows a placeholder and preloads two drawables one after the other; once both
 * arrive, start shows the first, waits 1100 ms, then runs a scale pass, and when that pass ends
 * uncanceled a second pass runs without a cube resource. At the smallest scale the update listener
 * swaps the drawable and notifies the red-dot listener. cancel stops the running pass and, while
 * loading, sets a flag that stops later frames; reset clears that state and drops the delayed
 * start.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.cube

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.cyvenor.aop.RunCatching
import app.extensions.runSafely
import app.log4.LogController
import app.model2.CubeResource
import res.R
import java.lang.ref.WeakReference

internal class NBCubeScaleAnimator(imageView: ImageView, onChange: RedDotChangeListener) {

    companion object {

        private const val TAG = "NBCubeScaleAnimator"
        private const val ANIMATION_DURATION = 1500L
    }

    /**
     * Held weakly so this object does not keep the view alive; once the view is collected, update
     * frames and start do nothing.
     */
    private var imageViewRef: WeakReference<ImageView
    > = WeakReference(imageView)
    private var listenerRef: WeakReference<RedDotChangeListener>? = null

    /**
     * Set only by cancel while a load is in progress, and cleared only by reset; once it is set,
     * every later update frame cancels the animator.
     */
    private var isCancel = false

    /**
     * Becomes true when loadCubeImage begins and stays true until reset, so any cancel after a
     * load has started also sets isCancel.
     */
    private var isLoading = false

    private var animator: ValueAnimator? = null

    /**
     * The delayed start posted by start, kept so that reset can remove it from the view before it
     * runs.
     */
    private var pendingStart: Runnable? = null

    init {
        listenerRef = WeakReference(onChange)
    }

    // 加载图片并执行动画
    @RunCatching
    fun loadDrawable(context: Context, url: String, cubeResource: CubeResource, isAnimation: Boolean) {
        LogController.logDebug("00", TAG, "loadDrawable isCancel : $isCancel")
        if (isAnimation) {
            // 1，加载高亮图片
            loadDrawable(context, url) { success: Boolean, drawable: Drawable? ->
                onUrlDrawableReady(success, drawable)
            }
            // 2，加载开屏图片
            cubeResource.resourceUrl?.run {
                loadDrawable(context, this) { success: Boolean, drawable: Drawable? ->
                    onCubeDrawableReady(success, drawable)
                }
            }
        } else {
            loadDrawableAsync(context, url, cubeResource)
        }
    }

    private fun onUrlDrawableReady(success: Boolean, drawable: Drawable?) {
        // 暂时不做任何事
    }

    private fun onCubeDrawableReady(success: Boolean, drawable: Drawable?) {
        // 暂时不做任何事
    }

    private fun startScaleAnimationDelayed(animImage: Drawable?, cubeImage: Drawable?, cubeResource: CubeResource) {
        startScaleAnimation(animImage, cubeImage, true, cubeResource)
    }

    // scale动画执行
    private fun startScaleAnimation(
        animImage: Drawable?,
        cubeImage: Drawable?,
        isRealScaleAnimation: Boolean,
        cubeResource: CubeResource?,
    ) {
        runSafely {
            runScaleAnimation(isRealScaleAnimation, cubeImage, animImage, cubeResource)
        }
    }

    fun cancel() {
        runSafely {
            cancelAnimation()
        }
    }

    private fun cancelAnimation() {
        // Cancelling fires onAnimationCancel before onAnimationEnd, so ScaleEndListener sees
        // canceled and does not start the follow-up pass.
        animator?.cancel()
        if (isLoading) {
            isCancel = true
        }
    }

    // scale 动画执行
    private fun runScaleAnimation(
        isRealScaleAnimation: Boolean,
        animImage: Drawable?,
        cubeImage: Drawable?,
        cubeResource: CubeResource?,
    ) {
        // Eleven keyframes over ANIMATION_DURATION (1500 ms): the view shrinks from full size down
        // to 0.23, then grows back to 1.
        animator = ValueAnimator.ofFloat(
            1F,
            0.9F,
            0.75F,
            0.55F,
            0.45F,
            0.25F,
            0.23F,
            0.55F,
            0.75F,
            0.9F,
            1F
        )

        // Each new animator gets a fresh listener pair, so the once-only swap flag starts over for
        // every pass.
        animator?.addListener(
            ScaleEndListener(isRealScaleAnimation, this, animImage, cubeImage)
        )

        animator?.addUpdateListener(
            ScaleUpdateListener(this, animImage, isRealScaleAnimation, cubeResource)
        )
        animator?.duration = ANIMATION_DURATION
        animator?.start()
    }


    /**
     * Chains the non-real pass after the real one finishes normally; a non-real pass chains
     * nothing, so at most two passes run per start.
     */
    private class ScaleEndListener(
        private val isReadScaleAnimation: Boolean,
        private val animator: NBCubeScaleAnimator,
        private val animImage: Drawable?,
        private val cubeImage: Drawable?,
    ) : Animator.AnimatorListener {
        private var canceled = false

        override fun onAnimationEnd(animation: Animator) {
            if (isReadScaleAnimation && !canceled) {
                animator.startScaleAnimation(animImage, cubeImage, false, null)
            }
        }

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {
            canceled = true
        }
    }

    private class ScaleUpdateListener(
        private val animator: NBCubeScaleAnimator,
        private val animImage: Drawable?,
        private val isRealScaleAnimation: Boolean,
        private val cubeResource: CubeResource?,
    ) : ValueAnimator.AnimatorUpdateListener {
        /**
         * Guards the image swap so it happens once per pass, even though several frames stay below
         * the threshold.
         */
        private var bitmapUpdated = false

        private fun updateFrame(animation: ValueAnimator) {
            // 如果已被取消，不再更新
            if (animator.isCancel) {
                animator.animator?.cancel()
                return
            }

            animator.imageViewRef.get()?.let { imageView ->
                // 1，设置动画缩放比例大小
                val value = (animation.animatedValue as Float?) ?: 0f
                imageView.scaleX = value
                imageView.scaleY = value

                // 2，防止重复刷新
                if (value < 0.28f && !bitmapUpdated) {
                    bitmapUpdated = true

                    // 3，替换为 activity image
                    (imageView.drawable as? GifDrawable)?.let {
                        if (it.isRunning) {
                            it.stop()
                        }
                    }
                    imageView.setImageDrawable(animImage)
                    // 4，启动 GIF 动画播放
                    (animImage as? GifDrawable)?.start()

                    // 5，设置红点回调
                    if (isRealScaleAnimation && cubeResource != null) {
                        animator.listenerRef?.get()?.onRedDotChanged(cubeResource)
                    } else {
                        animator.listenerRef?.get()?.onRedDotChanged(null)
                    }
                }
            }
        }

        override fun onAnimationUpdate(it: ValueAnimator) {
            runSafely { updateFrame(it) }
        }
    }

    fun loadDrawableAsync(context: Context, url: String, cubeResource: CubeResource
    ) {
        runSafely { loadCubeImage(context, url, cubeResource) }
    }

    private fun loadCubeImage(
        context: Context,
        url: String,
        cubeResource: CubeResource,
    ) {
        // Marked before any request is made, so a cancel during the downloads sets isCancel.
        isLoading = true
        LogController.logInfo("00", TAG, "loadToView")

        imageViewRef.get()?.setImageResource(R.drawable.nb_cube_default)

        // The second request is made only after the first succeeds; a failed load or a null
        // resourceUrl ends the chain with the placeholder still shown.
        loadDrawable(context, url) { success: Boolean, drawable: Drawable? ->
            // 加载 gif 图片
            if (success && drawable != null) {
                cubeResource.resourceUrl?.let { cubeUrl ->
                    loadDrawable(context, cubeUrl) { success: Boolean, cubeDrawable: Drawable? ->
                        // 加载 gif 图片
                        if (success && cubeDrawable != null) {
                            // 开始播放小方块首页动画
                            start(drawable, cubeDrawable, cubeResource)
                        }
                    }
                }
            }
        }
    }

    // 开始 gif scale动画
    @RunCatching
    private fun start(
        animImage: Drawable?,
        cubeImage: Drawable?,
        cubeResource: CubeResource,
    ) {
        imageViewRef.get()?.let { imageView ->
            imageView.setImageDrawable(animImage)
            (animImage as? GifDrawable)?.start()
            val runnable = Runnable {
                pendingStart = null
                startScaleAnimationDelayed(animImage, cubeImage, cubeResource)
            }
            pendingStart = runnable
            imageView.postDelayed(runnable, 1100)
        }
    }

    private fun resetAnimator() {
        isCancel = false
        isLoading = false
        // Removes a delayed start that has not run yet, then cancels the animator; this also stops
        // any follow-up pass, because ScaleEndListener sees the cancel.
        pendingStart?.let { imageViewRef.get()?.removeCallbacks(it) }
        pendingStart = null
        animator?.cancel()
        animator = null
    }

    // 释放资源
    fun reset() {
        runSafely { resetAnimator() }
    }
}
