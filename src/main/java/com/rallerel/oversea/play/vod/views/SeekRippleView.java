/*
 * Draws a seek-gesture highlight: a translucent region on the left or right side of the view,
 * bounded by a curve through the center, with expanding circles clipped to that region. addRipple
 * picks the side from the first accepted touch and starts a ripple at each accepted touch. The
 * caller calls updateRipples repeatedly to grow the ripples; once none is active, the view returns
 * to idle and notifies the listener. Sizes come from onSizeChanged, so ripples scale to the view
 * only after the first layout.
 */
package com.rallerel.oversea.play.vod.views;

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
    public RippleStateListener stateChangeListener;

    public static final int STATE_IDLE = 0;
    public static final int STATE_LEFT = 1;
    public static final int STATE_RIGHT = 2;

    public List<Ripple> ripples;
    /**
     * STATE_IDLE draws nothing; STATE_LEFT or STATE_RIGHT chooses which side is shaded and which
     * touches are accepted.
     */
    public int state = STATE_IDLE;
    public Paint paint;
    /**
     * Radius growth per updateRipples call; it is 15 until onSizeChanged replaces it with
     * maxRadius / 50.
     */
    public int radiusStep = 15;
    public int viewWidth, viewHeight, maxRadius;
    public static final int MAX_ALPHA = 255;
    public static final float LARGE_RATIO = 0.2f;
    public static final float SMALL_RATIO = 0.08f;

    public SeekRippleView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ripples = new ArrayList<Ripple>();
        initPaint();
    }

    public SeekRippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ripples = new ArrayList<Ripple>();
        initPaint();
    }

    public SeekRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ripples = new ArrayList<Ripple>();
        initPaint();
    }

    public final void initPaint() {
        if (paint != null) {
            paint.setColor(Color.WHITE);
            paint.setAlpha(20);
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Fades a ripple as it grows: with maxRadius 1000 and radiusStep 20, radius 0 gives 1020 /
     * 1000 * 50 = 51, and radius 1000 gives 1.
     */
    public final int calcAlpha(float radius) {
        return (int) ((maxRadius + radiusStep - radius) / maxRadius * 50);
    }

    public void reset() {
        state = STATE_IDLE;
    }

    /**
     * The two edges mark a central dead band of one twelfth of the width on each side of center;
     * with viewWidth 1200 they are 500 and 700.
     */
    public final int getLeftEdge() {
        return viewWidth / 2 - viewWidth / 12;
    }

    public final int getRightEdge() {
        return viewWidth / 2 + viewWidth / 12;
    }

    /**
     * In the idle state a touch inside the central band is ignored, and a touch outside it locks
     * that side; after that, only touches on the locked side add ripples.
     */
    public void addRipple(float x, float y) {
        if (state == STATE_IDLE) {
            if (x >= getRightEdge()) {
                state = STATE_RIGHT;
            } else if (x <= getLeftEdge()) {
                state = STATE_LEFT;
            } else {
                return;
            }
        } else if (state == STATE_LEFT) {
            if (x > getLeftEdge()) {
                return;
            }
        } else {
            if (x < getRightEdge()) {
                return;
            }
        }
        if (ripples == null || ripples.isEmpty()) {
            Ripple ripple = new Ripple(x, y, 0f);
            ripples.add(ripple);
            return;
        }
        // 优先复用已结束的波纹
        for (Ripple ripple : ripples) {
            if (ripple.finished) {
                ripple.x = x;
                ripple.y = y;
                ripple.radius = 0;
                ripple.finished = false;
                return;
            }
        }
        Ripple ripple = new Ripple(x, y, 0f);
        ripples.add(ripple);
    }

    /**
     * Each call grows every active ripple by radiusStep and repaints. A ripple is drawn once
     * clamped at maxRadius and is marked finished on the following step. When no ripple is active,
     * including when the list is empty, the listener fires and the state returns to idle.
     */
    public void updateRipples() {
        boolean hasMoreWork = false;

        for (Ripple ripple : ripples) {
            if (ripple.finished) {
                continue;
            }
            ripple.radius += radiusStep;
            if (ripple.radius >= maxRadius + radiusStep) {
                ripple.finished = true;
                continue;
            }
            if (ripple.radius > maxRadius) {
                ripple.radius = maxRadius;
            }
            hasMoreWork = true;
        }
        if (!hasMoreWork) {
            if (stateChangeListener != null) {
                stateChangeListener.onRipplesFinished();
            }
            state = STATE_IDLE;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == STATE_IDLE) {
            return;
        }
        // Shading region: from the edge column, a quadratic curve bulging toward the center, then
        // back along the view's outer side.
        Path path = new Path();
        paint.setAlpha(20);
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
        canvas.drawPath(path, paint);
        // Clipping to the region keeps the circles from spilling into the center band or the other
        // side.
        canvas.clipPath(path);

        paint.setAlpha(51);
        if (ripples != null && !ripples.isEmpty()) {
            for (Ripple ripple : ripples) {
                if (ripple.finished) {
                    continue;
                }
                paint.setAlpha(calcAlpha(ripple.radius));
                canvas.drawCircle(ripple.x,
                        ripple.y, ripple.radius, paint);
            }
        }
    }

    public class Ripple {
        public float x, y, radius;
        public boolean finished;

        public Ripple(float x, float y, float radius) {
            this.x = x;
            this.y = y;
            this.radius = radius;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Uses half the width and the full height: 1200 by 500 gives hypot(600, 500) = 781 and a
        // step of 15, so a ripple grows for about 50 updates.
        maxRadius = (int) Math.hypot(w / 2, h);
        radiusStep = (maxRadius / 50);
    }

    public void setStateChangeListener(RippleStateListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public interface RippleStateListener {
        void onRipplesFinished();
    }
}
