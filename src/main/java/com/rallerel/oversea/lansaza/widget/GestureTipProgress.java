/*
 * Draws a horizontal progress track as rounded shapes: a full-width background, then a
 * progress-colored shape whose width is the progress fraction of the view's width. The size comes
 * from the last layout pass, so nothing is drawn until onLayout has run. setProgress triggers a
 * redraw; setMaxProgress does not.
 */
package com.rallerel.oversea.lansaza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableView;

public class GestureTipProgress extends SkinnableView {

    /**
     * One Paint is shared by both shapes, and its color is switched before each draw.
     */
    private Paint paint = new Paint();
    private int width;
    private int height;
    private int progress;
    private int maxProgress = DEFAULT_MAX_PROGRESS;
    private int progressColor = DEFAULT_PROGRESS_COLOR;
    private int backgroundColor = DEFAULT_BACKGROUND_COLOR;
    /**
     * Reuse to draw.
     */
    private RectF rect = new RectF();

    /**
     * The default progress color.
     */
    public static final int DEFAULT_PROGRESS_COLOR = 0xFFFF4500;
    /**
     * The default background color.
     */
    public static final int DEFAULT_BACKGROUND_COLOR = Color.GRAY;

    /**
     * The default maximum progress.
     */
    public static final int DEFAULT_MAX_PROGRESS = 100;

    public GestureTipProgress(Context context) {
        this(context, null);
    }

    public GestureTipProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureTipProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
    }

    /**
     * Returns the maximum progress .
     *
     * @return max progress
     */
    public int getMaxProgress() {
        return this.maxProgress;
    }

    /**
     * Returns the current progress it has completed.
     *
     * @return current progress
     */
    public int getProgress() {
        return this.progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A non-positive maximum is replaced by the default and the field keeps that value, which
        // also keeps the division below from using zero.
        if (maxProgress <= 0) {
            maxProgress = DEFAULT_MAX_PROGRESS;
        }
        // Example: progress 30, max 100, width 200 gives p = 0.3, and 0.3 * 200 + 0.5 = 60.5
        // truncates to 60 pixels.
        float p = progress * 1.0F / maxProgress;
        int realWidth = (int) (p * width + 0.5);
        // Progress above the maximum is clamped to the full width. Negative progress gives a
        // negative width, so only the background is drawn.
        if (realWidth > width) {
            realWidth = width;
        }

        // The background is skipped when the bar is full, because the progress shape would cover
        // it entirely.
        if (realWidth < width) {
            paint.setColor(backgroundColor);
            rect.set(0, 0, width, height);
            canvas.drawRoundRect(rect, height, height, paint);
        }
        if (realWidth > 0) {
            paint.setColor(progressColor);
            rect.set(0, 0, realWidth, height);
            canvas.drawRoundRect(rect, height, height, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here because onDraw uses these sizes and not getWidth or getHeight.
        height = bottom - top;
        width = right - left;
    }

    /**
     * Sets the maximum progress.
     *
     * @param maxProgress the maximum
     */
    public void setMaxProgress(int maxProgress) {
        // No invalidate here, so a new maximum appears only on the next redraw.
        this.maxProgress = maxProgress;
    }

    /**
     * Sets the progress in a range of [0, max].
     *
     * @param progress the progression
     */
    public void setProgress(int progress) {
        // The value is not range-checked here. onDraw clamps values above the maximum, and
        // negative values leave only the background.
        this.progress = progress;
        invalidate();
    }
}
