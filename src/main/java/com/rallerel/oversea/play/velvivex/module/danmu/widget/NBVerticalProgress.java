/*
 * A vertical progress bar driven by touch. onTouchEvent turns finger movement into setProgress
 * calls, and setProgress clamps the value to min..max and reports it to a SeekBarListener. In
 * scale mode (showScale from XML) the bar snaps to five steps and draws four divider lines.
 * Otherwise a drag shifts progress from the value saved at touch-down. drawingRect is refreshed in
 * each onDraw and supplies the bounds the touch code uses.
 */
package com.rallerel.oversea.play.velvivex.module.danmu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rallerel.imgo.nightmode.view.SkinnableProgressBar;

import app.res.ResourceIds;

import util.DensityUtils;
import app.util7.Logger2;
import app.util7.VibratorUtils;

import ui.progress.SeekBarListener;

/**
 * 类似 SeekBar 的可竖直拖动的进度条
 */
public class NBVerticalProgress extends SkinnableProgressBar {
    /**
     * Static, so shared by every instance: this scale is applied while a finger is down, and
     * normalScale is restored on release or cancel.
     */
    public static float pressedScale = 1.1f;
    public static float normalScale = 1.0f;
    public int touchDownY = 0;
    public int touchMoveY = 0;
    /**
     * Progress at ACTION_DOWN; free-mode drags are added to this baseline.
     */
    public int savedProgress;

    /**
     * Floor applied only to free-mode drag results, not to setProgress in general.
     */
    public int minShowLimit;
    /**
     * These copy the values given to setMax and setMin so clampProgress can compare against them.
     * Both stay 0 until those setters run.
     */
    public int max;
    public int min;

    // Default mode is not showing scale.
    public Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean showScale = false;
    /**
     * Bounds from the last onDraw. Until the first draw the rect is empty, so contains fails and
     * every scale-mode touch takes the early exit.
     */
    public Rect drawingRect;
    public SeekBarListener progressListener;

    public NBVerticalProgress(Context context) {
        this(context, null);
    }

    public NBVerticalProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBVerticalProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute is read only when attrs is given, as when inflated from XML; views built
        // with a Context alone keep showScale false.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes
                    (attrs, ResourceIds.StyleableAttrs.VerticalProgress, defStyleAttr, 0);
            showScale = typedArray.getBoolean(ResourceIds.StyleableAttrs.VerticalProgress_mgtv_vp_showScale, false);
            typedArray.recycle();
        }
        if (showScale) {
            scalePaint.setColor(context.getResources().getColor(ResourceIds.ColorIds.color_FFFFFF_10));
            scalePaint.setStrokeWidth(0.5f);
        }
        drawingRect = new Rect();
    }

    /**
     * Progress is the snapped fraction of the height above y, times 100; viewHeight holds
     * drawingRect.top. Example: top 0, bottom 200, y 130 gives 70/200 = 0.35, snapped to 0.4, so
     * progress is 40.
     */
    public final void setProgressByY(int touchDownY) {
        if (drawingRect != null) {
            int viewHeight = drawingRect.top;
            int viewBottom = drawingRect.bottom;
            int progress = (int) (snapToStep((float) (viewBottom - touchDownY) / (float) (viewBottom - viewHeight)) * 100);
            setProgress(progress);
        }
    }

    /**
     * Rounds up to the next fifth: 0.35 becomes 0.4, exactly 0.4 becomes 0.6, and 0.8 or more
     * becomes 1.0. Negative input from touches below the bar becomes 0.2, so progress is never
     * under 20.
     */
    public final float snapToStep(float progress) {
        if (progress < 0.2f) return 0.2f;
        else if (progress < 0.4f) return 0.4f;
        else if (progress < 0.6f) return 0.6f;
        else if (progress < 0.8f) return 0.8f;
        return 1.0f;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (showScale) {
            // Draws four lines at 20, 40, 60 and 80 percent of the height, marking the step
            // boundaries.
            for (int i = 1; i < 5; i++)
                canvas.drawLine(0f, getHeight() * 0.2f * i, getWidth(), getHeight() * 0.2f * i, scalePaint);
        }
        super.onDraw(canvas);
        getDrawingRect(drawingRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only in scale mode: a touch outside the last drawn bounds ends the drag as on release,
        // whatever its action.
        if (showScale && !drawingRect.contains((int) event.getX(), (int) event.getY())) {
            // 触点不在控件内部时结束拖动
            setScaleX(normalScale);
            setScaleY(normalScale);
            if (progressListener != null)
                progressListener.onStopTouch(this);
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setScaleX(pressedScale);
                setScaleY(pressedScale);
                VibratorUtils.vibrateOneShot(getContext(), 50L, 1);
                touchDownY = (int) event.getY();
                // In scale mode the press itself jumps to the touched step before the baseline is
                // saved.
                if (showScale)
                    setProgressByY(touchDownY);
                savedProgress = getProgress();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveY = (int) event.getY();
                if (showScale) {
                    setProgressByY(touchMoveY);
                } else {
                    // The upward distance (down Y minus move Y, in pixels) goes through
                    // DensityUtils.pxToDp and is added to the baseline; a result below
                    // minShowLimit is raised to it.
                    int step = savedProgress + DensityUtils.pxToDp(getContext(), touchDownY - touchMoveY);
                    setProgress(step < minShowLimit ? minShowLimit : step);
                }
                Logger2.error("VerticalProgress", "Down: " + touchDownY + " , MOVE : " + touchMoveY);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setScaleX(normalScale);
                setScaleY(normalScale);
                if (progressListener != null)
                    progressListener.onStopTouch(this);
                break;
        }
        // Returning true consumes every event, so this view keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
        this.max = max;
    }

    @Override
    public synchronized void setMin(int min) {
        super.setMin(min);
        this.min = min;
    }

    public void setMinShowLimit(int minShowLimit) {
        this.minShowLimit = minShowLimit;
    }

    public void setOnProgressChangeListener(SeekBarListener listener) {
        progressListener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (progressListener != null) {
            // An out-of-range value is reset to the nearest bound through clampProgress, which
            // calls setProgress again, before this listener call.
            progress = clampProgress(progress);
            // 刻度模式下回调刻度序号 (20..100 -> 0..4)
            progressListener.onProgressChanged(
                    this,
                    showScale ? progress / 20 - 1 : progress
            );
        }
    }

    /**
     * Returns progress limited to min..max. When progress falls outside, the bar is also set to
     * that bound.
     */
    public final int clampProgress(int progress) {
        if (progress < min) {
            setProgress(min);
            return min;
        } else if (progress > max) {
            setProgress(max);
            return max;
        }
        return progress;
    }
}
