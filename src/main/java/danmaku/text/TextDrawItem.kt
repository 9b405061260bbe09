/*
 * Draws one text danmaku item, sized to its text plus padding and decorator insets. measureContent
 * runs on setPadding and onConfigChanged and stores width, height and textX; drawing reads those
 * values later, so they are current only after one of these calls. A draw lays down the
 * decorator's before pass, an optional stroke pass, the filled text, an optional rectangle under
 * the text and the decorator's after pass, in that order. Decorator events and state are forwarded
 * to the DrawDecorator.
 */
package danmaku.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem
import com.cyvenor.danmaku.render.engine.render.draw.decorator.DrawDecorator
import kotlin.math.round

class TextDrawItem(private val decorator: DrawDecorator<TextDecoratorData>? = null) :
    DrawItem<TextConfig>(), DrawDecorator.Listener, DrawableProvider {
    /**
     * Last padding passed to setPadding, kept so onConfigChanged can remeasure with it.
     */
    private var padding: Triple<Int, Int, Int>? = null
    /**
     * Shared by measuring and drawing: measureContent and getContentBounds set its textSize, and
     * drawText overwrites its style, color, typeface and size on every draw.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    /**
     * Left edge of the text inside the item, set only by measureContent and read by drawText and
     * drawBorder.
     */
    private var textX: Float = 0.0f
    override fun setPadding(padding: Triple<Int, Int, Int>?) {
        this.padding = padding
        measureContent(padding)
    }

    override fun onDraw(
        canvas: Canvas,
        config: DanmakuConfig,
    ) {
        canvas.save()
        // Translating to the item's position lets every draw step use coordinates relative to the
        // item's top-left corner; restore undoes this before the next item draws.
        canvas.translate(getX(), getY())
        drawContent(canvas, textPaint, config)
        canvas.restore()
    }

    override fun onConfigChanged(config: DanmakuConfig) {
        updateConfig(config)
        measureContent(padding)
    }

    override fun onRecycle() {
        super.onRecycle()
        // reset clears the paints' flags too, which is why onBindData sets them again.
        textPaint.reset()
        borderPaint.reset()
        decorator?.recycle()
    }

    override fun onBindData(data: TextConfig) {
        textPaint.flags = Paint.DITHER_FLAG or Paint.ANTI_ALIAS_FLAG
        borderPaint.flags = Paint.DITHER_FLAG or Paint.ANTI_ALIAS_FLAG
        decorator?.attach(getHost(), this)
        // With no decoratorData on the item, the decorator gets a copy() of the config's default
        // decorator data, or null if the config has none.
        decorator?.bindData(data.decoratorData ?: getDefaultStyle())
    }

    private fun measureContent(padding: Triple<Int, Int, Int>? = null) {
        try {
            val messageContent = getData()
            if (!TextUtils.isEmpty(messageContent?.text)) {
                // 设置字体大小
                textPaint.textSize =
                    messageContent?.textSize ?: getConfig()?.getTextConfig()?.getTextSize() ?: 48f
                // 弹幕宽度、高度
                val textContentWidth =
                    textPaint.measureText(messageContent?.text.orEmpty())
                // Width is the text width, plus the three padding values, plus the decorator's
                // horizontal padding on each side. For example, text 100, padding (4, 6, 2) and
                // decorator padding 3 give 100 + 12 + 6 = 118, and textX = 4 + round(6 / 2) + 3 =
                // 10.
                setWidth(
                    textContentWidth +
                            (padding?.let { it.first + it.second + it.third }
                                ?: 0) + 2 * (decorator?.getHorizontalPadding() ?: 0f),
                )
                // Height adds the decorator's vertical padding above and below the text height
                // from getTextHeight.
                setHeight(
                    getTextHeight(
                        messageContent?.bold ?: getConfig()?.getTextConfig()?.getIncludeFontPadding() ?: true,
                        textPaint,
                    ) + (decorator?.getVerticalPadding() ?: 0f) * 2,
                )
                // 弹幕文字位置偏移
                textX =
                    (padding?.first ?: 0) + round((this.padding?.second ?: 0) / 2.0f) +
                            (decorator?.getHorizontalPadding() ?: 0f)
            } else {
                setWidth(0f)
                setHeight(0f)
                textX = 0f
            }
            // The decorator is resized in both branches. Any exception in the block is caught and
            // ignored, and then this call is skipped.
            decorator?.setSize(getWidth(), getHeight())
        } catch (e: Exception) {
            /* ignore */
        }
    }

    private fun drawContent(
        canvas: Canvas,
        paint: Paint,
        config: DanmakuConfig,
    ) {
        // The before pass comes first so it lies beneath the text, and the after pass comes last
        // so it lies on top.
        decorator?.drawBefore(canvas)
        drawText(canvas, textPaint, config)
        drawBorder(canvas, textPaint, borderPaint, config)
        decorator?.drawAfter(canvas)
    }

    private fun drawText(
        canvas: Canvas,
        paint: Paint,
        config: DanmakuConfig,
    ) {
        val messageContent = getData() ?: return
        val text = messageContent.text ?: return
        // 绘制描边
        val letterSpacing =
            messageContent.letterSpacing ?: config.getTextConfig().getStrokeWidth()
        // A positive letterSpacing, or the config stroke width when it is unset, adds a STROKE
        // pass in shadowColor or the config stroke color. It runs before the fill, so the fill
        // covers the inner half of the stroke.
        if (letterSpacing > 0) {
            paint.style = Paint.Style.STROKE
            paint.color =
                messageContent.shadowColor
                    ?: config.getTextConfig().getStrokeColor()
            paint.typeface =
                messageContent.typeface ?: config.getTextConfig().getTypeface()
            paint.textSize =
                messageContent.textSize ?: config.getTextConfig().getTextSize()
            paint.strokeWidth =
                letterSpacing.toFloat() // 描边的宽度
            canvas.drawText(
                text,
                getTextX(),
                getBaseline(
                    messageContent.bold ?: config.getTextConfig().getIncludeFontPadding(),
                    getDecoratorOffset(),
                    paint,
                ),
                paint,
            )
        }
        // 绘制文字
        paint.style = Paint.Style.FILL
        // The fill pass sets stroke width back to 0 and sets color, typeface and size again,
        // because the stroke pass left its own values on the shared paint.
        paint.color = messageContent.textColor ?: config.getTextConfig().getTextColor()
        paint.typeface = messageContent.typeface ?: config.getTextConfig().getTypeface()
        paint.textSize = messageContent.textSize ?: config.getTextConfig().getTextSize()
        paint.strokeWidth = 0f
        canvas.drawText(
            text,
            getTextX(),
            getBaseline(
                messageContent.bold ?: config.getTextConfig().getIncludeFontPadding(),
                getDecoratorOffset(),
                paint,
            ),
            paint,
        )
    }

    private fun drawBorder(
        canvas: Canvas,
        paint: Paint,
        borderPaint: Paint,
        config: DanmakuConfig,
    ) {
        val messageContent = getData() ?: return
        // When italic is set, rectangles from the underline config are drawn below the text. They
        // start at the text height plus marginTop plus the decorator's vertical padding, and span
        // the full item width from textX.
        if (messageContent.italic) {
            val bold = messageContent.bold ?: config.getTextConfig().getIncludeFontPadding()
            val startY =
                getTextHeight(bold, paint) +
                        config.getUnderlineConfig().getMarginTop() +
                        getDecoratorOffset()
            // The outline is drawn only for a positive stroke width. The filled rectangle below is
            // always drawn, in textColor or else the underline color.
            if (config.getUnderlineConfig().getStrokeWidth() > 0) {
                borderPaint.style = Paint.Style.STROKE
                borderPaint.color = config.getUnderlineConfig().getStrokeColor()
                borderPaint.strokeWidth = config.getUnderlineConfig().getStrokeWidth().toFloat()
                canvas.drawRect(
                    getTextX(),
                    startY,
                    getTextX() + getWidth(),
                    startY + config.getUnderlineConfig().getHeight(),
                    borderPaint,
                )
            }
            borderPaint.style = Paint.Style.FILL
            borderPaint.color = messageContent.textColor ?: config.getUnderlineConfig().getColor()
            borderPaint.strokeWidth = 0f
            canvas.drawRect(
                getTextX(),
                startY,
                getTextX() + getWidth(),
                startY + config.getUnderlineConfig().getHeight(),
                borderPaint,
            )
        }
    }

    private fun getDefaultStyle(): TextDecoratorData? =
        getConfig()
            ?.getDecoratorConfig()
            ?.getDefaultDecoratorData()
            ?.copy()

    /**
     * top and ascent are negative, so the baseline sits that far below offset. For example, offset
     * 8 and top -50 give 58.
     */
    private fun getBaseline(
        bold: Boolean,
        offset: Float,
        paint: Paint,
    ): Float =
        offset -
                if (bold) {
                    paint.fontMetrics.top
                } else {
                    paint.fontMetrics.ascent
                }

    /**
     * For example, top -50 and bottom 12 give a height of 62.
     */
    private fun getTextHeight(
        bold: Boolean,
        paint: Paint,
    ): Float =
        paint.fontMetrics.bottom -
                if (bold) {
                    paint.fontMetrics.top
                } else {
                    paint.fontMetrics.ascent
                }

    override fun getListener(): DrawDecorator.Listener? = this

    override fun isDecoratorDone(): Boolean = decorator?.isDone() ?: true

    override fun onDecoratorEvent(value: Any?) {
        decorator?.onEvent(value)
    }

    override fun isDecoratorActive(): Boolean = decorator?.isActive() ?: false

    override fun getDrawType(): Int = 1001

    override fun getOwnerDrawType(): Int = getDrawType()

    override fun getOwnerLayerType(): Int = getLayerType()

    override fun getOwnerCallback(): Drawable.Callback? = getCallback()

    /**
     * Unlike measureContent, this leaves out padding and decorator insets, and uses only the
     * config's include-font-padding flag. Sizes are rounded to whole pixels, and the shared paint
     * keeps the textSize set here.
     */
    override fun getContentBounds(): Rect {
        val messageContent = getData()
        this.textPaint.textSize =
            messageContent?.textSize ?: getConfig()?.getTextConfig()?.getTextSize() ?: 48f
        val textContentWidth =
            textPaint.measureText(messageContent?.text.orEmpty())
        val textHeight =
            getTextHeight(
                getConfig()?.getTextConfig()?.getIncludeFontPadding() ?: true,
                textPaint,
            )
        return Rect(
            0,
            0,
            round(textContentWidth).toInt(),
            round(textHeight).toInt(),
        )
    }

    private fun getDecoratorOffset() = decorator?.getVerticalPadding() ?: 0f

    private fun getTextX() = this.textX
}
