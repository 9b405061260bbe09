/*
 * Draws a horizontal image decoration: an optional head image, a middle image repeated to span the
 * text bounds plus padding, and an optional tail image, laid out left to right on a canvas. init
 * must run first, because it stores the context and provider and copies the provider's rect, whose
 * size drives every measurement. setInfo or setDataSource then call createDrawable, which loads
 * the images through Glide on the IO dispatcher inside a main-thread coroutine. Each image is
 * scaled to the rect height plus vertical padding. The new set replaces the fields only once it is
 * complete, after which draw paints it and the listener or provider is told the sizes or
 * readiness.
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

class AnimationDrawHorizontalImpl : AnimationDrawer<ImgDrawable> {

    /**
     * Copies of the middle image, drawn in order; the whole list is replaced at the end of each
     * successful load.
     */
    private val drawableList: ArrayList<DrawableWrapper> by lazy { ArrayList<DrawableWrapper>() }
    /**
     * Copy of the provider's rect taken in init; its width and height are the base that padding is
     * added to when sizing and repeating images.
     */
    private val tmpRect by lazy { Rect() }

    private var callback: Drawable.Callback? = null
    private var listener: AdEvent2.DrawListener? = null
    private var headDrawable: DrawableWrapper? = null
    private var tailDrawable: DrawableWrapper? = null
    /**
     * Measured sizes of the head, middle and tail images. measureDrawable always anchors them at
     * 0,0, so only width and height matter, and recycle empties them so head and tail widths read
     * 0.
     */
    private val hDrawRect: Rect by lazy { Rect() }
    private val mDrawRect: Rect by lazy { Rect() }
    private val tDrawRect: Rect by lazy { Rect() }

    /**
     * setInfo and setDataSource copy the horizontal padding into both side margins and the
     * vertical padding into top and bottom.
     */
    private var leftMargin: Float = 0f
    private var rightMargin: Float = 0f
    private var topMargin: Float = 0f
    private var bottomMargin: Float = 0f
    /**
     * Set to true once any loaded image is a WebP or GIF with more than one frame; createDrawable
     * resets it before each load.
     */
    private var animated = false
    private var info: ImgDrawable? = null
    private var ready = false //是否渲染完成
    private lateinit var context: Context
    private lateinit var provider: DrawableProvider
    /**
     * Starts as the rect width and, after a middle image loads, becomes the total width of all its
     * copies; getLayoutSizes subtracts the rect width and margins from it.
     */
    private var viewWidth = 0
    private var repeatCount: Int = 0

    /**
     * draw adds 16 to dys on each call and skips painting while dys is below delayTime;
     * createDrawable resets dys and a finished load sets delayTime to 0.
     */
    private var delayTime: Long = 0
    private var dys: Long = 0
    var enabled = true

    /**
     * Unlike setDataSource, this always reloads, head and tail included, and reports layout sizes
     * to the listener when done.
     */
    override fun setInfo(imgDrawable: ImgDrawable?) {
        this.info = imgDrawable
        this.info?.let {
            leftMargin = it.horizontalPaddingValue
            rightMargin = leftMargin
            topMargin = it.verticalPaddingValue
            bottomMargin = topMargin
        }
        createDrawable()
    }

    override fun isAnimated(): Boolean {
        return animated
    }

    override fun isReady(): Boolean {
        return ready
    }

    override fun getWidth(): Float {
        return info?.horizontalPaddingValue ?: 0f
    }

    override fun getHeight(): Float {
        return info?.verticalPaddingValue ?: 0f
    }

    override fun setOffset(i: Float, i2: Float) {

    }

    /**
     * True only when enabled, the last load has finished, and there is at least one piece to
     * paint. A reset without info sets ready with nothing loaded, so this still returns false.
     */
    private fun canDraw(): Boolean {
        return enabled && ready && (headDrawable!=null || tailDrawable!=null || !drawableList.isNullOrEmpty())
    }

    /**
     * Head and tail widths count as 0 while disabled, both when drawing and in the reported layout
     * sizes.
     */
    private fun getHeadWidth() :Int {
        return if (enabled) hDrawRect.width() else 0
    }
    private fun getTailWidth() :Int {
        return if (enabled) tDrawRect.width() else 0
    }

    /**
     * Paints head, middle copies and tail from x = hDrawRect.left, which is 0, advancing dx by
     * each piece's width; any exception ends the frame silently.
     */
    override fun draw(canvas: Canvas) {
        try {
            if (!canDraw()) {
                return
            }
            if (dys < delayTime) {
                dys += 16
                return
            }

            var dx = hDrawRect.left
            headDrawable?.let {
                drawDrawable(
                    dx, hDrawRect.top + getTopOffset(), dx + getHeadWidth(), hDrawRect.bottom + getTopOffset(),
                    it,
                    canvas
                )
                dx += getHeadWidth()
            }

            // Middle copies are drawn only when the list length equals repeatCount, which can
            // differ while a newer load has set repeatCount but not yet swapped its list in.
            if (repeatCount != 0 && drawableList.size == repeatCount) {
                for (i in drawableList) {
                    drawDrawable(
                        dx, mDrawRect.top + getTopOffset(), dx + mDrawRect.width(), mDrawRect.bottom + getTopOffset(),
                        i,
                        canvas
                    )
                    dx += mDrawRect.width()
                }
            }

            // Keeps the tail past the text: with a head 20 wide, no middle copies and a rect 100
            // wide, dx is 20, so it moves to 120.
            if (dx < tmpRect.width()) {
                dx = tmpRect.width() + getHeadWidth()
            }
            tailDrawable?.let {
                drawDrawable(
                    dx, tDrawRect.top + getTopOffset(), dx + getTailWidth(), tDrawRect.bottom + getTopOffset(),
                    it,
                    canvas
                )
                dx += getTailWidth()
            }
        } catch (e: Exception) {

        }
    }

    private fun getTopOffset(): Int {
        return 0
    }

    /**
     * Must precede setInfo or setDataSource, since loading reads the context, the provider and the
     * copied rect.
     */
    override fun init(context: Context, provider: DrawableProvider) {
        this.context = context
        this.provider = provider
        this.callback = provider.getCallback()
        this.listener = provider.getListener()
        tmpRect.set(provider.getRect())
        this.viewWidth = tmpRect.width()
    }

    /**
     * With ignoreHeadTail true, only the middle image is loaded, head and tail end up null, and
     * the load ends with provider.onImgReady instead of a layout-size report.
     */
    fun createDrawable(ignoreHeadTail:Boolean = false) {
        if (!enabled) {
            return
        }
        // ready stays false for the whole load, so draw paints nothing until the new set is
        // swapped in; any earlier load is cancelled first so only the latest info's result lands.
        ready = false
        this.animated = false
        this.dys = 0
        loadJob?.cancel()
        info?.let { imgInfo ->
            loadJob = mainScope.launch {
                // Any throwable, including cancellation by a newer load, is swallowed, leaving
                // ready false and the previous images in the fields.
                try {
                    val headDrawable =
                        loadDrawableSync(if (ignoreHeadTail) "" else imgInfo.headImgValue)?.apply {
                            // The provider's callback lets animated frames ask the host to redraw.
                            this.callback = this@AnimationDrawHorizontalImpl.callback
                        }?.let {
                            DrawableWrapper(it, false)
                        }
                    updateIsAnimated(headDrawable)
                    measureDrawable(headDrawable, hDrawRect, 0)

                    val tailDrawable =
                        loadDrawableSync(if (ignoreHeadTail) "" else imgInfo.tailImgValue)?.apply {
                            this.callback = this@AnimationDrawHorizontalImpl.callback
                        }?.let {
                            DrawableWrapper(it, false)
                        }
                    updateIsAnimated(tailDrawable)
                    measureDrawable(tailDrawable, tDrawRect, 2)

                    val drawableList = ArrayList<DrawableWrapper>()
                    imgInfo.middleImgValue.let { middleImg ->
                        loadDrawableSync(middleImg)?.let {
                            val wrapper = DrawableWrapper(it, false)
                            drawableList.add(wrapper)
                            updateIsAnimated(wrapper)
                            measureDrawable(wrapper, mDrawRect, 1)
                            // With a rect 100 wide and padding 10, maxWidth is 120; a middle image
                            // 50 wide gives ceil(2.4) = 3 copies and viewWidth 150. A zero
                            // measured width falls back to one copy.
                            val maxWidth = tmpRect.width() + leftMargin + rightMargin
                            // enough copies of the middle image to span the text plus margins
                            repeatCount =
                                if (mDrawRect.width() != 0) max(
                                    1f,
                                    ceil(maxWidth * 1.0f / mDrawRect.width())
                                ).toInt() else 1
                            var viewWidth = mDrawRect.width()
                            it.callback = callback
                            // Each extra copy is a separate load; a failed load still adds a
                            // wrapper holding null, so the list length still equals repeatCount.
                            for (i in 1 until repeatCount) {
                                val d = loadDrawableSync(middleImg)
                                d?.callback = callback
                                drawableList.add(DrawableWrapper(d, false))
                                viewWidth += mDrawRect.width()
                            }
                            this@AnimationDrawHorizontalImpl.viewWidth = viewWidth
                        }
                    }

                    // Old images are stopped only now, after the new set is complete, and then the
                    // fields are replaced.
                    releaseDrawable(this@AnimationDrawHorizontalImpl.headDrawable?.currentDrawable)
                    releaseDrawable(this@AnimationDrawHorizontalImpl.tailDrawable?.currentDrawable)
                    this@AnimationDrawHorizontalImpl.drawableList.forEach { releaseDrawable(it.currentDrawable) }
                    this@AnimationDrawHorizontalImpl.headDrawable = headDrawable
                    this@AnimationDrawHorizontalImpl.tailDrawable = tailDrawable
                    this@AnimationDrawHorizontalImpl.drawableList.clear()
                    this@AnimationDrawHorizontalImpl.drawableList.addAll(drawableList)
                    if (ignoreHeadTail) {
                        provider.onImgReady()
                    } else {
                        listener?.onLayoutSizesChanged(getLayoutSizes())
                    }
                    delayTime = 0
                    ready = true
                } catch (throwable: Throwable) {

                }
            }
        } ?: let {
            // Without info, everything is released at once and ready is set, but canDraw stays
            // false because nothing is left to draw.
            releaseDrawable(this.headDrawable?.currentDrawable)
            releaseDrawable(this.tailDrawable?.currentDrawable)
            this.drawableList.forEach { releaseDrawable(it.currentDrawable) }
            this.headDrawable = null
            this.tailDrawable = null
            this.drawableList.clear()
            if (!ignoreHeadTail) {
                listener?.onLayoutSizesChanged(getLayoutSizes())
            }
            ready = true
        }
    }


    private val paint by lazy { Paint().apply { color = Color.RED } }
    private fun getPaint(): Paint {
        return paint
    }

    /**
     * Reports head width, how far the middle copies overhang the text plus margins, and tail
     * width. For viewWidth 150, rect width 100 and margins of 10 each, the middle value is 30; it
     * is never below 0.
     */
    private fun getLayoutSizes(): Triple<Int, Int, Int> {

        return Triple(
            getHeadWidth(),
            max(0,viewWidth - tmpRect.width() - (leftMargin + rightMargin).toInt()),
            getTailWidth()
        )
    }

    /**
     * Reloads only when the new info differs by equals, and the reload skips head and tail;
     * anything other than TextDecoratorData clears the images.
     */
    override fun setDataSource(data: Any?) {
        val newInfo = if (data is TextDecoratorData) data.imgDrawableValue else null
        if (this.info != newInfo) {
            this.info = newInfo
            this.info?.let {
                leftMargin = it.horizontalPaddingValue
                rightMargin = leftMargin
                topMargin = it.verticalPaddingValue
                bottomMargin = topMargin
            }
            createDrawable(true)
        }
    }

    private val mainScope: CoroutineScope by lazy { MainScope() }
    private var loadJob: Job? = null

    /**
     * Blocks an IO thread on Glide's future until the image is decoded; an empty url or any
     * failure yields null.
     */
    private suspend fun loadDrawableSync(url: String): Drawable? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val future = Glide.with(context).load(url).submit()
                future.get()
            } catch (t: Throwable) {
                null
            }
        }
    }

    /**
     * Scales the image to the rect height plus vertical padding while keeping its aspect ratio: a
     * 40 by 20 image with rect height 30 and padding 5 each side becomes 80 by 40. A wrapper with
     * no drawable gets width 0.
     */
    private fun measureDrawable(c: DrawableWrapper?, rect: Rect, position: Int) {
        c?.let {
            try {
                val width = if (c?.currentDrawable == null) 0 else c.currentDrawable!!.intrinsicWidth
                val height =
                    if (c?.currentDrawable == null) 1 else c.currentDrawable!!.intrinsicHeight
                val scale: Float = width * 1.0f / height
                val maxHeight: Int = tmpRect.height() + (topMargin + bottomMargin).toInt()
                val width2 = round(maxHeight * scale).toInt()
                rect.set(0, 0, width2, maxHeight)
            } catch (e: Exception) {

            }
        }
    }


    /**
     * Once true, this stays true for the rest of the load, so one animated piece marks the whole
     * decoration as animated.
     */
    private fun updateIsAnimated(c: DrawableWrapper?) {
        if (!animated) {
            animated = ((c?.currentDrawable as? WebpDrawable)?.frameCount ?: 0) > 1
                    || ((c?.currentDrawable as? GifDrawable)?.frameCount ?: 0) > 1
        }
    }

    /**
     * An animated image is only started on its first call and is not painted that frame; later
     * calls paint it. Static images are painted on every call.
     */
    private fun drawDrawable(left: Int, top: Int, right: Int, bottom: Int,cw: DrawableWrapper, canvas: Canvas) {
        try {
            val d = cw.currentDrawable
            d?.setBounds(left, top, right, bottom)
            if (d is WebpDrawable || d is GifDrawable) {
                if (cw.isStarted) {
                    d.draw(canvas)
                } else {
                    when (d) {
                        is WebpDrawable -> {
                            d.start()
                        }
                        is GifDrawable -> {
                            d.start()
                        }
                    }
                    cw.isStarted = true
                }
            } else {
                d?.draw(canvas)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Only WebP and GIF drawables are stopped and detached from the callback; other drawables are
     * left as they are.
     */
    private fun releaseDrawable(drawable: Drawable?) {
        try {
            drawable?.let { c ->
                when(c) {
                    is WebpDrawable ->{

                        c.stop()
                        c.callback = null
                    }
                    is GifDrawable ->{
                        c.stop()
                        c.callback = null
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Cancels loading, empties the measured rects and the base rect, stops animated images and
     * clears each wrapper's drawable; ready goes false, so draw stops until the next load.
     */
    override fun recycle() {
        try {
            loadJob?.cancel()
            hDrawRect.setEmpty()
            mDrawRect.setEmpty()
            tDrawRect.setEmpty()
            tmpRect.setEmpty()
            headDrawable?.currentDrawable?.let {
                releaseDrawable(it)
            }
            headDrawable?.drawable = null
            drawableList.forEach {
                releaseDrawable(it.currentDrawable)
                it.drawable = null
            }

            tailDrawable?.currentDrawable?.let {
                releaseDrawable(it)
            }
            tailDrawable?.drawable = null
            ready = false
        } catch (e: Exception) {

        }
    }

    companion object {
        const val TAG = "EffectDrawHorizontalImpl"

    }
}
