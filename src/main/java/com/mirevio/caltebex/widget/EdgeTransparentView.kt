/*
 * Fades the edges of its child content by erasing a gradient band from each chosen edge. drawChild
 * draws every child into its own offscreen layer, then paints rectangles with a DST_OUT gradient
 * paint that removes child pixels wherever the paint is opaque. One gradient, built for a top
 * band, is reused for the other edges by rotating the canvas about the view centre. onSizeChanged
 * rebuilds the shader and caches the size that drawChild uses for its rectangles.
 */
package com.mirevio.caltebex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import caltebex.R
import `in`.srain.cube.views.ptr.util.PtrLocalDisplay

/**
 * 透明边缘的FrameLayout
 */
class EdgeTransparentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SkinnableFrameLayout(context, attrs, defStyleAttr){

    private val flagLeft = 1 shl 0
    private val flagTop = 1 shl 1
    private val flagRight = 1 shl 2
    private val flagBottom = 1 shl 3

    /** 边透明gradient区域的宽度 */
    private var edgeWidth = 0f

    /**
     * Bits chosen by the edge_position attribute; zero fades all four edges, and each branch in
     * drawChild tests one of the flag bits above.
     */
    private var edgePosition = 0

    private var edgePaint: Paint? = null

    private var viewWidth = 0

    private var viewHeight = 0

    /** 全透明 -> 不透明 */
    private val gradientColors = intArrayOf(Color.WHITE, Color.TRANSPARENT)
    /**
     * The gradient spans y=0 to y=edgeWidth, so with DST_OUT the content is fully removed at the
     * border and left untouched edgeWidth inward.
     */
    private val gradientPositions = floatArrayOf(0f, 1f)

    init {
        initEdge(context, attrs)
    }

    private fun initEdge(context: Context, attrs: AttributeSet?) {
        edgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        // Attributes are read once here; when edge_width is unset, the width defaults to 20dp
        // converted to pixels.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.cncul_EdgeTransparentView, 0, 0)
        edgePosition = arr.getInt(R.styleable.cncul_EdgeTransparentView_edge_position, 0)
        edgeWidth = arr.getDimension(
            R.styleable.cncul_EdgeTransparentView_edge_width,
            PtrLocalDisplay.dp2px(20f).toFloat()
        )
        arr.recycle()
    }

    /**
     * The gradient is vertical and anchored at y=0, so it fits only a top band, and it uses the
     * edgeWidth current at the time of the call.
     */
    private fun updateShader() {
        edgePaint!!.shader = LinearGradient(0f,0f,0f,
            edgeWidth, gradientColors,gradientPositions,Shader.TileMode.CLAMP)
    }

    fun setEdgeWidth(sw: Float){
        this.edgeWidth = sw
        postInvalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        // Drawing each child into its own layer means the DST_OUT erase removes only that child's
        // pixels, not what lies underneath; the final restoreToCount composites the faded layer.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(),
            height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        val rst = super.drawChild(canvas, child, drawingTime)
//        top
        if (edgePosition == 0 || (edgePosition and flagLeft) != 0) {
            canvas.drawRect(0f, 0f, viewWidth.toFloat(), edgeWidth, edgePaint!!)
        }
//        bottom
        if (edgePosition == 0 || (edgePosition and flagTop) != 0) {
            val px = viewWidth / 2f
            val py = viewHeight / 2f
            val m = canvas.save()
            // Rotating 180° about the centre moves the top band to the bottom edge with the
            // gradient flipped, so the content fades toward the bottom border.
            canvas.rotate(180f, px, py)
            try {
                canvas.drawRect(0f, 0f, viewWidth.toFloat(), edgeWidth, edgePaint!!)
            } finally {
                canvas.restoreToCount(m)
            }
        }
//        left
        if (edgePosition == 0 || (edgePosition and flagRight) != 0) {
            val px = viewWidth / 2f
            val py = viewHeight / 2f
            // After the 270° turn about the centre, the view fills a box whose top sits offsetY
            // below the origin. For example, a 100x300 view gives offsetY 100, and the rect from
            // -100 to 200 covers the whole 300 px side.
            val offsetY = (viewHeight - viewWidth) / 2f
            val m = canvas.save()
            canvas.rotate(270f, px, py)
            try {
                canvas.translate(0f, offsetY)
                canvas.drawRect(0 - offsetY, 0f, (viewWidth + offsetY), edgeWidth, edgePaint!!)
            } finally {
                canvas.restoreToCount(m)
            }
        }
//      right
        if (edgePosition == 0 || (edgePosition and flagBottom) != 0) {
            val px = viewWidth / 2f
            val py = viewHeight / 2f
            val offsetY = (viewHeight - viewWidth) / 2f
            val m = canvas.save()
            canvas.rotate(90f, px, py)
            try {
                canvas.translate(0f, offsetY)
                canvas.drawRect(0 - offsetY, 0f, (viewWidth + offsetY), edgeWidth, edgePaint!!)
            } finally {
                canvas.restoreToCount(m)
            }
        }
        canvas.restoreToCount(saveCount)
        return rst
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * drawChild sizes its edge rectangles from these cached values.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
        viewWidth = width
        viewHeight = height
    }

}
