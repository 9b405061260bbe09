/*
 * A seek bar that paints extra markers over its track: highlighted segments, start and end
 * circles, and tappable point circles. onDraw maps each position to pixels as time in seconds
 * divided by duration in seconds times the track width, offset by the left padding. onDraw also
 * stores each point's x in its cx field. On a press, dispatchTouchEvent hit-tests those cx values,
 * opens a preview through the ControlLayer and swallows the gesture. The setters do not redraw, so
 * new values show on the next onDraw.
 */
package com.rallerel.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.StarPointEntity;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.ControlLayer;

import java.util.List;

public class PlayerSeekBar extends AppCompatSeekBar {
    /**
     * Milliseconds, -1 when unset; startPoint, endPoint and marker times are compared with
     * duration / 1000, so they are in seconds.
     */
    private int duration = -1;
    private int startPoint = -1;
    private int endPoint = -1;
    private Paint pointPaint;
    private Paint segmentPaint;
    private List<StarPointEntity.Data.Segment> starPoints;
    private List<PlayerSourceEntity.PointEntity> points;
    private ControlLayer controlLayer;
    /**
     * Set on ACTION_DOWN when a point was hit; while it is true, the rest of that gesture skips
     * the seek bar's own handling.
     */
    private boolean pointTouched;
    /**
     * Once markers have been painted, the thumb is drawn again over them.
     */
    private boolean hasMarkers;

    public PlayerSeekBar(Context context) {
        super(context);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float durationSec = duration / 1000f;
        // Despite its name this holds the track width between the paddings. Example: duration
        // 120000 gives 120 s, so on a 600 px track a segment from 30 to 60 runs from x 150 to 300
        // before the left padding is added.
        int thumbWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        //绘制片段
        segmentPaint.setColor(getContext().getResources().getColor(R.color.color_9C3711));
        segmentPaint.setStrokeWidth(ScreenUtil.dp2px(getContext(), 2.0F));
        if (!ListUtil.isEmpty(starPoints)) {
            hasMarkers = true;
            for (StarPointEntity.Data.Segment segment : starPoints) {
                // Skips null segments, an end of 0, and empty or reversed ranges.
                if (segment == null || segment.endTime == 0
                        || segment.startTime >= segment.endTime) {
                    continue;
                }
                float startX = segment.startTime / durationSec * thumbWidth;
                float endX = segment.endTime / durationSec * thumbWidth;
                canvas.drawLine(startX + getPaddingLeft(), getHeight() / 2f, endX + getPaddingLeft(), getHeight() / 2f, segmentPaint);
            }
        }
        //绘制起止点
        if (duration > 0 && startPoint < endPoint) {
            // Circles need a positive duration and a start before the end; each is drawn only
            // inside the track, with start allowed at 0 and end allowed at the full duration.
            pointPaint.setColor(Color.WHITE);
            if (startPoint >= 0 && startPoint < durationSec) {
                canvas.drawCircle(startPoint / durationSec * thumbWidth + getPaddingLeft(), getHeight() / 2f, 6, pointPaint);
            }
            if (endPoint > 0 && endPoint <= durationSec) {
                canvas.drawCircle(endPoint / durationSec * thumbWidth + getPaddingLeft(), getHeight() / 2f, 6, pointPaint);
            }
        }
        //绘制打点
        if (points != null && points.size() > 0) {
            hasMarkers = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pointPaint.setColor(getContext().getColor(R.color.color_FF5F00));
            } else {
                pointPaint.setColor(getContext().getResources().getColor(R.color.color_FF5F00));
            }
            for (int i = 0; i < points.size(); i++) {
                PlayerSourceEntity.PointEntity point = points.get(i);
                if (point == null) {
                    continue;
                }
                float x = point.pointStart / durationSec * thumbWidth;
                // cx is the position dispatchTouchEvent hit-tests against, so point taps work only
                // after a draw has run with the current list and size.
                point.cx = x + getPaddingLeft();
                canvas.drawCircle(x + getPaddingLeft(), getHeight() / 2f, 6, pointPaint);
            }
        }
        // The markers are painted after super.onDraw, so the thumb is redrawn to stay on top of
        // them.
        if (hasMarkers) {
            drawThumb(canvas);
        }
    }

    private void drawThumb(Canvas canvas) {
        if (getThumb() != null) {
            int saveCount = canvas.save();
            // Uses the same origin the seek bar uses when it draws the thumb itself, so the
            // drawable's bounds land in the same place.
            canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            getThumb().draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (!PlayerCenter.isStateOneOrThree()) {
            return super.dispatchTouchEvent(ev);
        }

        // A press on the thumb always goes to normal seeking; otherwise the first point within 12
        // px of the touch x is chosen.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            pointTouched = false;
            // The touch is shifted into the thumb's translated space, the reverse of drawThumb.
            if (!getThumb().getBounds().contains((int) ev.getX() - getPaddingLeft() + getThumbOffset(), (int) ev.getY() - getPaddingTop()) && points != null && points.size() > 0) {
                for (int i = 0; i < points.size(); i++) {
                    PlayerSourceEntity.PointEntity point = points.get(i);
                    if (point == null) {
                        continue;
                    }
                    if (Math.abs(ev.getX() - point.cx) < 12) {
                        controlLayer.updateSeekPreviewWindowForPoint(point);
                        pointTouched = true;
                        break;
                    }
                }
            }
        }
        // pointTouched stays set until the next ACTION_DOWN, so the moves and release after a
        // point hit are consumed without seeking.
        return (pointTouched) || super.dispatchTouchEvent(ev);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    public void setEndPoint(int endPoint) {
        this.endPoint = endPoint;
    }

    public void setStarPoints(List<StarPointEntity.Data.Segment> starPoints) {
        this.starPoints = starPoints;
    }

    public void setPoints(List<PlayerSourceEntity.PointEntity> points) {
        this.points = points;
    }

    public void setLayer(ControlLayer controlLayer) {
        this.controlLayer = controlLayer;
    }

    /**
     * 清除时长、起止点和打点数据
     */
    public void reset() {
        // -1 fails the duration > 0 check, so the start and end circles stop; the null lists skip
        // segments and points.
        this.duration = -1;
        this.startPoint = -1;
        this.endPoint = -1;
        this.starPoints = null;
        this.points = null;
    }
}
