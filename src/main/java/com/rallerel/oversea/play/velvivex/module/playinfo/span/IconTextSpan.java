/*
 * Draws a text label as an inline span: a rounded pill filled with a two-color gradient, with the
 * text centered on it. The constructor sets dp and sp sizes first, then measures the text to size
 * the pill, then builds paints. getSize reports the pill width plus a padding gap, and draw paints
 * from the canvas top at the given x.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.res.ResourceIds;

public class IconTextSpan extends ReplacementSpan {
    public Context context;
    public int type;
    public String text;
    public float bgWidth;
    public float bgHeight;
    public float padding;
    public float cornerRadius;
    public int textColor;
    public float textSize;
    public int[] gradientColors;
    public Paint bgPaint;
    public Paint textPaint;

    /**
     * Null or empty text returns at once and leaves every field unset. initFields must run before
     * the measuring calls, because they read its textSize and context; the 17dp height and white
     * color it sets are then overwritten here.
     */
    public IconTextSpan(Context context, int colorStart, int colorEnd, int textColor, String text){
        //空文字串不处理
        if(TextUtils.isEmpty(text)) return;

        gradientColors = new int[2];
        gradientColors[0] = colorStart;
        gradientColors[1] = colorEnd;
        initFields(context, text);
        this.textColor = textColor;
        bgWidth = caculateBgWidth(text);
        bgHeight = calculateBgHeight(text);
        initPaints();
    }

    @WithTryCatchRuntime
    private float caculateBgWidth(String text) {
        Rect textBounds = new Rect();
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // 左右各多8dp
        float extraW = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8,
                context.getResources().getDisplayMetrics());
        return textBounds.width() + 2 * extraW;
    }

    /**
     * Measures the same way for height, with 3dp above and below; e.g. 12px bounds at density 2
     * give 12 + 2*6 = 24px.
     */
    public final float calculateBgHeight(String text){
        Rect textBounds = new Rect();
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // 上下多3dp
        float extraH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                3,
                context.getResources().getDisplayMetrics());
        return textBounds.height() + 2 * extraH;
    }

    public float getBgHeight(){
        return bgHeight;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint paint_ = new Paint();
        paint_.setStyle(Paint.Style.FILL);
        paint_.setAntiAlias(true);
        paint_.setColor(gradientColors[0]);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float dy = 0;
        // The gradient runs from the pill's top-left corner to its bottom-right corner and is
        // clamped to the end colors.
        Shader shader = new LinearGradient(x, dy, x + bgWidth, dy + bgHeight, gradientColors,
                null, Shader.TileMode.CLAMP);
        paint_.setShader(shader);
        RectF rectF = new RectF(x, dy, x + bgWidth, dy + bgHeight);
        // Canvas clamps corner radii to half the rect's size, so the 150dp radius gives fully
        // round ends.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint_);

        Paint paint_text = new TextPaint();
        paint_text.setColor(textColor);
        paint_text.setTextSize(textSize);
        paint_text.setAntiAlias(true);
        paint_text.setTextAlign(Paint.Align.CENTER);
        // Centers the font's top-to-bottom extent in the pill; e.g. bgHeight 24 and extent 20 give
        // bgY 2.
        float bgY = (bgHeight - (paint_text.getFontMetrics().bottom - paint_text.getFontMetrics().top)) / 2;
        float textX = x + bgWidth / 2;
        // top is negative, so the baseline sits |top| below bgY; e.g. bgY 2 and top -16 give 18.
        // CENTER alignment makes textX the pill's midpoint.
        float textY = 0 + bgY - paint_text.getFontMetrics().top;
        canvas.drawText(this.text, textX, textY, paint_text);
    }

    public final void initFields(Context context, String text) {
        this.context = context.getApplicationContext();
        this.text = text;
        bgHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                17,
                this.context.getResources().getDisplayMetrics());
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2,
                this.context.getResources().getDisplayMetrics());
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                150,
                this.context.getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                13,
                this.context.getResources().getDisplayMetrics());
        textColor = this.context.getResources().getColor(ResourceIds.ColorIds.white);
    }

    public final void initPaints() {
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Later getSize calls add this gap after the pill; the drawing itself is unaffected.
     */
    public void setPaddingDp(int padding) {
        this.padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                padding,
                this.context.getResources().getDisplayMetrics());
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (bgWidth + padding);
    }
}
