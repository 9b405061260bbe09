/*
 * Draws a fixed string inside a filled rounded rectangle in place of the characters the span
 * covers. The constructor prepares both paints and measures the label width once. getSize reports
 * that width to the layout, and draw centers the rectangle and the text vertically on the host
 * line.
 */
package app.util7;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Description: 圆角标签Span<br>
 */
public class RoundLabelSpan extends ReplacementSpan {

    public Context context;
    // 背景颜色
    @ColorInt
    public int bgColor;
    // 文字
    public String text;
    // 圆角半径
    public int cornerRadius;

    // 标签宽度
    public int labelWidth;
    // 标签高度
    public int labelHeight;

    // 画笔
    public Paint bgPaint;
    public TextPaint textPaint;


    /**
     * @param context      上下文
     * @param bgColor      背景颜色
     * @param textColor    字体颜色
     * @param text         文字内容
     * @param textSize     文字大小
     * @param cornerRadius 圆角半径
     */
    public RoundLabelSpan(Context context, @ColorInt int bgColor, @ColorInt int textColor, @NonNull String text,
                          int textSize, int style, int cornerRadius) {
        // textSize is in pixels, as TextPaint.setTextSize takes it, and style goes to
        // Typeface.create, so it takes Typeface style constants such as Typeface.BOLD.
        this.context = context;
        this.bgColor = bgColor;
        this.text = text;
        this.cornerRadius = cornerRadius;

        this.bgPaint = new Paint();
        this.bgPaint.setColor(this.bgColor);
        this.bgPaint.setStyle(Paint.Style.FILL);
        this.bgPaint.setAntiAlias(true);

        this.textPaint = new TextPaint();
        this.textPaint.setColor(textColor);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setTypeface(Typeface.create("sans-serif", style));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);

        // Measured once here, so later changes to text or textPaint do not resize the label.
        this.labelWidth = (int) (textPaint.measureText(text)) + ScreenUtil.toPixelsFromDp(this.context, 6.0F);
    }

    /**
     * Returns the same width whatever range is covered and leaves fm untouched, so the line height
     * comes from the surrounding text.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return labelWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // text高度
        final Paint.FontMetrics tfm = this.textPaint.getFontMetrics();
        // th is the full top-to-bottom height of the label font; the label height is recomputed on
        // every draw as th plus ScreenUtil.toPixelsFromDp(context, 3.0F).
        final float th = tfm.bottom - tfm.top;
        // 背景高度
        this.labelHeight = ((int) th) + ScreenUtil.toPixelsFromDp(context, 3.0F);

        // text基线
        final Paint.FontMetrics p_fm = paint.getFontMetrics();
        // 居中,计算原理：(高度差值 / 2) + 偏移
        float baseLine1 = y + (p_fm.descent - p_fm.ascent - this.labelHeight) / 2 + p_fm.ascent;
        // The top is the host line's top plus half the spare height: with y=100, ascent=-40,
        // descent=10 and labelHeight=30, top = 100 + (50-30)/2 - 40 = 70, so the rectangle spans
        // 70 to 100.
        RectF rect = new RectF(x, baseLine1, x + labelWidth, baseLine1 + this.labelHeight);

        // 绘制圆角背景
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);

        //上下居中,计算原理：(1/2的差值高度) + 偏移
        float baseLine = baseLine1 + (this.labelHeight - th) / 2 - tfm.top;

        // 绘制文字
        canvas.drawText(this.text, x + labelWidth / 2, baseLine, this.textPaint);
    }

}
