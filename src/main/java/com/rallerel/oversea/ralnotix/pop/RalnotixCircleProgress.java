/*
 * Draws a circular progress ring: a full background-coloured circle with a progress-coloured arc
 * on top, both stroked 2.5dp wide. onMeasure stores the measured width as the drawing size,
 * setProgress stores the value and asks for a redraw, and onDraw turns progress over maxProgress
 * into the arc's sweep.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.rallerel.oversea.ralnotix.AppResources;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.ScreenUtil;

import app.core.AppContext;

public class RalnotixCircleProgress extends SkinnableView {

    public Paint paint;
    public RectF arcRect;

    /**
     * Side of the square the ring is drawn in, taken from the measured width only, so the height
     * plays no part.
     */
    public float size;

    public float strokeWidth;
    public int backgroundColor;
    public int progressColor;

    public int maxProgress = 100;
    public int progress;

    public RalnotixCircleProgress(Context context) {
        super(context);
        init();
    }

    public RalnotixCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RalnotixCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        arcRect = new RectF();
        strokeWidth = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 2.5f);
        backgroundColor = getContext().getResources().getColor(AppResources.ColorRes2.color_000000_10);
        progressColor = getContext().getResources().getColor(AppResources.ColorRes2.color_FF4500);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(backgroundColor);
        // Circle and arc share centre (r, r) and radius r - strokeWidth; size 100 with stroke 5
        // gives radius 45, keeping both strokes inside the view.
        float r = size / 2;
        canvas.drawCircle(r, r, r - strokeWidth, paint);
        paint.setColor(progressColor);
        arcRect.set(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth);
        // Starts at 270 degrees, the top, and sweeps clockwise; progress 25 of 100 gives a 90
        // degree arc.
        canvas.drawArc(arcRect, 270, 360 * 1.0f * progress / maxProgress, false, paint);
    }

    @WithTryCatchRuntime
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        size = this.getMeasuredWidth();
    }

    @WithTryCatchRuntime
    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets progress be set from a thread other than the UI thread.
        postInvalidate();
    }
}
