/*
 * Draws a downward-pointing isosceles triangle, 12 dp wide and 7 dp tall, filled with the paint's
 * default style. The size is fixed when the view is built, onMeasure always reports exactly the
 * arrow size, and setColor recolours the paint and redraws.
 */
package com.rallerel.oversea.lansaza.widget.seekbar;

import display.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableView;

public class ArrowView extends SkinnableView {

    public final int arrowWidth;
    public final int arrowHeight;
    public final Path arrowPath;
    public final Paint arrowPaint;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 等腰三角形箭头的尺寸，底边12，高7
        arrowWidth = DensityUtils.toPixelsFromDp(context, 12f);
        arrowHeight = DensityUtils.toPixelsFromDp(context, 7f);

        // The path runs from the top-left corner to the top-right corner and then to the
        // bottom-centre, so the apex points down.
        arrowPath = new Path();
        arrowPath.moveTo(0, 0); // 定位
        arrowPath.lineTo(arrowWidth, 0);
        arrowPath.lineTo(arrowWidth / 2f, arrowHeight);
        arrowPath.close();

        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStrokeWidth(1f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(arrowPath, arrowPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so layout params cannot resize the arrow.
        setMeasuredDimension(arrowWidth, arrowHeight);
    }

    public void setColor(int color) {
        arrowPaint.setColor(color);
        invalidate();
    }
}
