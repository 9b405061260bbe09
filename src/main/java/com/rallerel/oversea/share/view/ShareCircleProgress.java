/*
 * Draws a ring progress indicator: a full circle in trackColor under an arc in progressColor that
 * starts at 12 o'clock and runs clockwise. The sweep is progress / maxProgress of a full turn. The
 * size comes from the measured width, and setProgress stores the value and schedules a redraw.
 */
package com.rallerel.oversea.share.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.rallerel.oversea.share.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import util.DensityUtils;

public class ShareCircleProgress extends SkinnableView {
    public int maxProgress = 100;
    public int progress;
    public Paint paint;
    public float strokeWidth;
    public RectF bounds;
    public int trackColor;
    public int progressColor;
    public float viewSize;

    public ShareCircleProgress(Context context) {
        super(context);
        init();
    }

    public ShareCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShareCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        bounds = new RectF();
        // A 2.5dp stroke width, converted to pixels.
        strokeWidth = DensityUtils.toPixelsFromDp(AppContext.getContext(), 2.5f);
        trackColor = getContext().getResources().getColor(R.color.color_FFFFFF_70);
        progressColor = getContext().getResources().getColor(R.color.color_FF4500);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(trackColor);
        // Only the measured width is used, for both axes.
        float radius = viewSize / 2;
        // With viewSize 100 and stroke 5, the circle is centred at 50 with radius 45. The arc
        // bounds run from 5 to 95, so the arc has the same radius and lies on the track.
        canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        paint.setColor(progressColor);
        bounds.set(strokeWidth, strokeWidth, viewSize - strokeWidth, viewSize - strokeWidth);
        // An angle of 270 is the top of the circle on a Canvas. The float keeps the fraction:
        // progress 25 of 100 gives a 90 degree sweep. useCenter false draws no lines to the
        // centre.
        canvas.drawArc(bounds, 270, progress * 1.0f * 360 / maxProgress, false, paint);
    }

    @Override
    @WithTryCatchRuntime
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewSize = getMeasuredWidth();
    }

    @WithTryCatchRuntime
    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate can be called from a non-UI thread.
        postInvalidate();
    }
}
