/*
 * Draws a square circular swatch: either a ring in one colour with the first character of a label
 * inside in the same colour, or a disc filled with a diagonal linear gradient when two different
 * colours are set. setDrawStoke(true) adds an accent ring with a black ring just inside it.
 * setColor stores the colours and text, builds the gradient shader and asks for a redraw.
 * onMeasure forces equal width and height, and onDraw derives every radius from the measured
 * width.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.rallerel.oversea.play.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import com.rallerel.imgo.AppContextHolder;
import util.DensityUtil;

public class ColorfulCircleView extends SkinnableView {

    /**
     * Fallback size when the parent imposes no bound; also the extent of the gradient built in
     * setColor.
     */
    public int circleSize;
    public int strokeWidth;
    public int innerPadding;

    public Paint strokePaint = new Paint();
    public Paint outlinePaint = new Paint();
    public Paint fillPaint = new Paint();
    public Paint circlePaint = new Paint();
    public Paint textPaint = new Paint();
    public boolean drawStroke;

    /**
     * Built only in setColor, when endColor is non-empty and differs from startColor; otherwise a
     * shader from an earlier call is left in place.
     */
    public Shader gradientShader;


    /**
     * Resolved once when the class loads, through the application context, so every instance
     * shares one accent colour.
     */
    public static final int accentColor = AppContextHolder.getContext().getResources().getColor(R.color.color_FF4500);
    /**
     * Used until setColor replaces it; parsed with Color.parseColor on every draw of the
     * single-colour branch.
     */
    public String startColor = "#FFEEEEEE";
    /**
     * Null, empty or equal to startColor selects the single-colour branch in onDraw.
     */
    public String endColor = null;
    public String text;

    public ColorfulCircleView(Context context) {
        super(context);
        init(context);
    }

    public ColorfulCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorfulCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sizes are converted from dp so the shape scales with screen density; strokeWidth is shared
     * by the three stroke paints.
     */
    @WithTryCatchRuntime
    private void init(Context context) {
        circleSize = DensityUtil.dpToPx(context, 35);
        strokeWidth = DensityUtil.dpToPx(context, 2);
        innerPadding = DensityUtil.dpToPx(context, 4);


        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(accentColor);

        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setColor(Color.BLACK);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                14, context.getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @WithTryCatchRuntime
    private int getSize(int defaultSize, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST://wrap_content
            case MeasureSpec.EXACTLY://fill_parent或精确值
                return specSize;
            default:
                return defaultSize;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius comes from the width alone and relies on onMeasure making the view square;
        // 35dp at density 3 is 105px, giving radius 52 after integer division.
        int radius = getMeasuredWidth() / 2;
        int centerX = radius;
        int centerY = radius;
        if (drawStroke) {
            // The accent ring is centred half a stroke in so its outer edge meets the bounds, and
            // the black ring sits one stroke further in; with radius 52 and stroke 6 these are 49
            // and 43.
            canvas.drawCircle(centerX, centerY, radius - strokeWidth * 0.5f, strokePaint);
            canvas.drawCircle(centerX, centerY, radius - strokeWidth * 1.5f, outlinePaint);
        }
        if (TextUtils.isEmpty(endColor) || endColor.equals(startColor)) {

            fillPaint.setShader(null);
            //画圆
            circlePaint.setColor(Color.parseColor(startColor));
            // The ring is inset by 1.5 paddings; with innerPadding 12px and radius 52 it is drawn
            // at 34.
            canvas.drawCircle(centerX, centerY, radius - innerPadding * 1.5f, circlePaint);
            //画文本
            textPaint.setColor(Color.parseColor(startColor));
            if (!TextUtils.isEmpty(text)) {
                // The truncation is written back to the field, so later draws see only the first
                // character.
                if (text.length() > 1) {
                    text = text.substring(0, 1);
                }
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                float fontHeight = fm.descent - fm.ascent;
                // Shifting the baseline down by half the font height minus the bottom offset
                // places the glyph roughly centred on centerY.
                canvas.drawText(text, centerX, centerY + fontHeight / 2 - fm.bottom, textPaint);
            }
        } else {
            fillPaint.setShader(gradientShader);
            // The disc is inset by 2.5 strokes to stay inside the black ring (radius 37 for radius
            // 52 and stroke 6); the shader spans 0 to circleSize, so it covers the disc exactly
            // only when the measured size equals circleSize.
            canvas.drawCircle(centerX, centerY, radius - strokeWidth * 2.5f, fillPaint);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = getSize(circleSize, widthMeasureSpec);
        int heightSize = getSize(circleSize, heightMeasureSpec);
        // The smaller side wins so the circle fits: width 200 and height 105 give 105 by 105.
        int size = (widthSize < heightSize ? widthSize : heightSize);
        setMeasuredDimension(size, size);
    }

    @WithTryCatchRuntime
    public void setColor(String startColor, String endColor, String text) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.text = text;
        if (!TextUtils.isEmpty(this.endColor) && !endColor.equals(this.startColor)) {
            this.gradientShader = new LinearGradient(0, 0, circleSize, circleSize, Color.parseColor(this.startColor), Color.parseColor(this.endColor), Shader.TileMode.CLAMP);
        }
        // Schedules onDraw so the new colours and text appear.
        invalidate();
    }

    @WithTryCatchRuntime
    public void setDrawStoke(boolean drawStroke) {
        // No invalidate here, so the rings appear on the next draw triggered elsewhere.
        this.drawStroke = drawStroke;
    }
}
