/*
 * Keeps an ImageView backdrop filled with a blurred, downscaled copy of the on-screen video area
 * it overlaps. start() runs on the caller's thread: it checks that the view, the video rect and
 * the playback rect are ready and overlap the view, then fixes the scale, radius and buffer size
 * and posts the first frame. captureFrame() then runs on the worker thread and repeats itself
 * through scheduleNext(). Each frame grabs, blurs and draws into one of two alternating buffers,
 * then hands that buffer to the main thread via backdrop.post. stop() increments generation so an
 * in-flight frame cannot reschedule.
 */
package com.mirevio.tellato.player.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.widget.ImageView
import app.tellato.BoxBlurBitmapUtil
import app.tellato.BlurRequest
import kotlin.math.roundToInt
import app.util7.Logger2

/**
 * 玻璃质感弹窗的逐帧背景更新器。
 *
 * 抓帧 -> 模糊 -> 绘制到底图缓冲全部在独立的 [HandlerThread] 上执行，
 * 仅把结果设置到 backdrop 这一步回到主线程。
 *
 * - 底图缓冲尺寸 = 弹窗尺寸 / 降采样倍数。
 * - 只把「画面与弹窗的重叠区域」对应的模糊子图铺到底图，其余部分用子图边缘拉伸填满。
 * - 帧调度：按帧间隔推进计划时刻，已落后则从当前时刻重新开始，避免帧堆积。
 *
 * @param source 提供画面矩形、播放区域矩形、降采样参数与抓帧回调
 * @param backdrop 铺设模糊结果的 ImageView
 * @param fps 期望帧率（默认 60）
 * @param defaultScale 回调未提供降采样倍数时使用的倍数（默认 14）
 */
internal class GlassBackdropUpdater(
    private val source: BlurRequest,
    private val backdrop: ImageView,
    private val fps: Int = 60,
    private val defaultScale: Int = 14,
) {

    companion object {
        const val TAG = "sd-glass"

        /** 默认模糊半径（降采样倍数等于 defaultScale 时的像素半径） */
        const val DEFAULT_BLUR_RADIUS = 20

        /** 模糊图绘制到缓冲时的 alpha（0=透明，255=不透明） */
        const val BLUR_ALPHA = 180

        /** 抓帧请求的最小宽/高（像素） */
        const val BLOCK_SIZE = 16
    }

    /** 后台线程抓帧 + 模糊 */
    private val thread = HandlerThread("sd-glass-blur").apply { start() }
    private val handler = Handler(thread.looper)

    /**
     * Written by start()/stop() on the caller's thread and read by captureFrame() on the worker
     * thread, so it is volatile.
     */
    @Volatile private var running = false

    /** 每次 stop 递增，用于识别 stop 之前已在执行的帧 */
    @Volatile private var generation = 0

    /** 抓帧画面在屏幕坐标中的矩形 */
    private var screenRect: Rect? = null

    /** 弹窗在屏幕坐标中的矩形 */
    private var popupRect: Rect? = null

    /** 本次启动时生效的降采样倍数 */
    private var downscale: Int = defaultScale
    /** 本次启动时生效的模糊半径 */
    private var blurRadius: Int = DEFAULT_BLUR_RADIUS

    /**
     * One Paint reused by every frame on the worker thread; its alpha is set again before each
     * frame's draws.
     */
    private val blurPaint = Paint()

    /** 底图缓冲宽/高：弹窗尺寸 / 降采样倍数 */
    private var bufferWidth = 0
    private var bufferHeight = 0

    /**
     * Incremented on the worker thread and only read by stop() for its log line.
     */
    private var frameCount = 0
    /** 下一帧的计划时刻（SystemClock.elapsedRealtime） */
    private var nextFrameTime = 0L

    /** 双缓冲：交替复用两张 Bitmap，避免主线程还在显示上一帧时被工作线程覆写 */
    private var bufferA: Bitmap? = null
    private var bufferB: Bitmap? = null
    private var useBufferB = false

    /** 取下一张要绘制的缓冲并交替到下一张；尺寸不符时重新创建 */
    private fun nextBuffer(): Bitmap {
        useBufferB = !useBufferB
        val buf = if (useBufferB) bufferA else bufferB
        // A buffer is reused only if it still matches the current bufferWidth x bufferHeight,
        // which can change on a later start().
        if (buf != null && buf.width == bufferWidth && buf.height == bufferHeight) return buf
        val newBuf = Bitmap.createBitmap(bufferWidth, bufferHeight, Bitmap.Config.ARGB_8888)
        if (useBufferB) bufferA = newBuf else bufferB = newBuf
        return newBuf
    }

    /** 启动结果 */
    enum class StartResult {
        /** 已启动（或本就在跑） */
        STARTED,
        /** 尺寸或矩形暂不可用 */
        NOT_READY,
        /** 弹窗未覆盖画面，保持不透明背景 */
        NO_OVERLAP,
    }

    /** 停止循环并释放后台线程 */
    fun release() {
        // stop() clears queued frames before the looper quits; after quitSafely, later posts to
        // handler no longer run, so start() on a released instance returns STARTED but draws
        // nothing.
        stop()
        thread.quitSafely()
        Logger2.debug(TAG, "释放后台线程")
    }

    /**
     * 启动逐帧循环。
     *
     * backdrop 尺寸、画面矩形与播放区域矩形均可用，且弹窗与二者都有重叠时才启动。
     **/
    fun start(): StartResult {
        // Returns early without re-reading any rect, so new geometry only takes effect after
        // stop() then start().
        if (running) return StartResult.STARTED
        if (backdrop.width <= 0 || backdrop.height <= 0) return StartResult.NOT_READY
        val s = source.videoScreenRect()
        if (s == null || s.width() <= 0 || s.height() <= 0) {
            Logger2.debug(TAG, "启动被忽略：画面矩形未就绪")
            return StartResult.NOT_READY
        }
        val p = source.playbackScreenRect()
        if (p == null || p.width() <= 0 || p.height() <= 0) {
            Logger2.debug(TAG, "启动被忽略：播放区域矩形未就绪")
            return StartResult.NOT_READY
        }

        // Builds the popup rect from getLocationOnScreen so it can be compared with the source's
        // screen rects.
        val location = IntArray(2)
        backdrop.getLocationOnScreen(location)
        val rect = Rect(
            location[0],
            location[1],
            location[0] + backdrop.width,
            location[1] + backdrop.height,
        )

        // 播放区域未覆盖弹窗：保持不透明背景
        if (!Rect(p).intersect(rect)) {
            Logger2.debug(TAG, "弹窗未覆盖播放区域，保持不透明背景 播放区=$p 弹窗=$rect")
            return StartResult.NO_OVERLAP
        }

        // 画面与弹窗无交集时没有画面可模糊，保持不透明背景
        val overlap = Rect(s).apply {
            // This return leaves start() itself, because apply's lambda is inline.
            if (!intersect(rect)) {
                Logger2.debug(TAG, "启动被忽略：弹窗与抓帧画面无重叠 画面=$s 弹窗=$rect")
                return StartResult.NO_OVERLAP
            }
        }

        screenRect = s
        popupRect = rect

        // The value is truncated by toInt, so anything that truncates to 0 or below falls back to
        // defaultScale.
        val providedScale = source.downscale().toInt()
        downscale = if (providedScale > 0) providedScale else defaultScale

        val providedRadius = source.blurRadius().toInt()
        // Fallback radius scales inversely with downscale and is clamped to 1..20; with
        // defaultScale 14, a scale of 28 gives 20*14/28 = 10, and a scale of 7 gives 40, clamped
        // to 20.
        blurRadius = if (providedRadius > 0) providedRadius else
            (DEFAULT_BLUR_RADIUS * defaultScale / downscale.toFloat()).roundToInt().coerceIn(1, 20)

        // 底图尺寸 = 弹窗尺寸 / 降采样倍数
        bufferWidth = (backdrop.width / downscale).coerceAtLeast(1)
        bufferHeight = (backdrop.height / downscale).coerceAtLeast(1)

        running = true
        // Seeds the schedule so the first successful frame plans its successor one interval after
        // start.
        nextFrameTime = SystemClock.elapsedRealtime()
        Logger2.debug(TAG, "启动抓帧循环 画面=$s 弹窗=$rect 重叠=$overlap 缓冲=${bufferWidth}x${bufferHeight} " +
                "fps=$fps 降采样scale=$downscale blurR=$blurRadius")
        handler.post { captureFrame() }
        return StartResult.STARTED
    }

    /** 停止循环 */
    fun stop() {
        if (!running) return
        Logger2.debug(TAG, "停止抓帧循环（已跑 $frameCount 帧）")
        running = false
        // captureFrame() compares its snapshot of this counter in its finally block, so a frame
        // that is already running when stop() and a quick start() happen does not start a second
        // loop.
        generation++
        // Drops queued frames. A frame already running finishes but does not reschedule, because
        // its generation no longer matches.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 执行一帧：抓帧 -> 模糊 -> 把重叠区对应的子图铺到底图，其余部分用子图边缘
     * 拉伸填满 -> 回主线程铺设。
     *
     * 无论本帧是否成功，只要仍在运行就安排下一帧。
     */
    private fun captureFrame() {
        // Catches a frame that was already dequeued when stop() cleared the queue.
        if (!running) return
        val gen = generation
        frameCount++
        val f = frameCount
        // Set only after the buffer is posted, so any early return or exception counts as a failed
        // frame for scheduling.
        var drew = false
        try {
            // These returns still pass through finally, so the loop keeps retrying.
            val s = screenRect ?: return
            val rect = popupRect ?: return

            // 弹窗与画面的重叠区域；无重叠时保留上一帧
            val overlap = Rect(rect).apply {
                if (!intersect(s)) {
                    Logger2.debug(TAG, "帧#$f 弹窗移出画面范围，保留上一帧")
                    return
                }
            }

            // 抓帧尺寸：画面尺寸 / 降采样倍数，不小于 BLOCK_SIZE
            val cbW = (s.width() / downscale).coerceAtLeast(BLOCK_SIZE)
            val cbH = (s.height() / downscale).coerceAtLeast(BLOCK_SIZE)

            // 计时：抓帧耗时
            val tGrab = SystemClock.elapsedRealtime()
            // The mapping below uses bm's actual size, so a bitmap that differs from the requested
            // size is still placed correctly.
            val bm = source.capture(cbW, cbH)
            val mGrab = SystemClock.elapsedRealtime() - tGrab

            if (bm == null || bm.width <= 0 || bm.height <= 0) {
                // 当前帧不可用：保留 backdrop 上一份模糊图，由下一轮重试，不清空
                Logger2.debug(TAG, "帧#$f 抓帧返回 null（播放器未就绪/不支持截图），保留上一帧")
                return
            }

            // 模糊整张抓帧图
            val tBlur = SystemClock.elapsedRealtime()
            // The blur may return bm itself; that is why the recycle further down checks identity.
            val blurred = BoxBlurBitmapUtil.blur(bm, blurRadius)
            val mBlur = SystemClock.elapsedRealtime() - tBlur

            // 重叠区映射到抓帧图上的子区域
            val scaleX = bm.width.toFloat() / s.width().toFloat()
            val scaleY = bm.height.toFloat() / s.height().toFloat()
            val bmRect = Rect(
                (((overlap.left - s.left) * scaleX).roundToInt()).coerceIn(0, bm.width),
                (((overlap.top - s.top) * scaleY).roundToInt()).coerceIn(0, bm.height),
                (((overlap.right - s.left) * scaleX).roundToInt()).coerceIn(0, bm.width),
                (((overlap.bottom - s.top) * scaleY).roundToInt()).coerceIn(0, bm.height),
            )

            // 重叠区映射到底图缓冲上的位置
            val dimStretchX = bufferWidth.toFloat() / rect.width().toFloat()
            val dimStretchY = bufferHeight.toFloat() / rect.height().toFloat()
            val bufLeft = (((overlap.left - rect.left) * dimStretchX).roundToInt()).coerceIn(0, bufferWidth)
            val bufTop = (((overlap.top - rect.top) * dimStretchY).roundToInt()).coerceIn(0, bufferHeight)
            val bufRight = (((overlap.right - rect.left) * dimStretchX).roundToInt()).coerceIn(0, bufferWidth)
            val bufBottom = (((overlap.bottom - rect.top) * dimStretchY).roundToInt()).coerceIn(0, bufferHeight)
            val bufRect = Rect(bufLeft, bufTop, bufRight, bufBottom)

            // 交替复用两块缓冲，避免覆写主线程正在显示的图
            val buffer = nextBuffer()
            val canvas = Canvas(buffer)
            // Clearing is needed because drawing at alpha 180 over the previous contents of the
            // reused buffer would blend with that stale frame.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            blurPaint.alpha = BLUR_ALPHA

            // 重叠区铺到底图对应位置；上下两侧用子图的首行/末行拉伸填满
            canvas.drawBitmap(blurred, bmRect, bufRect, blurPaint)
            // Stretches the sub-image's first row over the buffer rows above the overlap; the fill
            // keeps the overlap's column range.
            if (bufRect.top > 0) {
                canvas.drawBitmap(blurred,
                    Rect(bmRect.left, bmRect.top, bmRect.right, bmRect.top + 1),
                    Rect(bufRect.left, 0, bufRect.right, bufRect.top), blurPaint)
            }
            if (bufRect.bottom < bufferHeight) {
                // Keeps the source at least as low as its top when bmRect is empty, and the height
                // check below then skips the draw.
                val bmLastRow = (bmRect.bottom - 1).coerceAtLeast(bmRect.top)
                val src = Rect(bmRect.left, bmLastRow, bmRect.right, bmRect.bottom)
                val dst = Rect(bufRect.left, bufRect.bottom, bufRect.right, bufferHeight)
                if (src.height() > 0 && dst.height() > 0) {
                    canvas.drawBitmap(blurred, src, dst, blurPaint)
                }
            }
            // 左右两侧同理，用子图的首列/末列拉伸填满
            if (bufRect.left > 0) {
                canvas.drawBitmap(blurred,
                    Rect(bmRect.left, bmRect.top, bmRect.left + 1, bmRect.bottom),
                    Rect(0, bufRect.top, bufRect.left, bufRect.bottom), blurPaint)
            }
            if (bufRect.right < bufferWidth) {
                canvas.drawBitmap(blurred,
                    Rect(bmRect.right - 1, bmRect.top, bmRect.right, bmRect.bottom),
                    Rect(bufRect.right, bufRect.top, bufferWidth, bufRect.bottom), blurPaint)
            }
            // The bitmap is set on the main thread; the next frame draws into the other buffer, so
            // this one is not overwritten while shown.
            backdrop.post { showFrame(buffer) }
            drew = true

            // bm itself is not recycled here.
            if (blurred !== bm) blurred.recycle()
            Logger2.debug(TAG, "帧#$f 抓帧成功 画面=${s.width()}x${s.height()} 重叠=${overlap.width()}x${overlap.height()} " +
                    "小图=${cbW}x${cbH} 帧=${bm.width}x${bm.height} " +
                    "抓帧=${mGrab}ms 模糊=${mBlur}ms")
        } catch (e: Throwable) {
            // 单帧异常不应打断循环，降级跳过
            Logger2.debug(TAG, "帧#$f 玻璃背景更新异常 ${e.message}")
        } finally {
            // Early returns inside try and caught exceptions all pass through here, so the loop
            // retries one interval later. Once stop() runs, this frame posts no further frame.
            if (running && gen == generation) scheduleNext(drew)
        }
    }

    /**
     * 安排下一帧。
     *
     * @param drew 本帧是否成功绘制；成功时按帧间隔推进计划时刻（已落后则从当前时刻开始），
     *             失败时在一个帧间隔后重试
     */
    private fun scheduleNext(drew: Boolean) {
        // Integer division: 60 fps gives 16 ms, not 16.67.
        val frameMs = 1000L / fps
        val now = SystemClock.elapsedRealtime()
        nextFrameTime = if (drew) {
            // 按帧间隔推进；已落后则从当前时刻开始，避免帧堆积
            val next = nextFrameTime + frameMs
            // Example: planned 1000, interval 16, now 1030; 1016 is already past, so the next
            // frame is planned for 1030 with delay 0 instead of queuing a backlog.
            if (next < now) now else next
        } else {
            // 本帧未绘制：一个帧间隔后重试
            now + frameMs
        }
        // Both branches leave nextFrameTime at or after now, so the coercion only stops a negative
        // delay.
        val delay = (nextFrameTime - now).coerceAtLeast(0L)
        handler.postDelayed({ captureFrame() }, delay)
    }

    /** 在主线程铺设模糊图 */
    private fun showFrame(bm: Bitmap) {
        // Runs on the main thread through backdrop.post and shows whichever buffer the worker last
        // finished.
        backdrop.setImageBitmap(bm)
    }
}
