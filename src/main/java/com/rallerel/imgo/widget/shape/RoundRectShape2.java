package com.rallerel.imgo.widget.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * A rectangle whose chosen corners are rounded, drawn filled or as an outline in one color. The
 * setters return the shape so it can be set up in one expression.
 */
public class RoundRectShape2 extends Shape {

    private final RectF rect = new RectF();
    private final Path path = new Path();
    private boolean filled = true;
    private float radius;
    private int color;
    private boolean topLeft = true;
    private boolean bottomLeft = true;
    private boolean topRight = true;
    private boolean bottomRight = true;

    public RoundRectShape2 withFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    public RoundRectShape2 setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public RoundRectShape2 withColor(int color) {
        this.color = color;
        return this;
    }

    /** Which corners are rounded; all are by default. */
    public RoundRectShape2 setCorners(boolean topLeft, boolean bottomLeft, boolean topRight, boolean bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        return this;
    }

    @Override
    protected void onResize(float width, float height) {
        rect.set(0, 0, width, height);
        float tl = topLeft ? radius : 0;
        float tr = topRight ? radius : 0;
        float br = bottomRight ? radius : 0;
        float bl = bottomLeft ? radius : 0;
        path.reset();
        path.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
