/*
 * Draws one stroked circular arc, like a progress ring, whose length comes from setSweepAngle. The
 * paint and the arc's square bounds are built on first use and then cached, so the stroke width,
 * color and diameter given to the constructor stay fixed. Each draw rebuilds the path from the
 * current sweep, so progress changes by setting the angle and then redrawing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ArcProgressDrawable extends Drawable {
    public final int diameter;
    public final int strokeWidth;
    public final int color;
    public final float startAngle;
    public float sweepAngle;
    public Paint strokePaint;
    public Path arcPath;
    public RectF arcBounds;

    public ArcProgressDrawable(int diameter, int stroke, int color) {
        this.diameter = diameter;
        this.strokeWidth = stroke;
        this.color = color;
        // -90 degrees puts the start of the arc at the top of the circle, because Android measures
        // angles clockwise from the positive x axis.
        this.startAngle = -90;
        this.sweepAngle = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        if (arcPath == null) {
            arcPath = new Path();
        }
        // The path object is reused, so clearing it keeps arcs from earlier frames from piling up.
        arcPath.reset();
        // Example: a sweep of 90 runs from 12 to 3 o'clock, and a sweep of 0 adds an empty arc.
        arcPath.addArc(getArcBounds(), startAngle, sweepAngle);
        arcPath.offset(bounds.left, bounds.top);

        canvas.drawPath(arcPath, getPaint());
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @SuppressLint("WrongConstant")
    @Override
    public int getOpacity() {
        return 1;
    }

    public final Paint getPaint() {
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(color);
        }
        return strokePaint;
    }

    // Inset by half the stroke so the arc is not clipped at the edges
    public final RectF getArcBounds() {
        if (arcBounds == null) {
            // Example: diameter 100 and stroke 10 give offset 5 and bounds (5,5,95,95). A stroke
            // of 5 gives offset 2 by integer division.
            int offset = strokeWidth / 2;
            arcBounds = new RectF(offset, offset,
                    getDiameter() - offset,
                    getDiameter() - offset);
        }
        return arcBounds;
    }

    public int getDiameter() {
        return diameter;
    }

    /**
     * Only draw reads this value. The setter does not call invalidateSelf, so the caller must
     * trigger the redraw.
     */
    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }
}
