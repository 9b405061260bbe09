/*
 * Draws a filled circle centered in the view, with an optional stroked border ring, using colors,
 * a diameter and a border width read from XML attributes that setters can change later. All three
 * constructors lead into initAttributes, which sets up both paints once. onMeasure uses the
 * diameter only for a dimension that is not fixed exactly. onDraw works out the center and radius
 * from the laid-out size on every draw, and each setter updates a paint and calls invalidate so
 * the next draw shows the change.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.activity.R;

/**
 * 圆点View
 */
public final class MGHighlightPoint extends View {


    /**
     * 默认的外边框颜色
     */
    private static final int DEFAULT_BORDER_COLOR = 0xFFFFFFFF;
    /**
     * 默认的外边框宽度
     */
    private static final int DEFAULT_BORDER_WIDTH = 0;
    /**
     * 默认直径
     */
    private static final int DEFAULT_DIAMETER = 10;


    /**
     * 外边框颜色
     */
    private int borderColor = DEFAULT_BORDER_COLOR;
    /**
     * 圆点直径
     */
    private int diameter;
    /**
     * 边框宽度
     */
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    /**
     * 圆点画笔
     */
    private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 外边框画笔
     */
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MGHighlightPoint(Context context) {
        this(context, null);
    }

    public MGHighlightPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MGHighlightPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before the first measure or draw, because diameter and both paint colors are
        // only set here.
        initAttributes(context, attrs);
    }

    public void setPointColor(int color) {
        pointPaint.setColor(color);
        invalidate();
    }


    /**
     * 设置Border颜色
     *
     * @param borderColor Border颜色
     */
    public void setBorderColor(@ColorInt int borderColor) {
        // An equal color returns early and avoids a redraw; setPointColor has no such check and
        // always invalidates.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * 设置Border宽度
     *
     * @param borderWidth Border宽度
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(this.borderWidth);
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // For wrap_content or an unspecified size the view asks for the diameter. With the default
        // of 10 px on both axes the view is 10×10, while an exact 40 px width with a wrapped
        // height gives 40×10.
        int w = MeasureSpec.EXACTLY == widthMode ? widthSize : diameter;
        int h = MeasureSpec.EXACTLY == heightMode ? heightSize : diameter;
        setMeasuredDimension(w, h);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        //清除画布
        canvas.drawARGB(0, 0, 0, 0);
        int w = getWidth(), h = getHeight();
        // Before layout gives the view a positive size there is nothing to draw.
        if (w <= 0 || h <= 0) {
            return;
        }


        // A color of 0 (fully transparent) draws nothing, and this return also skips the border,
        // so a border cannot be shown around a transparent point.
        if (pointPaint.getColor() == 0) {
            return;
        }
        //计算最小的边长来画圆
        int min = Math.min(w, h);
        //获取画主点要画的圆点坐标（正中间）
        float pointX = w * 1.0f / 2;
        float pointY = h * 1.0f / 2;
        // Using the shorter side keeps the circle inside the view; a 40×10 view gets a 5 px radius
        // centered at (20, 5).
        float radius = min * 1.0f / 2;
        //画主点
        canvas.drawCircle(pointX, pointY, radius, pointPaint);
        // A stroke is centered on its path, so shrinking the radius by half the stroke width keeps
        // the ring inside the fill's edge. For example, radius 5 with width 2 strokes a circle of
        // radius 4 that covers 3 to 5.
        if (borderWidth != 0) {
            //画边框
            canvas.drawCircle(pointX, pointY, radius - (borderWidth / 2f), borderPaint);


        }
    }


    /**
     * 获取属性值
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // The numeric indexes below address entries of the MGHighlightPoint styleable array. When
        // attrs is null every read falls back to its default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MGHighlightPoint);

        int pointColor = array.getColor(2,
                ContextCompat.getColor(context, com.teltenix.R.color.color_F06000));

        diameter = array.getDimensionPixelSize(3, DEFAULT_DIAMETER);
        //边框
        borderColor = array.getColor(0, DEFAULT_BORDER_COLOR);

        borderWidth = array.getDimensionPixelSize(1, DEFAULT_BORDER_WIDTH);


        // All values are copied into fields before recycling, because a recycled TypedArray must
        // not be read again.
        array.recycle();
        pointPaint.setColor(pointColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setColor(borderColor);
        // STROKE style makes the border paint draw only a ring borderWidth wide, not a filled
        // disc.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

    }
}
