/*
 * Draws a round colour swatch: an optional outer ring in a fixed resource colour with a black ring
 * inside it, then a filled disc in a solid colour or a two-colour diagonal gradient. setColor
 * stores the colours, builds the gradient shader when needed and redraws. onMeasure always makes
 * the view square, and onDraw works out every radius from that measured width. setDrawStoke only
 * sets a flag that the next onDraw reads.
 */
package com.rallerel.player.barrage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.base.R;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class ColorfulCircleView extends View {
    private int circleSize;
    private int strokeWidth;
    /**
     * Static, so it is resolved once from the application context when the class loads and is
     * shared by every instance.
     */
    private static final int strokeColor = AppContext.getContext().getResources().getColor(R.color.color_FF4500); //#FF4500
    private Paint strokePaint = new Paint();
    private Paint shadowPaint = new Paint();
    private Paint fillPaint = new Paint();
    private boolean drawStroke;

    private String startColor = "#FFEEEEEE";
    private String endColor = null;
    /**
     * Built only in setColor. onDraw checks the same non-empty, different-colour condition before
     * using it, so a null shader is never picked for the gradient branch.
     */
    private Shader gradientShader;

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
    public void setColor(String startColor, String endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        if (!TextUtils.isEmpty(endColor) && !endColor.equals(startColor)) {
            // The gradient runs along the diagonal from (0,0) to (circleSize, circleSize), the
            // 35dp default, not the measured size; with CLAMP, a larger view shows the end colour
            // past that corner. A malformed colour string makes Color.parseColor throw
            // IllegalArgumentException.
            gradientShader = new LinearGradient(0, 0, circleSize, circleSize, Color.parseColor(startColor),
                    Color.parseColor(endColor), Shader.TileMode.CLAMP);
        }
        invalidate();
    }

    @WithTryCatchRuntime
    public void setDrawStoke(boolean draw) {
        drawStroke = draw;
    }

    @WithTryCatchRuntime
    private void init(Context context) {
        // circleSize is used only when the parent gives no limit, and as the gradient extent;
        // strokeWidth sets each ring's thickness and the gaps between them.
        circleSize = ScreenUtil.dip2px(context, 35.0f);
        strokeWidth = ScreenUtil.dip2px(context, 2.0f);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(strokeWidth);
        shadowPaint.setColor(Color.BLACK);

        // 内圆Paint
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    @WithTryCatchRuntime
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getSize(circleSize, widthMeasureSpec);

        int height = getSize(circleSize, heightMeasureSpec);

        // The smaller side wins so the view is square, e.g. width EXACTLY 100 and height AT_MOST
        // 80 give 80x80.
        int window_width = Math.min(width, height);

        setMeasuredDimension(window_width, window_width);
    }

    @Override
    @WithTryCatchRuntime
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int radius = getMeasuredWidth() / 2;
        float draw_x = radius;
        float draw_y = radius;

        if (drawStroke) {
            // Strokes are centred on their radius. With radius 35 and strokeWidth 4, the outer
            // ring spans 31–35 (drawn at 33), the black ring 27–31 (drawn at 29), and the fill
            // reaches 25.
            canvas.drawCircle(draw_x, draw_y, radius - strokeWidth * 0.5f, strokePaint);
            canvas.drawCircle(draw_x, draw_y, radius - strokeWidth * 1.5f, shadowPaint);
        }

        if (!TextUtils.isEmpty(endColor) && !endColor.equals(startColor)) {
            fillPaint.setShader(gradientShader);
        } else {
            fillPaint.setShader(null);
            // Parsed on every draw, so startColor must hold a valid colour string whenever the
            // solid branch runs.
            fillPaint.setColor(Color.parseColor(startColor));
        }

        canvas.drawCircle(draw_x, draw_y, radius - strokeWidth * 2.5f, fillPaint);
    }

    @WithTryCatchRuntime
    private int getSize(int defaultSize, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int measureSize = MeasureSpec.getSize(measureSpec);

        // Both bounded modes take the parent's full size, so the circle grows to the space
        // offered; only UNSPECIFIED falls back to the default.
        if (mode == MeasureSpec.AT_MOST) {
            return measureSize;
        }
        if (mode == MeasureSpec.EXACTLY) {
            return measureSize;
        }
        return defaultSize;
    }
}
