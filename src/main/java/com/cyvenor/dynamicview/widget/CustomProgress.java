/*
 * Draws a horizontal progress bar: a rounded background rect and a rounded fill whose right edge
 * is progress times the measured width. onMeasure stores the spec sizes and sets the shared rect
 * bounds, and onDraw paints the background first, then the fill over it. For example, progress 0.5
 * on a 200px width puts the fill's right edge at 100.
 */
package com.cyvenor.dynamicview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableView;

import views.Bindable;

public class CustomProgress extends SkinnableView implements Bindable {
    public int height, width,backgroundColor;
    public int progressColor = Color.RED;

    public Paint paint;
    public float progress;
    public RectF backgroundRect, progressRect;
    public int offset;

    public int getOffSet() {
        return offset;
    }
    /**
     * Both corner radii equal the full view height.
     */
    public int getRx() {
        return height;
    }
    public int getRy() {
        return height;
    }
    public CustomProgress(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundRect = new RectF();
        progressRect = new RectF();
    }


    public CustomProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundRect = new RectF();
        progressRect = new RectF();
    }

    /**
     * The left and top of progressRect stay 0 and its bottom is set in onMeasure, so only the
     * right edge changes from draw to draw.
     */
    private void drawProgress(Canvas canvas) {
        paint.setColor(progressColor);
        progressRect.right = progress * width;
        // Only draw once the bar is at least as wide as it is tall, so the rounded ends fit
        if (progressRect.right >= height) {
            canvas.drawRoundRect(progressRect, getRx(), getRy(), paint);
        }
    }

    public void setBgColor(int bgColor) {
        backgroundColor=bgColor;
    }
    public final void drawBackground(Canvas canvas) {
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(backgroundRect, getRx(), getRy(), paint);
    }
    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // A background color of 0, the field's default, skips the background.
        if (backgroundColor!=0) {
            drawBackground(c);
        }
        drawProgress(c);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the raw spec sizes rather than the measured dimension; drawing and the corner
        // radius depend on these values.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        backgroundRect.bottom = height;
        progressRect.bottom = height;
        backgroundRect.right = width;
    }

    public void setProgressColor(int color) {
        progressColor = color;
    }

    /**
     * postInvalidate lets progress be set from a non-UI thread.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    public void bindIndicator(Bindable l) {

    }
}
