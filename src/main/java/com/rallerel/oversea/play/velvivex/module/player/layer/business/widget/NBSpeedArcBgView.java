/*
 * Draws a translucent circle clipped to a shape made of a rectangle plus a quadratic curve along
 * one side; speedForward picks the left or right side. The caller places the circle with setCenter
 * and grows it with setRadius, which posts a redraw. arcInset sets how far the curved side
 * reaches, and setIsFullScreen switches it between 20dp and 60dp. onLayout caches the measured
 * size that onDraw builds the path from.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.res.ResourceIds;
import app.util7.ScreenUtil;

import com.rallerel.imgo.nightmode.view.SkinnableView;

public class NBSpeedArcBgView extends SkinnableView {

    /**
     * Cached in onLayout and read by onDraw; they stay 0 until the first layout.
     */
    public int measuredWidth;
    public int measuredHeight;

    public float centerX;
    public float centerY;
    /**
     * Nothing is drawn while radius is 0 or less.
     */
    public float radius;

    /**
     * 弧形左右宽度
     */
    public int arcInset;
    /**
     * true 左边有弧度, false 右边有弧度
     */
    public boolean speedForward;

    public Paint paint;

    public Path arcPath;

    public NBSpeedArcBgView(Context context) {
        this(context, null);
    }

    public NBSpeedArcBgView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NBSpeedArcBgView(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        arcPath = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, ResourceIds.ColorIds.color_FFFFFF_20));
        // Starts at the value setIsFullScreen uses when not in full screen.
        arcInset = ScreenUtil.toPixelsFromDp(getContext(), 20.0F);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        arcPath.reset();
        if (speedForward) {
            // Example: with arcInset 40px the curve runs from (20,0) to (20,h) with its control
            // point at (-20,h/2), so at mid height it reaches x = 0.
            arcPath.moveTo(arcInset >> 1, 0);
            arcPath.quadTo(-(arcInset >> 1), measuredHeight >> 1, arcInset >> 1, measuredHeight);
            arcPath.addRect(arcInset >> 1, 0, measuredWidth, measuredHeight, Path.Direction.CW);
        } else {
            // Mirror of the branch above: the curve starts and ends at width minus half the inset,
            // reaches x = width at mid height, and the rectangle covers everything to its left.
            arcPath.moveTo(measuredWidth - (arcInset >> 1), 0);
            arcPath.quadTo(measuredWidth + (arcInset >> 1), measuredHeight >> 1, measuredWidth - (arcInset >> 1), measuredHeight);
            arcPath.addRect(0, 0, measuredWidth - (arcInset >> 1), measuredHeight, Path.Direction.CW);
        }
        // Clipping keeps even a large circle inside the curved shape.
        canvas.clipPath(arcPath);
        if (radius > 0) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }

    public void setIsSpeedForward(boolean speedForward) {
        this.speedForward = speedForward;
    }

    /**
     * Does not invalidate, so the new inset appears only on the next draw.
     */
    public void setIsFullScreen(boolean fullScreen) {
        if (fullScreen) {
            arcInset = ScreenUtil.toPixelsFromDp(getContext(), 60.0F);
        } else {
            arcInset = ScreenUtil.toPixelsFromDp(getContext(), 20.0F);
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        postInvalidate();
    }

    /**
     * Does not invalidate; the new center appears on the next draw, for example after setRadius.
     */
    public void setCenter(float x, float y) {
        this.centerX = x;
        this.centerY = y;
    }
}
