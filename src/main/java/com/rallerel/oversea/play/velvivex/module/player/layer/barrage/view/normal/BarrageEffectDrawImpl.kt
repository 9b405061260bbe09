/*
 * Draws a decorative background behind a barrage item's text from a head image, a run of repeated
 * middle images and a tail image, whose URLs come from ConfigManager's oddShapePoints. attach must
 * run first to supply the context, host view, text bounds and paddings. setItemInfo or reload then
 * starts a main-scope coroutine that fetches each image through Glide on the IO dispatcher, sizes
 * it to the text height and swaps the new frames in for the old ones. draw lays the frames out
 * left to right, getLayoutSizes reports the extra width they need beyond the text, and recycle
 * cancels loading and stops and drops the drawables.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.normal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import app.extensions.runSafely
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity.ItemInfo
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.round

class BarrageEffectDrawImpl : BarrageRenderer<ItemInfo> {

    private lateinit var contentView: View

    private lateinit var context: Context

    // DrawableWrapper?
    private var headFrame: DrawableWrapper? = null

    // DrawableWrapper?
    private var tailFrame: DrawableWrapper? = null

    /**
     * Copies of the middle image, drawn side by side; draw uses them only when their count equals
     * repeatCount.
     */
    private val middleFrames: ArrayList<DrawableWrapper> by lazy { arrayListOf() }

    /**
     * How many middle copies are needed to span the text width; set only when a middle image
     * loads.
     */
    private var repeatCount: Int = 0

    private var callback: BarrageRenderer.RenderCallback? = null

    /**
     * Total width of the middle run; starts at the text width in attach and becomes the middle
     * width times repeatCount after a load.
     */
    private var boundWidth: Int = 0

    private var paddingLeft: Int = 0

    private var paddingRight: Int = 0

    private var paddingTop: Int = 0

    private var paddingBottom: Int = 0

    /**
     * Sticky flag: true once any loaded frame has more than one animation frame; it changes both
     * frame height and vertical offset.
     */
    private var animated: Boolean = false

    private var itemInfo: ItemInfo? = null

    /**
     * False while a load is pending or after recycle; a swallowed load failure leaves it false.
     */
    private var loaded: Boolean = false

    private val textBound: Rect by lazy { Rect() }

    private val headRect: Rect by lazy { Rect() }

    private val middleRect: Rect by lazy { Rect() }

    private val tailRect: Rect by lazy { Rect() }

    /**
     * Main-thread scope, so frame swaps and the onRendered call happen on the UI thread while only
     * the fetches move to IO.
     */
    private val dispatcher: CoroutineScope by lazy { MainScope() }

    private var loadJob: Job? = null

    override fun setItemInfo(data: ItemInfo) {
        this.itemInfo = data
        loadDrawables()
    }

    private var enabled: Boolean = true

    /**
     * When false, head and tail widths read as zero and canDraw returns false.
     */
    private fun setEnabled(value: Boolean) {
        enabled = value
    }

    private val paint: Paint by lazy { Paint().apply { color = Color.RED } }

    private val headWidth: Int
        get() = if (enabled) headRect.width() else 0

    private val tailWidth: Int
        get() = if (enabled) tailRect.width() else 0

    /**
     * The first time an animated WebP or GIF frame is seen, it is started and marked but not
     * drawn, so it appears from the next draw on; other drawables are drawn at once with the new
     * bounds.
     */
    private fun drawFrame(left: Int, top: Int, right: Int, bottom: Int, frame: DrawableWrapper, canvas: Canvas) {
        runSafely {
            val drawable = frame.drawable
            drawable?.setBounds(left, top, right, bottom)
            when {
                drawable is WebpDrawable || drawable is GifDrawable -> {
                    if (frame.start) {
                        drawable.draw(canvas)
                    } else {
                        if (drawable is WebpDrawable) {
                            drawable.start()
                        } else if (drawable is GifDrawable) {
                            drawable.start()
                        }
                        frame.start = true
                    }
                }

                else -> {
                    drawable?.draw(canvas)
                }
            }
        }
    }

    /**
     * With ignoreHeadTail the head and tail URLs become empty, so only the middle is rebuilt and
     * onRendered is not called. Old drawables are released only after all new ones are fetched, so
     * the previous frames stay drawable until the swap. If oddShapePoints is null, the effect is
     * turned off, the frames are cleared and the caller is still told it has rendered.
     */
    private fun loadDrawables(ignoreHeadTail: Boolean = false) {
        runSafely {
            loaded = false
            animated = false
            ConfigManager.getInstance().oddShapePoints?.let { shapePoints ->
                loadJob = dispatcher.launch {
                    val drawables: ArrayList<DrawableWrapper> = arrayListOf()
                    var head: DrawableWrapper? = null
                    var tail: DrawableWrapper? = null

                    try {
                        headRect.setEmpty()
                        middleRect.setEmpty()
                        tailRect.setEmpty()
                        setEnabled(true)

                        val headUrl = if (ignoreHeadTail) "" else shapePoints.hImg
                        val headDrawable = loadDrawableSync(headUrl!!)
                        if (headDrawable != null) {
                            // The host view becomes the drawable callback, so animated frames
                            // invalidate it and trigger a redraw.
                            headDrawable.callback = contentView
                            head = DrawableWrapper(headDrawable, false)
                        }
                        // animated must be updated before measureFrame, because the measured
                        // height depends on it.
                        updateAnimated(head)
                        measureFrame(head, headRect, TYPE_HEAD)

                        val tailUrl = if (ignoreHeadTail) "" else shapePoints.tImg
                        val tailDrawable = loadDrawableSync(tailUrl!!)
                        if (tailDrawable != null) {
                            tailDrawable.callback = contentView
                            tail = DrawableWrapper(tailDrawable, false)
                        }
                        updateAnimated(tail)
                        measureFrame(tail, tailRect, TYPE_TAIL)

                        val middleUrl = shapePoints.mImg
                        val middleDrawable = loadDrawableSync(middleUrl!!)
                        if (middleDrawable != null) {
                            val zeroDrawable = DrawableWrapper(middleDrawable, false)
                            drawables.add(zeroDrawable)
                            updateAnimated(zeroDrawable)
                            measureFrame(zeroDrawable, this@BarrageEffectDrawImpl.middleRect, TYPE_BODY)

                            // Example: text width 250 and middle width 100 give ceil(2.5) = 3
                            // copies and boundWidth 300; a zero middle width or zero text width
                            // yields one copy.
                            val textWidth =
                                textBound.width()
                            // enough middle frames to cover the text width
                            repeatCount = if (this@BarrageEffectDrawImpl.middleRect.width() != 0)
                                max(
                                    1f, ceil((1f * textWidth / this@BarrageEffectDrawImpl.middleRect.width())).toFloat()
                                ).toInt()
                            else 1

                            var innerBoundWidth = this@BarrageEffectDrawImpl.middleRect.width()
                            middleDrawable.callback = contentView
                            for (index in 1 until repeatCount) {
                                // Each copy is fetched again so it gets its own drawable and start
                                // state.
                                val drawable = loadDrawableSync(middleUrl!!)
                                drawable?.callback = contentView
                                drawables.add(DrawableWrapper(drawable, false))
                                innerBoundWidth += this@BarrageEffectDrawImpl.middleRect.width()
                            }
                            this@BarrageEffectDrawImpl.boundWidth = innerBoundWidth
                        }
                        releaseDrawableAsync(this@BarrageEffectDrawImpl.headFrame?.drawable)
                        releaseDrawableAsync(this@BarrageEffectDrawImpl.tailFrame?.drawable)
                        middleFrames.forEach { releaseDrawableAsync(it.drawable) }
                        this@BarrageEffectDrawImpl.headFrame = head
                        this@BarrageEffectDrawImpl.tailFrame = tail
                        middleFrames.clear()
                        middleFrames.addAll(drawables)
                        if (!ignoreHeadTail) {
                            callback?.onRendered()
                        }
                        loaded = true
                    } catch (e: Exception) {
                        // on failure the effect stays unloaded
                    }
                }
            } ?: run {
                setEnabled(false)
                headFrame = null
                tailFrame = null
                middleFrames.clear()
                callback?.onRendered()
                loaded = true
            }
        }
    }

    /**
     * Only WebP or GIF drawables with more than one frame set the flag; a still image never clears
     * it.
     */
    private fun updateAnimated(frame: DrawableWrapper?) {
        animated = animated ||
                (((frame?.drawable as? WebpDrawable)?.frameCount ?: 0) > 1
                        || ((frame?.drawable as? GifDrawable)?.frameCount ?: 0) > 1)
    }

    /**
     * Blocks an IO thread on Glide's future; an empty URL skips the fetch, and any error turns
     * into null.
     */
    private suspend fun loadDrawableSync(url: String): Drawable? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        return withContext(Dispatchers.IO) {
            try {
                @Suppress("BlockingMethodInNonBlockingContext") Glide.with(context).load(url)
                    .submit().get()
            } catch (e: Throwable) {
                null
            }
        }
    }

    override fun attach(context: Context, contentView: View, textBound: Rect, callback: BarrageRenderer.RenderCallback?) {
        this.context = context
        this.contentView = contentView
        this.callback = callback

        this.paddingLeft = contentView.paddingLeft
        this.paddingRight = contentView.paddingRight
        this.paddingTop = contentView.paddingTop
        this.paddingBottom = contentView.paddingBottom
        this.textBound.set(textBound)
        this.boundWidth = this.textBound.width()
    }

    /**
     * Scales the drawable to a target height, keeping its aspect ratio. Example: a 60x30 image
     * with text height 40 and paddings 5 and 5 becomes 100x50 when static, or 80x40 when animated.
     */
    private fun measureFrame(frame: DrawableWrapper?, rect: Rect, type: Int) {
        runSafely {
            frame?.drawable?.also {
                val originRatio = 1f * it.intrinsicWidth / it.intrinsicHeight
                val aimHeight = textBound.height() + if (animated) 0 else paddingTop + paddingBottom
                rect.set(0, 0, round(aimHeight * originRatio).toInt(), aimHeight)
            }
        }
    }

    /**
     * Only animated drawables are stopped and detached; other drawables are left as they are.
     */
    private fun releaseDrawableAsync(drawable: Drawable?) {
        runSafely {
            if (drawable is WebpDrawable) {
                drawable.stop()
                drawable.callback = null
            } else if (drawable is GifDrawable) {
                drawable.stop()
                drawable.callback = null
            }
        }
    }

    /**
     * Cancelling the job stops a pending load before it can swap frames back in.
     */
    override fun recycle() {
        runSafely {
            loadJob?.cancel()
            headFrame?.drawable?.also {
                releaseDrawableAsync(it)
            }
            headFrame?.drawable = null
            headRect.setEmpty()
            middleFrames.forEach { frame ->
                releaseDrawableAsync(frame.drawable)
                frame.drawable = null
            }
            headRect.setEmpty()
            tailFrame?.drawable?.also {
                releaseDrawableAsync(it)
            }
            tailFrame?.drawable = null
            tailRect.setEmpty()
            loaded = false
        }
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun isAnimated(): Boolean {
        return animated
    }

    /**
     * Animated frames lack the padding in their height, so they are shifted down by the top
     * padding to line up with the text.
     */
    private val paddingTopOffset: Int
        get() = if (isAnimated()) contentView.paddingTop else 0

    /**
     * Returns head width, tail width and the width the middle run overhangs the text, for example
     * 300 - 250 = 50.
     */
    override fun getLayoutSizes(): Triple<Int, Int, Int> {
        return Triple(headWidth, tailWidth, max(0, boundWidth - textBound.width()))
    }

    override fun canDraw(): Boolean {
        return enabled && loaded && (headFrame != null || tailFrame != null || middleFrames.isNotEmpty())
    }

    override fun draw(canvas: Canvas) {
        // A missing item or zero alpha skips drawing entirely.
        if (canDraw() && (itemInfo?.alpha ?: 0) != 0) {
            // Measured rects always start at 0, so the head starts at the left edge.
            var offset = headRect.left
            headFrame?.also {
                drawFrame(
                    offset,
                    headRect.top + paddingTopOffset,
                    offset + headWidth,
                    headRect.bottom + paddingTopOffset,
                    it,
                    canvas
                )
                offset += headWidth
            }

            if (repeatCount != 0 && middleFrames.size == repeatCount) {
                middleFrames.forEach {
                    it.drawable
                    drawFrame(
                        offset,
                        middleRect.top + paddingTopOffset,
                        offset + middleRect.width(),
                        middleRect.bottom + paddingTopOffset,
                        it,
                        canvas
                    )
                    offset += middleRect.width()
                }
            }

            // Without enough middle width, the tail is pushed to the text's end. Example: head 30,
            // no middle and text 200 put the tail at 230.
            if (offset < this.textBound.width()) {
                offset = this.textBound.width() + headWidth
            }
            tailFrame?.also {
                drawFrame(
                    offset, tailRect.top + paddingTopOffset, offset + tailWidth, tailRect.bottom + paddingTopOffset, it, canvas
                )
                offset += tailWidth
            }
        }
    }

    /**
     * Rebuilds only the middle run; the head and tail are cleared and onRendered is not called.
     */
    override fun reload() {
        loadDrawables(true)
    }

    companion object {
        const val TAG = "BarrageEffectDrawImpl"

        /**
         * Identifies which frame measureFrame is sizing.
         */
        const val TYPE_HEAD = 0

        const val TYPE_BODY = 1

        const val TYPE_TAIL = 2
    }
}
