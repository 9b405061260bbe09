/*
 * A custom seek bar for the short-drama player: it draws a rounded track with buffered and played
 * progress, a flashing segment while buffering, and a thumb plus a highlighted drag segment while
 * the user drags horizontally. Touches arrive through dispatchTouch, either from onTouchEvent or
 * from an external forwarder. Down records the start point and the progress at that moment. Move
 * first decides between a vertical scroll and a horizontal drag, then keeps pendingProgress
 * updated. Up commits pendingProgress to progress. The bar height and the vertical shift animate
 * between idle and active values, driven by isDragging, isPaused and isBuffering, and onDraw reads
 * these animated fields on every frame.
 */
package com.mirevio.tellato.widget.seekbar

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.rallerel.imgo.nightmode.view.SkinnableView
import seekbar.debug.SdSeekHotZoneDebug
import kotlin.math.abs
import kotlin.math.roundToInt
import tellato.R

/**
 * 短剧播放器自定义进度条。
 *
 * 支持横向拖动调整进度，触控热区可通过 [SdSeekBarTouchExtender] 扩大。
 */
class SdSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinnableView(context, attrs, defStyleAttr) {

    companion object {
        // 定义进度条在容器中的垂直对齐方式
        const val GRAVITY_CENTER = 0    // 居中对齐
        const val GRAVITY_TOP = 1       // 顶部对齐
        const val GRAVITY_BOTTOM = 2    // 底部对齐

        // 拖动时的灵敏度因子，增大该值可以加速进度变化
        const val DRAG_SENSITIVITY = 1.5f
        // 拖动中两次更新进度之间的最小横向移动距离（px）
        const val HORIZONTAL_DRAG_THRESHOLD = 6f
        // 静止（非拖动、非暂停、非缓冲）状态下的进度条高度，单位 dp
        const val IDLE_BAR_DP = 2
        // 激活（拖动、暂停或缓冲）状态下的进度条高度，单位 dp
        const val ACTIVE_BAR_DP = 4
        // 进度条高度和上下浮动动画的持续时间，单位毫秒
        const val ANIMATION_DURATION_MS = 140L
        // 拖动圆点的半径大小，单位 dp
        const val THUMB_RADIUS_DP = 5
        // 二级（已缓冲）进度的颜色，ARGB 格式（半透明白色）
        const val SECONDARY_COLOR = 0x59FFFFFF
        // 缓冲动画单次时长
        const val BUFFERING_DURATION_MS = 520L
        // 缓冲动画的最小 alpha
        const val BUFFERING_ALPHA_MIN = 0x33
        // 缓冲动画的最大 alpha
        const val BUFFERING_ALPHA_MAX = 140
    }

    /** 最大进度，设置时会把当前进度限制到新范围内 */
    var max: Int = 0
        set(value) {
            // Reassigning through the progress setter re-clamps it. For example, lowering max from
            // 60000 to 30000 while progress is 45000 leaves progress at 30000.
            field = value.coerceAtLeast(0)
            progress = progress.coerceIn(0, field)
            invalidate()
        }

    /** 当前播放进度 */
    var progress: Int = 0
        set(value) {
            // The clamp uses the current max, so max must be set before progress. With max still
            // 0, any value becomes 0.
            field = value.coerceIn(0, max)
            invalidate()
        }

    /** 已缓冲的进度 */
    var secondaryProgress: Int = 0
        set(value) {
            field = value.coerceIn(0, max)
            invalidate()
        }

    /** 是否处于缓冲中；缓冲时在当前进度之后显示闪烁的缓冲条 */
    var isBuffering: Boolean = false
        set(value) {
            // The early return keeps a repeated true from restarting the flashing animation from
            // its start.
            if (field == value) {
                return
            }
            field = value
            if (value) {
                bufferingAnimator.start()
            } else {
                bufferingAnimator.cancel()
                // Zeroing alpha hides the buffering segment at once, even if onDraw runs before
                // isBuffering is read again.
                bufferingPaint.alpha = 0
            }
            animateBarHeightToTarget()
            invalidate()
        }
    /** 请求父布局禁止/允许拦截触摸事件时的回调 */
    var onDisallowInterceptChanged: ((Boolean) -> Unit)? = null
    /** 是否正在拖动 */
    var isDragging: Boolean = false
        /**
         * This is only changed by the touch handlers and reset, because height, shift and drawing
         * all read it as the single drag flag.
         */
        private set
    /** 拖动进度回调 */
    var onSeekListener: OnSeekListener? = null
    /** 未发生拖动的点击抬起时回调触点坐标 */
    var onIdleTap: ((Float, Float) -> Unit)? = null
    /** 是否暂停（暂停时进度条加粗） */
    var isPaused: Boolean = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            animateBarHeightToTarget()
        }
    /** 进度条在控件内的垂直对齐方式 */
    var barGravity: Int = GRAVITY_CENTER
        set(value) {
            if (field == value) {
                return
            }
            field = value
            invalidate()
        }
    /** 拖动中的目标进度 */
    private var pendingProgress: Int = 0
    /**
     * This rect is shared by every draw helper and is reset before each drawRoundRect call, so no
     * allocation happens during onDraw.
     */
    private val trackRect = RectF()
    /** 当前进度条高度（px），随动画变化 */
    private var barHeight: Float = dpToPx(IDLE_BAR_DP)

    /** 进度条高度动画 */
    private val heightAnimator = ValueAnimator().apply {
        duration = ANIMATION_DURATION_MS
        interpolator = DecelerateInterpolator()
        addUpdateListener { animator ->
            barHeight = animator.animatedValue as Float
            invalidate()
        }
    }
    /** 拖动时进度条上移的距离，保证圆点完整显示在控件内 */
    private var trackShift: Float = 0f
    /**
     * This animator moves the track up while dragging, so the thumb is not clipped at the view
     * edge, and back to 0 afterwards.
     */
    private val shiftAnimator = ValueAnimator().apply {
        duration = ANIMATION_DURATION_MS
        interpolator = DecelerateInterpolator()
        addUpdateListener { animator ->
            trackShift = animator.animatedValue as Float
            invalidate()
        }
    }
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x1AFFFFFF // 背景轨道：0x1A 透明度的白色
    }
    private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = SECONDARY_COLOR
    }
    private val bufferingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        alpha = 0
    }
    private val bufferingAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = BUFFERING_DURATION_MS
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            // The alpha moves between the min and max as the value runs 0→1→0 in REVERSE mode. At
            // a value of 0.5, alpha is 51 + 0.5 × 89 = 95.
            bufferingPaint.alpha = (BUFFERING_ALPHA_MIN + value * (BUFFERING_ALPHA_MAX - BUFFERING_ALPHA_MIN)).toInt()
            invalidate()
        }
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
    }
    private val dragPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.sd_seek_drag)
    }

    /*  -----  触摸状态  -----  */

    // 手指按下时的坐标
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f
    // 按下时的进度，拖动进度按偏移量在此基础上计算
    private var progressAtTouchDown: Int = 0
    // 本次手势已判定为纵向滑动，不再处理拖动
    private var verticalScroll: Boolean = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop // 系统定义的点击与滑动临界点
    // 上次回调 onProgressChanged 时的 progress / 1000
    private var lastSeekStep: Int = -1
    // 上次更新拖动进度时的横坐标
    private var lastTouchX: Float = 0f

    /**
     * Assigning barGravity goes through its setter, so an XML value triggers invalidate like a
     * runtime change.
     */
    init {
        // 提取 XML 中配置的属性
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.SdSeekBar).apply {
                barGravity = getInt(R.styleable.SdSeekBar_sdBarGravity, GRAVITY_CENTER)
                recycle()
            }
        }
    }

    /**
     * 重置拖动相关状态：恢复父布局拦截、取消动画，
     * 并把进度条高度与偏移恢复为默认值
     */
    fun reset() {
        // This releases any intercept block first, so the parent can take touches again even if a
        // gesture was cut short.
        setDisallowIntercept(false)
        isDragging = false
        verticalScroll = false
        pendingProgress = 0
        lastSeekStep = -1
        heightAnimator.cancel()
        barHeight = dpToPx(IDLE_BAR_DP)
        shiftAnimator.cancel()
        trackShift = 0f
        invalidate()
    }

    /**
     * 按当前状态把进度条高度动画到目标值
     */
    private fun animateBarHeightToTarget() {
        animateBarHeightTo(computeTargetBarHeight())
    }

    /**
     * 把进度条上移偏移量动画到目标值
     */
    private fun animateShiftToTarget() {
        val target = computeTargetShift()
        // The skip avoids restarting the animator when the value is already at the target, which
        // would otherwise cause a zero-length flicker.
        if (trackShift == target) {
            return
        }
        shiftAnimator.cancel()
        shiftAnimator.setFloatValues(trackShift, target)
        shiftAnimator.start()
    }

    /**
     * 拖动、暂停或缓冲时使用激活高度，否则使用静止高度
     */
    private fun computeTargetBarHeight(): Float {
        // Any one of the three flags is enough to pick the active height; only when all are false
        // does the bar return to idle.
        val height = if (isDragging || isPaused || isBuffering) ACTIVE_BAR_DP else IDLE_BAR_DP
        return dpToPx(height)
    }

    /**
     * 拖动时计算进度条需要上移的距离，使圆点完整显示在控件内；非拖动时为 0
     */
    private fun computeTargetShift(): Float {
        if (!isDragging) {
            return 0f
        }
        // Before layout the height is 0, and no shift can be computed.
        val viewH = height.toFloat()
        if (viewH <= 0f) {
            return 0f
        }
        // 以激活高度计算进度条中心线位置
        val activeHeight = dpToPx(ACTIVE_BAR_DP)
        val activeY = computeBarY(viewH, activeHeight)
        val barCenter = activeY + activeHeight / 2f

        val radius = dpToPx(THUMB_RADIUS_DP)
        // The centre line is clamped to [radius, viewH − radius]. For example, with viewH 20px, a
        // radius of 10px and GRAVITY_BOTTOM with an 8px bar, barCenter is 16 and centered is 10,
        // so the track moves up by 6px.
        val centered = barCenter.coerceIn(radius, (viewH - radius).coerceAtLeast(radius))
        return barCenter - centered
    }

    /**
     * 把进度条高度平滑过渡到指定像素值
     */
    private fun animateBarHeightTo(target: Float) {
        if (barHeight == target) {
            return
        }
        heightAnimator.cancel()
        // The animation starts from the current, possibly mid-animation height, so reversing
        // direction does not jump.
        heightAnimator.setFloatValues(barHeight, target)
        heightAnimator.start()
    }

    /** 调试用：显示控件区域背景 */
    fun setDebugHighlight(enabled: Boolean) {
        setBackgroundColor(
            if (enabled) ContextCompat.getColor(context, R.color.sd_seek_debug_bg) else Color.TRANSPARENT
        )
    }

    /** dp 转 px */
    private fun dpToPx(dp: Int): Float = dp * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()


        // A local copy keeps the whole frame consistent if an animator update changes the field
        // during drawing.
        val barHeight = barHeight
        // 按对齐方式计算轨道顶部坐标，再减去拖动时的上移偏移
        val trackTopY = computeBarY(viewHeight, barHeight) - trackShift

        // 拖动时绘制带拖动区段的轨道，否则绘制普通轨道；返回圆点横坐标
        val thumbX = if (isDragging) {
            // While dragging, the returned x follows pendingProgress rather than progress, so the
            // thumb tracks the finger.
            drawBufferedTrack(canvas, viewWidth, trackTopY, barHeight)
        } else {
            drawPlainTrack(canvas, viewWidth, trackTopY, barHeight)
        }

        // 缓冲时在当前进度之后叠加闪烁的缓冲条
        if (isBuffering) {
            // This is drawn after the track, so the flashing segment covers everything from the
            // current progress to the end.
            drawProgressFill(canvas, viewWidth, trackTopY, barHeight)
        }

        if (isDragging) {
            // The thumb is vertically centred on the track as it is currently shifted and sized.
            drawThumb(canvas, thumbX, viewWidth, trackTopY + barHeight / 2f)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Direct touches pass allowIdleTap = true, so onIdleTap can fire here. Forwarded touches
        // from SdSeekBarTouchExtender pass false instead.
        return dispatchTouch(event.action, event.x, event.y, true)
    }

    /**
     * 缓冲时从当前进度到末端绘制闪烁的缓冲条
     */
    private fun drawProgressFill(canvas: Canvas, viewWidth: Float, trackTopY: Float, barHeight: Float) {
        if (viewWidth <= 0f) {
            return
        }

        // A max of 0 gives a ratio of 0, so the whole track width flashes.
        val progressRatio = if (max > 0) (progress.toFloat() / max.toFloat()).coerceIn(0f, 1f) else 0f
        val progressX = progressRatio * viewWidth
        // At full progress nothing is left after the progress position, so no segment is drawn.
        if (progressX >= viewWidth) {
            return
        }

        trackRect.set(progressX, trackTopY, viewWidth, trackTopY + barHeight)
        val radius = barHeight / 2f
        canvas.drawRoundRect(trackRect, radius, radius, bufferingPaint)
    }

    /**
     * 拖动状态下绘制轨道：背景、二级进度、当前进度，
     * 以及当前进度与拖动目标之间的区段
     * @return 拖动目标的横坐标，用作圆点位置
     */
    private fun drawBufferedTrack(
        canvas: Canvas,
        viewWidth: Float,
        topY: Float,
        barHeight: Float
    ): Float {
        val radius = barHeight / 2f
        val bottomY = topY + barHeight

        // ----- 1. 绘制底层完整轨道 -----
        trackRect.set(0f, topY, viewWidth, bottomY)
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint)

        // With no range only the background is drawn, and the thumb sits at x = 0, which drawThumb
        // then clamps to the radius.
        if (max <= 0) return 0f

        // ----- 2. 绘制二级（已缓冲）进度 -----
        val secWidth = (secondaryProgress.toFloat() / max).coerceIn(0f, 1f) * viewWidth
        if (secWidth > 0f) {
            trackRect.set(0f, topY, secWidth, bottomY)
            canvas.drawRoundRect(trackRect, radius, radius, secondaryPaint)
        }

        // ----- 3. 绘制当前进度与拖动目标 -----
        val baseProgressWidth = (progress.toFloat() / max).coerceIn(0f, 1f) * viewWidth
        // pendingProgress may be ahead of or behind progress, depending on drag direction.
        val pendingWidth = viewWidth * (pendingProgress.toFloat() / max).coerceIn(0f, 1f)

        // Ordering the two widths lets one code path handle both directions. The white fill always
        // stops at the smaller width, and dragPaint covers the gap. For example, progress at 40%
        // and pending at 25% on a 1000px bar give white 0–250 and drag colour 250–400.
        val lowX = minOf(baseProgressWidth, pendingWidth)
        val highX = maxOf(baseProgressWidth, pendingWidth)

        // 从最左端到两者中较小的位置
        if (lowX > 0f) {
            trackRect.set(0f, topY, lowX, bottomY)
            canvas.drawRoundRect(trackRect, radius, radius, progressPaint)
        }

        // 当前进度与拖动目标之间的区段
        if (highX > lowX) {
            trackRect.set(lowX, topY, highX, bottomY)
            canvas.drawRoundRect(trackRect, radius, radius, dragPaint)
        }

        // The pending position, not the committed progress, is returned for the thumb.
        return pendingWidth
    }

    /**
     * 非拖动状态下绘制轨道：背景、二级进度与当前进度
     * @return 当前进度的横坐标
     */
    private fun drawPlainTrack(canvas: Canvas, viewWidth: Float, topY: Float, barHeight: Float): Float {
        val radius = barHeight / 2f
        val bottomY = topY + barHeight

        // ----- 1. 绘制底层完整轨道 (背景色) -----
        trackRect.set(0f, topY, viewWidth, bottomY)
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint)

        // If max is 0 or less, progress ratios would divide by zero, so only the background is
        // drawn.
        if (max <= 0) return 0f

        // ----- 2. 绘制二级（已缓冲）进度 -----
        val secWidth = (secondaryProgress.toFloat() / max).coerceIn(0f, 1f) * viewWidth
        if (secWidth > 0f) {
            trackRect.set(0f, topY, secWidth, bottomY)
            canvas.drawRoundRect(trackRect, radius, radius, secondaryPaint)
        }

        // ----- 3. 绘制当前进度 -----
        val progressRatio = (progress.toFloat() / max).coerceIn(0f, 1f)
        val pendingWidth = viewWidth * progressRatio

        if (pendingWidth > 0f) {
            trackRect.set(0f, topY, pendingWidth, bottomY)
            canvas.drawRoundRect(trackRect, radius, radius, progressPaint)
        }
        return pendingWidth
    }

    /**
     * 绘制拖动圆点，圆心限制在控件范围内
     * @param thumbX 圆点横坐标
     */
    private fun drawThumb(canvas: Canvas, thumbX: Float, viewWidth: Float, trackY: Float) {
        val radius = dpToPx(THUMB_RADIUS_DP)

      // The x coordinate is clamped so the whole circle stays inside the width. The y coordinate
      // is clamped to the height, and coerceAtLeast keeps the range valid when the view is shorter
      // than the diameter.
      canvas.drawCircle(
           thumbX.coerceIn(radius, viewWidth - radius),
            trackY.coerceIn(radius, (height.toFloat() - radius).coerceAtLeast(radius)),
            radius,
            thumbPaint
        )
    }

    /**
     * 处理一次触摸动作，未启用或 [max] 不大于 0 时不处理
     * @param allowIdleTap 为 false 时抬起不触发 [onIdleTap]
     * @return 是否消费了该动作
     */
    fun dispatchTouch(actionType: Int, x: Float, y: Float, allowIdleTap: Boolean = true): Boolean {
        // Returning false lets the caller or parent handle the event. When max is 0 no progress
        // can be computed.
        if (!isEnabled || max <= 0) {
            return false
        }

        // This compares the raw action with the constants. Any other action, such as a secondary
        // pointer going down or up, is reported as not consumed.
        when (actionType) {
            MotionEvent.ACTION_DOWN -> onTouchDown(x, y)
            MotionEvent.ACTION_MOVE -> onTouchMove(x, y)
            MotionEvent.ACTION_UP -> onTouchUp(x, y, allowIdleTap)
            MotionEvent.ACTION_CANCEL -> onTouchCancel()
            else -> return false
        }
        return true
    }

    /**
     * 触摸被取消：结束拖动并恢复状态
     */
    private fun onTouchCancel() {
        // onCancelTrackingTouch is sent only if a drag had actually started. A cancelled tap
        // notifies nothing, and pendingProgress is not committed.
        if (isDragging) {
            onSeekListener?.onCancelTrackingTouch()
        }
        isDragging = false
        verticalScroll = false
        animateBarHeightToTarget()
        animateShiftToTarget()
        setDisallowIntercept(false)
        invalidate()
    }

    /**
     * 手指抬起：拖动中则提交最终进度，否则在允许时触发点击回调
     * @param x 抬起时的横坐标
     * @param y 抬起时的纵坐标
     * @param allowIdleTap 是否允许触发 [onIdleTap]
     */
    private fun onTouchUp(x: Float, y: Float, allowIdleTap: Boolean) {
        if (isDragging) {
            // The final position is recomputed from the up coordinate instead of reusing the last
            // move. Moves smaller than HORIZONTAL_DRAG_THRESHOLD skipped updates, so the last few
            // pixels would otherwise be lost.
            pendingProgress = progressFromOffset(x - touchDownX)
            progress = pendingProgress
            onSeekListener?.onStopTrackingTouch(pendingProgress)
        } else if (!verticalScroll && allowIdleTap) {
            // A tap is reported only when the gesture was neither a drag nor a vertical scroll.
            onIdleTap?.invoke(x, y)
        }
        isDragging = false
        verticalScroll = false
        animateBarHeightToTarget()
        animateShiftToTarget()
        setDisallowIntercept(false)
        invalidate()
    }

    /**
     * 手指移动：超过 touchSlop 后判定方向，纵向则放弃处理，横向则开始拖动；
     * 拖动中按偏移更新目标进度
     * @param x 当前横坐标
     * @param y 当前纵坐标
     */
    private fun onTouchMove(x: Float, y: Float) {
        // Once a gesture is marked vertical, every later move is ignored until the next down
        // event.
        if (verticalScroll) {
            return
        }
        val diffX = x - touchDownX
        val diffY = y - touchDownY
        if (!isDragging) {
            val absX = abs(diffX)
            val absY = abs(diffY)
            // Until the finger passes the system slop in some direction, nothing is decided and
            // the parent stays blocked from down.
            if (absX < touchSlop && absY < touchSlop) {
                return
            }
            // Ties go to vertical, so a perfectly diagonal move scrolls the parent rather than
            // seeking.
            if (absY >= absX) {
                // 纵向滑动，交还给父布局
                verticalScroll = true
                setDisallowIntercept(false)
                return
            }
            // 横向滑动，开始拖动
            isDragging = true
            animateBarHeightToTarget()
        animateShiftToTarget()
            setDisallowIntercept(true)
            onSeekListener?.onStartTrackingTouch()
        }

        // Updates are throttled to horizontal steps of at least 6px since the last update,
        // measured from lastTouchX, not from the down point.
        if (abs(x - lastTouchX) < HORIZONTAL_DRAG_THRESHOLD) {
            return
        }
        lastTouchX = x
        pendingProgress = progressFromOffset(diffX)
        invalidate()
        // 仅在 progress / 1000 变化时回调
        val progressStep = pendingProgress / 1000
        // Listeners hear only when the thousand-unit bucket changes. For example, moving from
        // 28000 to 28400 stays in bucket 28 and sends nothing, while 29010 sends a callback.
        if (progressStep != lastSeekStep) {
            lastSeekStep = progressStep
            onSeekListener?.onProgressChanged(pendingProgress)
        }
    }

    /**
     * 手指按下：记录起点与当前进度
     * @param x 按下时的横坐标
     * @param y 按下时的纵坐标
     */
    private fun onTouchDown(x: Float, y: Float) {
        touchDownX = x
        touchDownY = y
        progressAtTouchDown = progress
        // Seeding the bucket with the starting progress stops the first move inside the same
        // bucket from sending a callback.
        lastSeekStep = progressAtTouchDown / 1000
        lastTouchX = x
        verticalScroll = false
        // The parent is blocked right away on down, and is unblocked later if onTouchMove finds a
        // vertical scroll.
        setDisallowIntercept(true)
    }

    private fun setDisallowIntercept(disallow: Boolean) {
        // Both the real parent and any forwarder are told, so a forwarder can block its own parent
        // as well.
        parent?.requestDisallowInterceptTouchEvent(disallow)
        onDisallowInterceptChanged?.invoke(disallow)
    }

    /**
     * 根据相对按下点的横向偏移 [diffPx] 计算进度，
     * 偏移占宽度的比例乘以 [DRAG_SENSITIVITY] 后叠加到按下时的进度上
     */
    private fun progressFromOffset(diffPx: Float): Int {
        if (max <= 0 || width <= 0) {
            return progressAtTouchDown
        }
        // The offset is scaled by the view width and DRAG_SENSITIVITY. For example, 200px on a
        // 1000px bar with max 60000 gives 0.2 × 60000 × 1.5 = 18000. Starting from 10000, that
        // becomes 28000.
        val deltaProgress = ((diffPx / width) * max * DRAG_SENSITIVITY).roundToInt()
        // The result is measured from the progress at touch down, not accumulated across moves, so
        // rounding never drifts.
        return (progressAtTouchDown + deltaProgress).coerceIn(0, max)
    }

    /**
     * 按对齐方式计算进度条的顶部坐标
     */
    private fun computeBarY(viewHeight: Float, barHeight: Float): Float {
        return when (barGravity) {
            GRAVITY_TOP -> 0f
            // Any value other than TOP or BOTTOM falls through to centring, including unknown XML
            // values.
            GRAVITY_BOTTOM -> viewHeight - barHeight
            else -> (viewHeight - barHeight) / 2f // 默认垂直居中
        }
    }

    /**
     * 拖动进度回调
     */
    interface OnSeekListener {
        /**
         * This receives pendingProgress during a drag, and only when its thousand bucket changes.
         */
        fun onProgressChanged(progress: Int)
        fun onStartTrackingTouch()
        fun onCancelTrackingTouch()
        fun onStopTrackingTouch(progress: Int)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SdSeekHotZoneDebug.registerView(this)
        // The buffering animation is restarted after reattach, because onDetachedFromWindow
        // cancels it while isBuffering stays true.
        if (isBuffering && !bufferingAnimator.isStarted) {
            bufferingAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SdSeekHotZoneDebug.unregisterView(this)
        // The infinite animator is stopped here so it does not keep invalidating a detached view.
        bufferingAnimator.cancel()
    }
}
