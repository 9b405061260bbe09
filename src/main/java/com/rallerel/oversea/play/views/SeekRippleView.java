/*
 * Draws seek feedback on the left or right side of a view: a tinted area bounded by a curve toward
 * the centre, with expanding circles clipped inside it. startRipple picks a side from the touch x,
 * ignoring taps strictly between the two edges, which span a sixth of the width. While a side is
 * active, it also ignores taps that are not on that side. updateRipples advances every live circle
 * by one step and redraws, going idle and notifying the listener when none remain live. Nothing in
 * the class calls updateRipples, so the caller drives the animation frame by frame. All sizes come
 * from onSizeChanged.
 */
package com.rallerel.oversea.play.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableView;

import java.util.ArrayList;
import java.util.List;

public class SeekRippleView extends SkinnableView {
    public static final int MAX_ALPHA = 255;
    public static final float RIPPLE_START_RATIO = 0.2f;
    public static final float RIPPLE_END_RATIO = 0.08f;

    public int viewWidth, viewHeight;

    public int maxRadius;

    public Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static final int STATE_IDLE = 0;
    public static final int STATE_LEFT = 1;
    public static final int STATE_RIGHT = 2;

    public int state = STATE_IDLE;

    /**
     * Radius growth per updateRipples call; 15 until onSizeChanged replaces it with a fiftieth of
     * maxRadius.
     */
    public int radiusStep = 15;

    /**
     * Finished ripples stay in the list and are reused, so it only grows to the largest number
     * live at once.
     */
    public List<Ripple> ripples = new ArrayList<>();

    public StateChangeListener stateChangeListener;

    public SeekRippleView(Context context) {
        super(context);
        initPaint();
    }

    public SeekRippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SeekRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        if (ripplePaint != null) {
            ripplePaint.setColor(Color.WHITE);
            ripplePaint.setAlpha(20);
        }
    }

    public void updateRipples() {
        // Set true when any ripple is still growing after this step.
        boolean ending = false;
        for (Ripple ripple : ripples) {
            if (ripple.finished) {
                continue;
            }
            ripple.radius += radiusStep;
            // A ripple finishes on the step after it reaches maxRadius: it is clamped to maxRadius
            // once, and the next step takes it to maxRadius + radiusStep.
            if (ripple.radius >= maxRadius + radiusStep) {
                ripple.finished = true;
                continue;
            } else {
                ending = true;
            }

            if (ripple.radius > maxRadius) {
                ripple.radius = maxRadius;
            }
        }

        // With no live ripple, including an empty list, the view goes idle and onDraw stops
        // drawing the area.
        if (!ending) {
            if (stateChangeListener != null) {
                stateChangeListener.onRippleFinished();
            }
            state = STATE_IDLE;
        }
        invalidate();
    }

    public void startRipple(float x, float y) {
        // From idle, x at or right of the right edge picks the right side, and x at or left of the
        // left edge picks the left side. With width 1200 the edges are 500 and 700.
        if (state == STATE_IDLE) {
            if (x >= getRightEdge()) {
                state = STATE_RIGHT;
            } else if (x <= getLeftEdge()) {
                state = STATE_LEFT;
            } else {
                return;
            }

        } else {
            // While a side is active, only taps on that side add ripples.
            if (state == STATE_LEFT) {
                if (x > getLeftEdge()) {
                    return;
                }
            } else {
                if (x < getRightEdge()) {
                    return;
                }
            }
        }

        boolean reuse = false;

        // 优先复用已结束的波纹
        if (ripples != null && !ripples.isEmpty()) {
            for (Ripple ripple : ripples) {
                if (ripple.finished) {
                    ripple.x = x;
                    ripple.y = y;
                    ripple.radius = 0;
                    ripple.finished = false;
                    reuse = true;
                    break;
                }
            }
        }

        if (!reuse) {
            Ripple ripple = new Ripple(x, y, 0);
            ripples.add(ripple);
        }
    }

    public final int getLeftEdge() {
        return viewWidth / 2 - viewWidth / 12;
    }

    public final int getRightEdge() {
        return viewWidth / 2 + viewWidth / 12;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == STATE_IDLE) {
            return;
        }
        // The area starts at the edge line, with a quadratic curve whose control point is the
        // view's centre bulging it toward the middle, and extends out to the outer wall.
        final Path path = new Path();
        ripplePaint.setAlpha(20);
        if (state == STATE_LEFT) {
            path.moveTo(getLeftEdge(), 0);
            path.quadTo(viewWidth / 2, viewHeight / 2, getLeftEdge(), viewHeight);
            path.lineTo(0, viewHeight);
            path.lineTo(0, 0);
            path.lineTo(getLeftEdge(), 0);
        } else {
            path.moveTo(getRightEdge(), 0);
            path.quadTo(viewWidth / 2, viewHeight / 2, getRightEdge(), viewHeight);
            path.lineTo(viewWidth, viewHeight);
            path.lineTo(viewWidth, 0);
            path.lineTo(getRightEdge(), 0);
        }
        canvas.drawPath(path, ripplePaint);
        // Clipping to the same path keeps the circles inside the tinted area.
        canvas.clipPath(path);

        //画水波纹
        ripplePaint.setAlpha(MAX_ALPHA / 5);

        if (ripples != null && !ripples.isEmpty()) {
            for (Ripple ripple : ripples) {
                if (ripple.finished) {
                    continue;
                }
                // Each circle fades as it grows.
                ripplePaint.setAlpha(computeAlpha(ripple.radius));
                canvas.drawCircle(ripple.x, ripple.y, ripple.radius, ripplePaint);
            }
        }
    }

    /**
     * Alpha falls linearly with radius, from about 50 at radius 0 to near 0 at maxRadius. With
     * maxRadius 848 and step 16, radius 0 gives 50 and radius 848 gives 0 after truncation.
     */
    public final int computeAlpha(float radius) {
        return (int) (((maxRadius + radiusStep - radius) / maxRadius) * 50.0f);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // For 1200 × 600 this is hypot(600, 600) = 848 with a step of 16. A ripple reaches 848
        // after 53 calls and finishes on the 54th.
        maxRadius = (int) Math.hypot(w / 2, h);
        radiusStep = maxRadius / 50;
    }

    public int getState() {
        return state;
    }

    /**
     * Only the state changes; ripples keep their radius and finished flags.
     */
    public void reset() {
        state = STATE_IDLE;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public interface StateChangeListener {
        void onRippleFinished();
    }

    public class Ripple {
        public float x;
        public float y;
        public float radius;

        public boolean finished;

        public Ripple(float x, float y, float radius) {
            this.x = x;
            this.y = y;
            this.radius = radius;
        }
    }
}
