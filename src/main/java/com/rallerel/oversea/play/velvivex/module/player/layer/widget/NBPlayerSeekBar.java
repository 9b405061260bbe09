/*
 * Extends a seek bar to mark a start and an end position with white dots. When touch is enabled, a
 * press near a listed point reports that point instead of seeking. duration is in milliseconds,
 * while startPoint and endPoint are compared against duration divided by 1000, so they are in
 * seconds. onDraw draws the dots over the normal bar and then draws the thumb again so it sits on
 * top, and reset clears the timing and points but keeps the callback and the touch setting.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rallerel.imgo.nightmode.view.SkinnableSeekBar;

import java.util.List;

import app.model2.PointItem;

import app.util7.CollectionUtils;
import app.util7.ScreenUtil;

public class NBPlayerSeekBar extends SkinnableSeekBar {
    /**
     * -1 means unset; onDraw draws no dots until duration is positive.
     */
    public int duration = -1;
    public int endPoint = -1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public List<PointItem> points;
    public boolean pointTouched;
    public PointCallback callback;
    public int startPoint = -1;
    public boolean touchEnabled = false;

    public interface PointCallback {
        void onPointHit(PointItem pointItem);
    }

    public NBPlayerSeekBar(Context context) {
        this(context, null);
    }

    public NBPlayerSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBPlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shifts the canvas by the start padding minus the thumb offset, so thumb bounds given
     * relative to the track land on the padded track.
     */
    public final void drawThumb(Canvas canvas) {
        if (getThumb() != null) {
            int saveCount = canvas.save();
            canvas.translate((float) (getPaddingStart() - getThumbOffset()), (float) getPaddingTop());
            getThumb().draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    public void reset() {
        this.duration = -1;
        this.startPoint = -1;
        this.endPoint = -1;
        this.points = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!this.touchEnabled) {
            return super.dispatchTouchEvent(event);
        }
        // pointTouched is recomputed only on down and stays true for the rest of
        // the gesture, so move and up events are consumed too and never reach the seek bar.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.pointTouched = false;
            // A press within 12px of a point, outside the thumb, selects that point and consumes the event.
            if (!(getThumb() == null || getThumb().getBounds().contains((int) event.getX(), (int) event.getY()) || this.pointTouched || CollectionUtils.isEmpty(this.points))) {
                for (int i = 0; i < this.points.size(); i++) {
                    PointItem item = this.points.get(i);
                    // Only horizontal distance counts, so getCx must be in this view's pixel
                    // coordinates; the first point in list order within range wins.
                    if (item != null && ((double) Math.abs(event.getX() - item.getCx())) < 12.0d) {
                        this.pointTouched = true;
                        if (this.callback != null) {
                            this.callback.onPointHit(item);
                        }
                        break;
                    }
                }
            }
        }
        // Without a hit, the event goes to the normal seek handling.
        return this.pointTouched || super.dispatchTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float newDuration = ((float) this.duration) / 1000.0f;
        int progressWidth = (getWidth() - getPaddingStart()) - getPaddingEnd();
        // The radius is 4dp but never more than half the measured height, so the dots fit inside
        // the bar.
        int radius = Math.min(ScreenUtil.toPixelsFromDp(getContext(), 4.0f), getMeasuredHeight() / 2);
        // Example: duration 120000 gives 120 seconds, and startPoint 30 lands a quarter of
        // progressWidth past the start padding.
        if (this.duration > 0 && this.startPoint < this.endPoint) {
            this.paint.setColor(Color.WHITE);
            // The start dot needs a value from zero up to, but not including, the duration; the
            // end dot at 323 needs a positive value up to and including it.
            if (this.startPoint >= 0 && ((float) this.startPoint) < newDuration) {
                canvas.drawCircle((((float) progressWidth) * (((float) this.startPoint) / newDuration)) + ((float) getPaddingStart()), ((float) getHeight()) / 2.0f, (float) radius, this.paint);
            }
            if (this.endPoint > 0 && ((float) this.endPoint) <= newDuration) {
                canvas.drawCircle((((float) progressWidth) * (((float) this.endPoint) / newDuration)) + ((float) getPaddingStart()), ((float) getHeight()) / 2.0f, (float) radius, this.paint);
            }
        }
        drawThumb(canvas);
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    public void setEndPoint(int endPoint) {
        this.endPoint = endPoint;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPoints(List<PointItem> points) {
        this.points = points;
    }

    public void setEnableTouch(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setCallback(PointCallback callback) {
        this.callback = callback;
    }
}
