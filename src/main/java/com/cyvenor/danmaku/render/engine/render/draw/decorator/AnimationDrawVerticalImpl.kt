/*
 * Draws an image decoration stacked vertically around a text rectangle: a head image on top, a
 * column of repeated middle images, and a tail image at the bottom. bindInfo and setData store an
 * ImgDrawable and call reload. reload cancels any earlier load, fetches each image through Glide
 * on the IO dispatcher from a main-scope coroutine, sizes each to the text width plus horizontal
 * padding, and swaps the results in before setting ready. init must run first, because it sets the
 * context, provider, callback, listener and the text rect that every measurement reads. draw then
 * lays out head, middle rows and tail from top to bottom.
 */
package com.cyvenor.danmaku.render.engine.render.draw.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.resource.gif.GifDrawable
import danmaku.text.DrawableProvider
import danmaku.text.ImgDrawable
import danmaku.text.TextDecoratorData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.round

class AnimationDrawVerticalImpl : AnimationDrawer<ImgDrawable> {
    companion object {
        const val TAG = "EffectDrawVerticalImpl"
    }

    /**
     * The head, tail and middle wrappers are replaced only at the end of a load that succeeds, so
     * the old images stay drawable while new ones load.
     */
    private var headDrawable: DrawableWrapper? = null
    private var tailDrawable: DrawableWrapper? = null
    private val drawableList: ArrayList<DrawableWrapper> by lazy { arrayListOf() }

    /**
     * These rects hold only a measured size anchored at 0,0; draw takes widths and heights from
     * them and computes each vertical offset itself.
     */
    private val hDrawRect: Rect by lazy { Rect() }
    private val tDrawRect: Rect by lazy { Rect() }
    private val mDrawRect: Rect by lazy { Rect() }

    private lateinit var context: Context

    /**
     * Copy of the provider's text rect, set in init. Its width sets every image's width and its
     * height drives the middle row count.
     */
    private val tmpRect: Rect by lazy { Rect() }
    /**
     * Height of the whole middle column. It is reset to the text height at the start of each load,
     * so it falls back to that when there is no middle image.
     */
    private var containerHeight: Int = 0

    private var rowCount: Int = 0
    private var frameInterval: Long = 0L //帧与帧之间的绘制间隔，用来限制绘制帧率
    private var elapsed: Long = 0L //当前循环时间，用来与绘制间隔做对比，判定本次是否绘制

    private var headWidth: Float = 0.0F
    private var tailWidth: Float = 0.0F
    private var headHeight: Float = 0.0F
    private var tailHeight: Float = 0.0F
    private val headDrawHeight: Int
        get() = if (enabled) hDrawRect.height() else 0
    private val tailDrawHeight: Int
        get() = if (enabled) tDrawRect.height() else 0

    private var listener: AdEvent2.DrawListener? = null

    /**
     * True once any loaded head, tail or middle image has more than one frame. It is reset on
     * every reload.
     */
    private var multiFrame = false

    private val mainScope: CoroutineScope by lazy { MainScope() }
    private var loadJob: Job? = null

    private val paint by lazy { Paint().apply { color = Color.RED } }

    private var info: ImgDrawable? = null
    private var ready: Boolean = false
    private var enabled: Boolean = true
    private var callback: Drawable.Callback? = null

    private lateinit var provider: DrawableProvider

    private fun canDraw(): Boolean {
        return enabled && ready && (headDrawable != null || tailDrawable != null || drawableList.isNotEmpty())
    }

    /**
     * Animated WebP and GIF drawables are only started on the first call for a wrapper, and
     * nothing is drawn on that call. isStarted makes sure start runs once per wrapper. Static
     * drawables are drawn every time. Errors are swallowed so one bad frame does not stop the rest
     * of draw.
     */
    private fun drawInBounds(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        wrapper: DrawableWrapper,
        canvas: Canvas
    ) {
        try {
            val drawable = wrapper.currentDrawable
            drawable?.setBounds(left, top, right, bottom)
            if (drawable is WebpDrawable || drawable is GifDrawable) {
                if (wrapper.isStarted) {
                    drawable?.draw(canvas)
                } else {
                    when (drawable) {
                        is WebpDrawable -> {
                            drawable.start()
                        }
                        is GifDrawable -> {
                            drawable.start()
                        }
                    }
                    wrapper.isStarted = true
                }
            } else {
                drawable?.draw(canvas)
            }
        } catch (e: Exception) {
            // 忽略
        }
    }

    /**
     * With ignore set, head and tail load from an empty string and so become null. Afterwards the
     * provider is invalidated instead of the listener getting a new height.
     */
    private fun reload(ignore: Boolean = false) {
        if (!enabled) return
        // Clearing ready first makes draw skip while images are loading.
        ready = false
        multiFrame = false
        elapsed = 0L
        loadJob?.cancel()
        // With no info, every image is stopped and dropped, the listener gets a null height, and
        // ready is set at once without launching a load.
        val imgDrawableInfo = info ?: run {
            stopDrawable(headDrawable?.currentDrawable)
            stopDrawable(tailDrawable?.currentDrawable)
            drawableList.forEach { w -> stopDrawable(w.currentDrawable) }
            headDrawable = null
            tailDrawable = null
            drawableList.clear()
            listener?.onDrawHeightChanged(null)
            ready = true
            return@reload
        }
        // Each loadDrawableSync call switches to IO and waits, so head, tail and middle images
        // load one after another inside this coroutine.
        loadJob = mainScope.launch {
            try {
                val head = if (ignore) "" else imgDrawableInfo.headImgValue
                val repHead = loadDrawableSync(head)?.apply {
                    callback = this@AnimationDrawVerticalImpl.callback
                }?.let { DrawableWrapper(it, false) }
                updateMultiFrame(repHead)
                measureDrawable(repHead, hDrawRect, 0)

                val tail = if (ignore) "" else imgDrawableInfo.tailImgValue
                val repTail = loadDrawableSync(tail)?.apply {
                    callback = this@AnimationDrawVerticalImpl.callback
                }?.let { DrawableWrapper(it, false) }
                updateMultiFrame(repTail)
                measureDrawable(repTail, tDrawRect, 2)

                val newMList = arrayListOf<DrawableWrapper>()
                val middle = imgDrawableInfo.middleImgValue
                rowCount = 0
                containerHeight = tmpRect.height()
                loadDrawableSync(middle)?.let {
                    val w = DrawableWrapper(it, false)
                    newMList += w
                    updateMultiFrame(w)
                    measureDrawable(w, mDrawRect, 1)

                    // Rows must cover the text plus both vertical paddings. Example: text height
                    // 40 and padding 5 give 50. With a middle row 20 high, ceil(2.5) gives 3 rows,
                    // and containerHeight ends at 60.
                    val mHeight = tmpRect.height() + headHeight + tailHeight
                    rowCount =
                        if (mDrawRect.height() != 0) max(
                            1F,
                            ceil(mHeight * 1F / mDrawRect.height())
                        ).toInt() else 1
                    var itemHeight = mDrawRect.height()
                    it.callback = this@AnimationDrawVerticalImpl.callback

                    // Each extra row issues another request for the same middle URL. A failed copy
                    // still adds a wrapper with a null drawable, which draws nothing, so the list
                    // size matches rowCount.
                    repeat(rowCount - 1) { _ ->
                        val copy = loadDrawableSync(middle)?.apply {
                            callback = this@AnimationDrawVerticalImpl.callback
                        }
                        newMList += DrawableWrapper(copy, false)
                        itemHeight += mDrawRect.height()
                    }
                    containerHeight = itemHeight
                }

                // Old animations are stopped and detached only after the new ones exist, so they
                // stop asking for invalidation once they are replaced.
                stopDrawable(headDrawable?.currentDrawable)
                stopDrawable(tailDrawable?.currentDrawable)
                drawableList.forEach { w -> stopDrawable(w.currentDrawable) }
                headDrawable = repHead
                tailDrawable = repTail
                drawableList.clear()
                drawableList.addAll(newMList)

                if (ignore) {
                    provider.invalidate()
                } else {
                    listener?.onDrawHeightChanged(computeDrawPosition())
                }
                // With frameInterval at 0 and elapsed at 0, the throttle check in draw never skips
                // a frame after a load.
                frameInterval = 0
                ready = true
            } catch (e: Throwable) {
                return@launch
            }
        }
    }

    /**
     * Returns the head height, the middle height beyond the text and both vertical paddings, and
     * the tail height. Example: container 60, text 40, paddings 5+5 give a middle value of 10,
     * never below 0.
     */
    private fun computeDrawPosition(): Triple<Int, Int, Int> {
        return Triple(
            headDrawHeight,
            max(0, containerHeight - tmpRect.height() - (headHeight + tailHeight).toInt()),
            tailDrawHeight
        )
    }

    private fun updateMultiFrame(w: DrawableWrapper?) {
        // The OR accumulates across the head, tail and middle calls. A null or static drawable
        // counts as 0 frames.
        multiFrame = multiFrame
                || (w?.currentDrawable as? WebpDrawable)?.frameCount ?: 0 > 1
                || (w?.currentDrawable as? GifDrawable)?.frameCount ?: 0 > 1
    }

    /**
     * Width is the text width plus the rounded sum of both horizontal paddings, and height keeps
     * the image's aspect ratio. Example: text width 100 and padding 10 give 120. A 240x60 image
     * has ratio 4, so the height is 30. A null drawable gives ratio 1, a square. A zero intrinsic
     * height gives a height of 0.
     */
    private fun measureDrawable(wrapper: DrawableWrapper?, rect: Rect, position: Int) {
        try {
            rect.setEmpty()
            wrapper?.let {
                val scale = it.currentDrawable?.run {
                    val frameHeight = intrinsicHeight
                    val frameWidth = intrinsicWidth
                    frameWidth * 1F / frameHeight
                } ?: 1F
                val drawWidth = tmpRect.width() + round(headWidth + tailWidth).toInt()
                rect.set(0, 0, drawWidth, round(drawWidth * 1F / scale).toInt())
            }
        } catch (e: Exception) {
            // 忽略
        }

    }

    /**
     * Only WebP and GIF drawables are stopped and have their callback cleared; other drawables are
     * left as they are.
     */
    private fun stopDrawable(drawable: Drawable?) {
        try {
            when (drawable) {
                is WebpDrawable -> {
                    drawable.stop()
                    drawable.callback = null
                }
                is GifDrawable -> {
                    drawable.stop()
                    drawable.callback = null
                }
            }
        } catch (e: Exception) {
            // 忽略
        }
    }

    /**
     * Padding is copied only for non-null info, so the old padding values remain after a null
     * bind. A full reload then reports the new height to the listener.
     */
    override fun bindInfo(info: ImgDrawable?) {
        this.info = info
        info?.let {
            headWidth = it.horizontalPaddingValue
            tailWidth = headWidth
            headHeight = it.verticalPaddingValue
            tailHeight = headHeight
        }
        reload()
    }

    override fun isReady(): Boolean {
        return ready
    }

    override fun isMultiFrame(): Boolean {
        return multiFrame
    }

    /**
     * Returns the raw horizontal padding of the bound info, or 0 when nothing is bound.
     */
    override fun getInfoWidth(): Float {
        return info?.horizontalPaddingValue ?: 0.0F
    }

    override fun getInfoHeight(): Float {
        return info?.verticalPaddingValue ?: 0.0F
    }

    override fun draw(canvas: Canvas) {
        try {
            if (!canDraw()) return

            // While throttled, each call adds 16 to elapsed and draws nothing.
            if (elapsed < frameInterval) {
                elapsed += 16
                return
            }

            var startPoint = hDrawRect.top
            headDrawable?.let { wrapper ->
                drawInBounds(
                    hDrawRect.left,
                    startPoint,
                    hDrawRect.right,
                    startPoint + headDrawHeight,
                    wrapper,
                    canvas
                )
                startPoint += headDrawHeight
            }

            // Middle rows are drawn only when every expected row wrapper exists.
            if (rowCount != 0 && drawableList.size == rowCount) {
                drawableList.forEach { m ->
                    drawInBounds(
                        mDrawRect.left,
                        startPoint,
                        mDrawRect.right,
                        startPoint + mDrawRect.height(),
                        m,
                        canvas
                    )
                    startPoint += mDrawRect.height()
                }
            }
            // If head and middle end above the text bottom, as with no middle image, the tail goes
            // just below the text. Example: head 20, no middle, text 40 gives startPoint 20, so
            // the tail is drawn at 60.
            val hasText = startPoint >= tmpRect.height()
            startPoint = if (!hasText) headDrawHeight + tmpRect.height() else startPoint
            tailDrawable?.let { wrapper ->
                drawInBounds(
                    tDrawRect.left,
                    startPoint,
                    tDrawRect.right,
                    startPoint + tailDrawHeight,
                    wrapper,
                    canvas
                )
                startPoint += tailDrawHeight
            }
        } catch (e: Exception) {
            // 忽略
        }
    }

    /**
     * This must come before bindInfo or setData, since loading reads the lateinit context and
     * provider and the text rect copied here.
     */
    override fun init(context: Context, provider: DrawableProvider) {
        this.context = context
        this.provider = provider
        callback = provider.getDrawableCallback()
        listener = provider.getListener()
        tmpRect.set(provider.getTextRect())
        containerHeight = tmpRect.height()
    }

    override fun setTranslation(translationX: Float, translationY: Float) {
        //do nothing
    }

    /**
     * Only TextDecoratorData carries an ImgDrawable; any other data counts as null. A reload runs
     * only when the info changes under equality, and it uses ignore mode.
     */
    override fun setData(data: Any?) {
        val newInfo = if (data is TextDecoratorData) {
            data.imgDrawableValue
        } else {
            null
        }
        if (info != newInfo) {
            info = newInfo
            newInfo?.let {
                headWidth = it.horizontalPaddingValue
                tailWidth = headWidth
                headHeight = it.verticalPaddingValue
                tailHeight = headHeight
            }
            reload(true)
        }
    }

    /**
     * Blocks an IO thread on Glide's future until the image is decoded. A null or empty url
     * returns null without a request, and any failure also yields null.
     */
    suspend fun loadDrawableSync(url: String?): Drawable? {
        if (TextUtils.isEmpty(url)) {
            return null
        } else {
            return withContext(Dispatchers.IO) {
                try {
                    return@withContext Glide.with(context).load(url).submit().get()
                } catch (e: Throwable) {
                    return@withContext null
                }
            }
        }
    }

    /**
     * Cancels any pending load, empties the rects including the text rect, and stops and nulls
     * each drawable. The wrappers themselves stay in place, and ready drops to false so draw does
     * nothing.
     */
    override fun recycle() {
        try {
            loadJob?.cancel()
            hDrawRect.setEmpty()
            mDrawRect.setEmpty()
            tDrawRect.setEmpty()
            tmpRect.setEmpty()

            headDrawable?.let {
                it.currentDrawable?.apply {
                    stopDrawable(this)
                }
                it.currentDrawable = null
            }

            drawableList.forEach { w ->
                w.currentDrawable?.apply {
                    stopDrawable(this)
                }
                w.currentDrawable = null
            }

            tailDrawable?.let {
                it.currentDrawable?.apply {
                    stopDrawable(this)
                }
                it.currentDrawable = null
            }

            ready = false
        } catch (e: Exception) {
            // 忽略
        }
    }
}
