/*
 * Custom view that draws one line of barrage text, optionally with a dark stroked outline behind
 * it. onMeasure sizes the view from the text and fills fontMetrics, which onDraw then uses to
 * place the baseline, so drawing relies on an earlier measure. The color setters choose between
 * the fixed color #FFEEEEEE, a caller color and a gradient. They also set solidColor, which
 * decides whether the outline is drawn.
 */
package com.rallerel.oversea.barrage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.rallerel.oversea.lansaza.AppResources;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import dimens.BarrageSizes;

import app.util7.ColorUtils2;

/**
 * <HR>
 * <b>BarrageTextView</b><br/><hr/>
 * 继承皮肤View，绘制带描边的弹幕文字
 */
public class BarrageTextView extends SkinnableView {

    public Paint textPaint;

    public Paint outlinePaint;


    public String text;

    /**
     * When true, onDraw paints the outline stroke before the fill.
     */
    public boolean solidColor;
    public Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public BarrageTextView(Context context) {
        super(context);
        init(context);
    }

    public BarrageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarrageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @WithTryCatchRuntime
    private void init(Context context) {
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // The 5 px stroke is centred on the glyph edge, and the fill is drawn over it, so only the
        // outer half stays visible.
        outlinePaint.setStrokeWidth(5);
        outlinePaint.setColor(context.getColor(AppResources.color.color_000000_80));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // getTextSize is reached from the constructor, so subclass overrides run before subclass
        // fields are initialised and must not depend on them.
        updateTextSize();
    }

    public String getText() {
        return text;
    }

    public int getTextSize() {
        return BarrageSizes.getTextSize();
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public final void updateTextSize() {
        outlinePaint.setTextSize(getTextSize());
        textPaint.setTextSize(getTextSize());
    }

    @WithTryCatchRuntime
    @Override
    public void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(this.text)) {
            return;
        }

        // The size is reapplied on every draw so the paints follow whatever getTextSize returns
        // now.
        updateTextSize();
        int x = 0;

        if (solidColor) {
            // Drawing at y = -top puts the top of the font box at the view's top edge; for
            // example, top = -30 gives a baseline at 30.
            canvas.drawText(text, x, -fontMetrics.top, outlinePaint);
        }
        canvas.drawText(text, x, -fontMetrics.top, textPaint);
    }

    @WithTryCatchRuntime
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (TextUtils.isEmpty(this.text)) {

            setMeasuredDimension(0, 0);

        } else {
            updateTextSize();
            textPaint.getFontMetrics(fontMetrics);
            // The +1 and the cast round the width up, so measureText 100.4 gives 101. The height
            // adds 0.5 to round, so bottom 8 and top -30 give 38.
            int width = (int) (textPaint.measureText(this.text) + 1);
            setMeasuredDimension(width, (int) (fontMetrics.bottom - fontMetrics.top + 0.5));
        }
    }

    @WithTryCatchRuntime
    public void setText(String text) {
        // Does not request a new layout or redraw, so callers must do that for the new text to be
        // measured and shown.
        this.text = text;
    }

    @WithTryCatchRuntime
    public void setOddShapeConfigColor(String addColor) {
        solidColor = true;
        if (ColorManager.initialized) {
            textPaint.setShader(null);
            textPaint.setColor(Color.parseColor("#FFEEEEEE"));
        } else {
            if (TextUtils.isEmpty(addColor)) addColor = "#FFEEEEEE";
            textPaint.setShader(null);
            textPaint.setColor(Color.parseColor(addColor));
        }


    }

    @WithTryCatchRuntime
    public void setColor(String startColor) {
        // Leaves solidColor unchanged, so the outline state from an earlier setter is kept.
        if (ColorManager.initialized) {
            // 着色器全白
            textPaint.setShader(null);
            textPaint.setColor(Color.parseColor("#FFEEEEEE"));
        } else {
            if (TextUtils.isEmpty(startColor)) {
                startColor = "#FFEEEEEE";
            }
            textPaint.setShader(null);
            textPaint.setColor(Color.parseColor(startColor));

        }

    }

    @WithTryCatchRuntime
    public void setTextColorNoStoke(String startColor) {
        if (TextUtils.isEmpty(startColor)) {
            startColor = "#FFEEEEEE";
        }
        textPaint.setShader(null);
        // solidColor is cleared only for a string that ColorUtils2 accepts. Otherwise the fallback
        // color is used and the outline flag keeps its earlier value.
        if (ColorUtils2.isColorString(startColor)) {
            solidColor = false;
            textPaint.setColor(ColorUtils2.parseColorOrDefault(startColor, getResources().getColor(AppResources.color.color_EEEEEE)));
        } else {
            textPaint.setColor(ColorUtils2.parseColorOrDefault("#FFEEEEEE", getResources().getColor(AppResources.color.color_EEEEEE)));
        }
    }

    @WithTryCatchRuntime
    public void setColor(String startColor, String endColor) {
        // Returns early when there is no text, because the gradient width is measured from the
        // text; setText must come before this call.
        if (TextUtils.isEmpty(this.text)) {
            return;
        }
        if (ColorManager.initialized) {
            // 着色器全白
            textPaint.setShader(null);
            textPaint.setColor(Color.parseColor("#FFEEEEEE"));
            solidColor = true;
        } else {
            // A missing end color, or one equal to the start color, gives a plain fill instead of
            // a gradient.
            if (TextUtils.isEmpty(endColor) || endColor.equals(startColor)) {
                if (TextUtils.isEmpty(startColor)) {
                    startColor = "#FFEEEEEE";
                }
                textPaint.setShader(null);
                textPaint.setColor(Color.parseColor(startColor));
                solidColor = true;

            } else {
                // When RenderManager's filter flag is on, only the start color is used, as a plain
                // fill with the outline.
                if (RenderManager.getInstance().getFilterEnabled()) {
                    if (TextUtils.isEmpty(startColor)) {
                        startColor = "#FFEEEEEE";
                    }

                    textPaint.setShader(null);
                    textPaint.setColor(Color.parseColor(startColor));
                    solidColor = true;

                } else {
                    // 渐变色
                    if (TextUtils.isEmpty(startColor)) {
                        startColor = "#FFEEEEEE";
                    }
                    // The gradient runs diagonally from the top-left corner to the text width and
                    // the current getHeight(), for example 101 by 38. No outline is drawn with it.
                    textPaint.setShader(new LinearGradient(0, 0, (int) (textPaint.measureText(this.text) + 1),
                            getHeight(), Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.REPEAT));
                    solidColor = false;
                }
            }
        }
    }
}
