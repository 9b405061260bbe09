/*
 * Display-only seek bar that marks a start point and an end point as small circles over the track.
 * It cannot be dragged because onTouchEvent returns false. Callers set duration and the two
 * points; resetPoints returns all three to -1, which hides the markers. Markers are drawn after
 * the standard seek bar, and the thumb is drawn again last so it stays above them.
 */
package com.rallerel.oversea.lansaza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rallerel.imgo.nightmode.view.SkinnableSeekBar;
import com.rallerel.oversea.lansaza.AppResources;

import display.DensityUtils;

public class PlayerSeekBar extends SkinnableSeekBar {

    public int duration = -1;
    public int startPoint = -1;
    public int endPoint = -1;
    public Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Rect thumbBounds;

    public PlayerSeekBar(Context context) {
        super(context);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Captured on the first draw that finds a thumb with bounds. Until then getThumbCenterX
        // returns 0.
        if (thumbBounds == null && getThumb() != null && getThumb().getBounds() != null) {
            thumbBounds = getThumb().getBounds();
        }

        // Points are compared against duration / 1000. Duration 120000 gives pointLen 120, and
        // startPoint 30 on a 600 px track (width minus start and end padding) lands at 30 / 120 *
        // 600 = 150 px, plus the start padding.
        float pointLen = duration / 1000f;
        int sbLen = getWidth() - getPaddingStart() - getPaddingEnd();

        // Markers need a positive duration and a start before the end. The start may be 0 but the
        // end must be above 0, and each must fall within pointLen.
        if (duration > 0 && startPoint < endPoint) {
            markerPaint.setColor(getContext().getResources().getColor(AppResources.Colors.color_FF4500));
            if (startPoint >= 0 && startPoint < pointLen) {
                float startPos = (startPoint / pointLen) * sbLen;
                // The radius is 4 dp converted to pixels, and circles are centred vertically on
                // the view.
                canvas.drawCircle(startPos + getPaddingStart(), getHeight() / 2f, DensityUtils.toPixelsFromDp(getContext(), 4.0f), markerPaint);
            }

            if (endPoint > 0 && endPoint <= pointLen) {
                float endPos = (endPoint / pointLen) * sbLen;
                canvas.drawCircle(endPos + getPaddingStart(), getHeight() / 2f, DensityUtils.toPixelsFromDp(getContext(), 4.0f), markerPaint);
            }
        }

        // draw the thumb again so it stays above the markers
        drawThumb(canvas);

    }

    private void drawThumb(Canvas canvas) {
        Drawable thumb = getThumb();

        if (thumb != null) {
            int count = canvas.save();
            // Shifts the canvas by start padding minus thumb offset and by top padding before
            // drawing the thumb. restoreToCount then undoes the shift for any later drawing.
            canvas.translate(getPaddingStart() - getThumbOffset(), getPaddingTop());
            thumb.draw(canvas);
            canvas.restoreToCount(count);
        }
    }

    public void resetPoints() {
        this.duration = -1;
        this.startPoint = -1;
        this.endPoint = -1;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndPoint(int endPoint) {
        this.endPoint = endPoint;
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    /**
     * Integer midpoint of the cached thumb bounds, in the thumb's own coordinates.
     */
    public int getThumbCenterX() {
        if (thumbBounds != null) {
            return (thumbBounds.left + thumbBounds.right) / 2;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // disable touch event
        return false;
    }
}
