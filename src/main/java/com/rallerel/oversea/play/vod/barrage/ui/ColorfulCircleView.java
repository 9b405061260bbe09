/*
 * Draws a circular colour swatch sized to a square, 35dp wide by default. An optional pair of
 * rings is drawn first: an orange-red highlight ring with an opaque black ring just inside it.
 * After that, one of two modes is drawn. In solid mode (no end colour, or an end colour equal to
 * the start colour), it draws a thin outline circle in the start colour with the first character
 * of the text centred in the same colour. In gradient mode it draws a filled disc with a diagonal
 * gradient. setColor stores the colours, builds the gradient when needed and requests a redraw;
 * onDraw only reads that state.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import res.R;
import app.util7.ScreenUtil;

public class ColorfulCircleView extends SkinnableView {
    /**
     * Read once from the application context when the class loads, and shared by every instance.
     */
    private final static int highlightColor = AppContext.getContext().getResources().getColor(R.color.color_FF4500);
    private Paint strokePaint = new Paint(), outerRingPaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint borderPaint = new Paint();
    private Paint textPaint = new Paint();
    /**
     * Pixel values converted from dp in init; they are used as the default measure, the ring
     * widths and the insets.
     */
    private int circleSize, strokeWidth, innerPadding;
    private Shader gradientShader;

    /**
     * Defaults give solid mode with a light gray outline until setColor is called.
     */
    private String startColor = "#FFEEEEEE";
    private String endColor = null;
    private String text;
    private boolean drawStroke;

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

    @WithTryCatchRuntime
    private void init(Context context) {
        // For example, at 3 px per dp the diameter is 105px, strokeWidth is 6px and innerPadding
        // is 12px.
        this.circleSize = ScreenUtil.toPixelsFromDp(context, 35);// 直径
        this.strokeWidth = ScreenUtil.toPixelsFromDp(context, 2);// 描边宽度
        this.innerPadding = ScreenUtil.toPixelsFromDp(context, 4);// 填充时的内边距

        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.strokeWidth);// 设置笔触宽度
        this.strokePaint.setColor(highlightColor);

        this.outerRingPaint.setAntiAlias(true);
        this.outerRingPaint.setStyle(Paint.Style.STROKE);
        this.outerRingPaint.setStrokeWidth(this.strokeWidth);// 设置笔触宽度
        // Fully opaque black, so this inner ring separates the highlight ring from the content
        // beneath it.
        this.outerRingPaint.setColor(0xFF000000);

        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);

        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(this.strokeWidth);// 设置笔触宽度

        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                14, context.getResources().getDisplayMetrics()));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    @WithTryCatchRuntime
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size chosen by super is replaced by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = getSize(this.circleSize, widthMeasureSpec);
        int measuredHeight = getSize(this.circleSize, heightMeasureSpec);

        // Keeps the view square, e.g. width EXACTLY 200px and height AT_MOST 150px measure to
        // 150x150.
        if (measureWidth < measuredHeight) {//取最小值
            measuredHeight = measureWidth;
        } else {
            measureWidth = measuredHeight;
        }
        setMeasuredDimension(measureWidth, measuredHeight);
    }

    @WithTryCatchRuntime
    private int getSize(int defaultSize, int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.EXACTLY:
                return size;
        }
        return defaultSize;
    }

    @Override
    @WithTryCatchRuntime
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The view is measured square, so half the width is the radius for both axes and the
        // centre.
        int radius = getMeasuredWidth() / 2;
        int cx = radius, cy = radius;
        if (this.drawStroke) {
            // Each ring is inset by half its stroke so its edge stays inside the view: with radius
            // 52 and a 6px stroke, the highlight ring sits at 49 and the black ring at 43.
            canvas.drawCircle(cx, cy, radius - this.strokeWidth * 0.50f, this.strokePaint);
            canvas.drawCircle(cx, cy, radius - this.strokeWidth * 1.50f, this.outerRingPaint);
        }
        // The isEmpty check runs first, so a null endColor never reaches equals.
        if (TextUtils.isEmpty(this.endColor) || this.endColor.equals(this.startColor)) {
            this.fillPaint.setShader(null);
            this.borderPaint.setColor(Color.parseColor(this.startColor));
            // With radius 52 and a 12px innerPadding, the outline is drawn at radius 34.
            canvas.drawCircle(cx, cy, radius - this.innerPadding * 1.50f, this.borderPaint);
            this.textPaint.setColor(Color.parseColor(this.startColor));
            if (!TextUtils.isEmpty(this.text)) {
                // The shortened text is stored back into the field, so later draws see only the
                // first character.
                if (this.text.length() > 1) {
                    this.text = this.text.substring(0, 1);
                }
                Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
                float fontTotalHeight = fontMetrics.descent - fontMetrics.ascent;
                // This moves the baseline down from the centre so the glyph box is centred
                // vertically, e.g. ascent -40, descent 10 and bottom 12 give an offset of 25 - 12
                // = 13.
                float offY = fontTotalHeight / 2 - fontMetrics.bottom;
                float newY = cy + offY;
                canvas.drawText(this.text, cx, newY, this.textPaint);
            }
        } else {
            // With radius 52 and a 6px stroke, the gradient disc is drawn at radius 37, inside
            // both rings.
            this.fillPaint.setShader(this.gradientShader);
            canvas.drawCircle(cx, cy, radius - this.strokeWidth * 2.50f, this.fillPaint);
        }
    }

    @WithTryCatchRuntime
    public void setDrawStoke(boolean draw) {
        this.drawStroke = draw;
    }

    @WithTryCatchRuntime
    public void setColor(String startColor, String endColor, String text) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.text = text;
        // The gradient runs from the top-left corner to the point at the default diameter. CLAMP
        // extends endColor beyond that point, so in a view measured larger than 35dp the outer
        // area is the plain end colour.
        if (!TextUtils.isEmpty(endColor) && !this.endColor.equals(this.startColor)) {
            this.gradientShader = new LinearGradient(0, 0, this.circleSize, this.circleSize,
                    Color.parseColor(this.startColor),
                    Color.parseColor(this.endColor),
                    Shader.TileMode.CLAMP);
        }
        // The redraw is needed because onDraw reads the new colours and text only when it next
        // runs.
        invalidate();
    }
}
