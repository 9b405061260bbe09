/*
 * Draws a touch ripple over whichever clickable child is under the finger, and holds back that
 * child's release until the ripple ends. ACTION_DOWN finds the child and records its bounds
 * relative to this layout. ACTION_UP is consumed: the ripple starts expanding and a copy of the up
 * event is queued. Each dispatchDraw then draws one frame and schedules the next after
 * ANIMATION_INTERVAL_MS. The ripple grows until radius reaches targetRadius, then fades until
 * alpha reaches zero, then state returns to STATE_NONE and the queued runnable is posted.
 * startRipple runs the same cycle over the whole layout for an arbitrary callback.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 触摸波纹效果Layout
 */

public class TouchAbleLayout extends SkinnableRelativeLayout {
    /**
     * Animation phase: STATE_NONE draws nothing, STATE_EXPANDING grows the radius, and
     * STATE_FADING lowers alpha.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_EXPANDING = 1;
    public static final int STATE_FADING = 2;
    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_RECT = 1;

    public View targetView;
    /**
     * 目标View相对于本控件的矩形坐标。
     */
    public int boundLeft, boundTop, boundRight, boundBottom;

    /**
     * 波纹圆心
     */
    public int centerX, centerY;
    public float maxRadius;

    public int rippleColor;
    public int state = STATE_NONE;
    public int shape = SHAPE_CIRCLE;
    public float radius;
    public int[] screenLocation;
    public Paint paint;
    /**
     * Multiplier on the per-frame radius step, read from the drawRate attribute.
     */
    public float rate = 1.0F;
    /**
     * Multiplier on the per-frame alpha step, read from the drawAlphaRate attribute.
     */
    public float alphaRate = 1.0F;
    public float targetRadius;
    //圆环波纹的线宽
    public float strokeWidth;
    public static final int ANIMATION_INTERVAL_MS = 10;
    public static final float CIRCLE_SPEED = 5f;
    public static final float RECT_SPEED = 2.5f;
    public static final float INITIAL_ALPHA = 0.1f;
    public static final float ALPHA_STEP = 0.01f;
    public float alpha;
    /**
     * Runs after the fade ends: either the replayed up event or the callback given to startRipple.
     */
    public Runnable pendingRunnable;
    /**
     * Last up position in this layout's coordinates, reused by startRipple as the ripple origin.
     */
    public int touchX, touchY;
    public float speed = CIRCLE_SPEED;
    /**
     * 使用触摸点作为起点  默认关闭
     */
    public boolean startByTouchPoint = false;
    /**
     * 禁用当前控件dispatchTouchEvent事件的拦截
     */
    public boolean disableInterceptEvent = false;

    public TouchAbleLayout(@NonNull Context context) {
        this(context, null);
    }

    public TouchAbleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchAbleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Replaces the color's top byte with the clamped alpha, e.g. 0.1 × 255 = 25.5, truncated to
     * 25, and stored as 25 << 24 over the original RGB.
     */
    public static int withAlpha(float alpha, int colorRef) {
        alpha = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return ((int) alpha << 24) + (0x00ffffff & colorRef);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Every attribute has a default, so a layout without attrs draws a circle at rates 1.0 in
        // the primary text color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, resources.ResourceRefs.styleable.TouchAbleLayout);
        shape = typedArray.getInt(resources.ResourceRefs.styleable.TouchAbleLayout_drawShape, SHAPE_CIRCLE);
        rate = typedArray.getFloat(resources.ResourceRefs.styleable.TouchAbleLayout_drawRate, 1.0f);
        rippleColor = typedArray.getColor(resources.ResourceRefs.styleable.TouchAbleLayout_drawColor, ContextCompat.getColor(context, resources.ResourceRefs.color.color_v60_text_primary));
        alphaRate = typedArray.getFloat(resources.ResourceRefs.styleable.TouchAbleLayout_drawAlphaRate, 1.0f);
        startByTouchPoint = typedArray.getBoolean(resources.ResourceRefs.styleable.TouchAbleLayout_startByTouchPoint, false);
        disableInterceptEvent = typedArray.getBoolean(resources.ResourceRefs.styleable.TouchAbleLayout_disableInterceptEvent, false);
        typedArray.recycle();
    }

    /**
     * Walks getTouchables in order and returns the first view whose screen bounds contain the raw
     * point; it returns null if none does.
     */
    public final View findTouchedView(View view, int x, int y) {
        ArrayList<View> touchables = view.getTouchables();
        Iterator<View> iterator = touchables.iterator();

        View target;
        do {
            if (!iterator.hasNext()) {
                target = null;
                break;
            }

            target = iterator.next();
        } while (!this.isPointInside(target, x, y));

        return target;
    }

    /**
     * Converts the target's screen position into this layout's coordinates, e.g. layout at (0,100)
     * and child at (20,160) give boundLeft 20 and boundTop 60. Each bind resets alpha to
     * INITIAL_ALPHA.
     */
    public final void bindTarget(View view) {
        this.targetView = view;
        if (screenLocation == null) {
            this.screenLocation = new int[2];
        }
        this.getLocationOnScreen(screenLocation);
        int[] itemLocation = new int[2];
        this.targetView.getLocationOnScreen(itemLocation);
        boundLeft = itemLocation[0] - screenLocation[0];
        boundTop = itemLocation[1] - screenLocation[1];
        boundRight = boundLeft + this.targetView.getWidth();
        boundBottom = boundTop + this.targetView.getHeight();
        centerX = boundLeft + view.getWidth() / 2;
        centerY = boundTop + view.getHeight() / 2;
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        }
        alpha = INITIAL_ALPHA;
        paint.setColor(withAlpha(alpha, rippleColor));
    }

    public final void beginRipple(View view) {
        bindTarget(view);
        initRadius();
    }

    /**
     * Compares raw screen coordinates with the view's measured size, with edges inclusive; a view
     * that is not clickable never matches.
     */
    public final boolean isPointInside(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int ownX = location[0];
        int ownY = location[1];
        int rightLine = ownX + view.getMeasuredWidth();
        int bottomLine = ownY + view.getMeasuredHeight();
        return view.isClickable() && y >= ownY && y <= bottomLine && x >= ownX && x <= rightLine;
    }

    /**
     * Redraws only the target's rectangle, so the rest of the layout is not repainted each frame.
     */
    public final void invalidateRipple() {
        postInvalidateDelayed(ANIMATION_INTERVAL_MS, boundLeft, boundTop, boundRight, boundBottom);
    }

    public final void setFillPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
    }

    public final void setStrokePaint() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (STATE_NONE == state) {
            return;
        }
        // The matching restore is in drawClipped, so each branch below must call drawClipped
        // exactly once.
        canvas.save();

        if (STATE_EXPANDING == state) {
            setFillPaint();
            drawClipped(canvas);
            expandRadius();
        } else if (STATE_FADING == state) {
            drawRipple(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!disableInterceptEvent) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            switch (event.getAction()) {
                // The down event still reaches children through super, so only the release is
                // delayed.
                case MotionEvent.ACTION_DOWN:
                    View touchedChild = findTouchedView(this, x, y);
                    if (null != touchedChild && touchedChild.isClickable() && touchedChild.isEnabled()) {
                        beginRipple(touchedChild);
                    }
                    break;
                // An up with no bound target passes through untouched, which also covers a second
                // up after targetView was cleared.
                case MotionEvent.ACTION_UP:
                    if (null != targetView) {
                        state = STATE_EXPANDING;
                        if (null != pendingRunnable) {
                            removeCallbacks(pendingRunnable);
                        }
                        // MotionEvent.obtain copies the event, because the framework recycles the
                        // original after dispatch. Any earlier queued replay was removed just
                        // above, so only the latest release is replayed.
                        pendingRunnable = new DelayedTouchEvent(this.targetView, MotionEvent.obtain(event));
                        touchX = (int) event.getX();
                        touchY = (int) event.getY();
                        setTouchPoint(touchX, touchY);
                        postInvalidateDelayed(ANIMATION_INTERVAL_MS);
                        targetView = null;
                        // Consuming the up here keeps the child from clicking now;
                        // DelayedTouchEvent delivers it after the fade.
                        return true;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // When interception is disabled, events pass straight through, and only the release
            // point is kept for startRipple.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public final void drawRectRipple(Canvas canvas) {
        drawClipped(canvas);
        fadeRectRipple();
    }

    public final void drawRipple(Canvas canvas) {
        if (shape == SHAPE_CIRCLE) {
            drawCircleRipple(canvas);
        } else {
            drawRectRipple(canvas);
        }
    }

    public final void drawCircleRipple(Canvas canvas) {
        drawClipped(canvas);
        fadeCircleRipple();
    }

    public final void expandRadius() {
        if (radius < targetRadius) {
            // The step is speed × rate per frame. When starting from the touch point, it is also
            // scaled by targetRadius divided by half this layout's width, so a far-reaching ripple
            // grows proportionally faster.
            radius += speed * rate * (startByTouchPoint ? targetRadius / (getWidth() / 2f) : 1f);
            invalidateRipple();
        } else {
            state = STATE_FADING;
            invalidateRipple();
        }
    }

    /**
     * For a 200×100 circle target, halves are 100 and 50, so targetRadius = ceil(sqrt(12500)) =
     * 112, about 23 frames at speed 5. A rect target uses the smaller half, 50, giving a target of
     * 45 at speed 2.5.
     */
    public final void initRadius() {
        radius = 0;
        strokeWidth = 0;
        int vw2 = this.targetView.getWidth() / 2;
        int vh2 = this.targetView.getHeight() / 2;
        if (shape == SHAPE_CIRCLE) {
            maxRadius = vw2 > vh2 ? vw2 : vh2;
            targetRadius = (float) Math.ceil(Math.sqrt(vw2 * vw2 + vh2 * vh2));
            speed = CIRCLE_SPEED;
        } else {
            maxRadius = vw2 < vh2 ? vw2 : vh2;
            targetRadius = maxRadius * 9 / 10;
            speed = RECT_SPEED;
        }
    }

    public final void fadeRectRipple() {
        if (alpha > 0) {
            // At alphaRate 1, alpha falls from 0.1 by 0.01 per frame, so fading takes about ten
            // frames. Clamping at zero lets the next frame take the finishing branch.
            alpha -= ALPHA_STEP * alphaRate;
            if (alpha < 0f) {
                alpha = 0f;
            }
            paint.setColor(withAlpha(alpha, rippleColor));
            invalidateRipple();
        } else {
            state = STATE_NONE;
            invalidateRipple();
            if (null != pendingRunnable) {
                post(pendingRunnable);
            }
        }
    }

    public final void fadeCircleRipple() {
        if (alpha > 0) {
            alpha -= ALPHA_STEP * alphaRate;
            paint.setColor(withAlpha(alpha, rippleColor));
            invalidateRipple();
        } else {
            state = STATE_NONE;
            invalidateRipple();
            if (null != pendingRunnable) {
                post(pendingRunnable);
            }
        }
    }

    /**
     * Only active with startByTouchPoint. The radius reaches the farthest corner of this layout:
     * with width 300, height 100 and a touch at (50,20), the distances become 250 and 80, so
     * targetRadius = ceil(sqrt(68900)) = 263.
     */
    public final void setTouchPoint(int x, int y) {
        if (startByTouchPoint) {
            centerX = x;
            centerY = y;
            int vw2 = this.targetView.getWidth() / 2;
            int vh2 = this.targetView.getHeight() / 2;
            maxRadius = vw2 > vh2 ? vw2 : vh2;
            x = x > (getWidth() - x) ? x : (getWidth() - x);
            y = y > (getHeight() - y) ? y : (getHeight() - y);
            targetRadius = (float) Math.ceil(Math.sqrt(x * x + y * y));
        }
    }

    /**
     * The clip keeps the circle inside the target bounds. The restore here undoes the save made in
     * dispatchDraw.
     */
    public final void drawClipped(Canvas canvas) {
        canvas.clipRect(boundLeft, boundTop, boundRight, boundBottom);
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.restore();
    }

    /**
     * Replays the stored event on the view only if the view is still enabled when the fade
     * finishes.
     */
    public static class DelayedTouchEvent implements Runnable {

        public View view;

        public MotionEvent event;

        public DelayedTouchEvent(View view, MotionEvent event) {
            this.view = view;
            this.event = event;
        }

        @Override
        public void run() {
            if (null != view && view.isEnabled())
                view.dispatchTouchEvent(event);
        }
    }

    /**
     * 外部主动调用播放波纹动画
     *
     * @param runnable 波纹结束后执行
     */
    public void startRipple(Runnable runnable) {
        // A null runnable starts nothing. Otherwise the layout itself is the target, so the ripple
        // covers its full area and the runnable runs once fading ends.
        if (null != runnable) {
            pendingRunnable = runnable;
            beginRipple(this);
            setTouchPoint(touchX, touchY);
            state = STATE_EXPANDING;
            postInvalidateDelayed(ANIMATION_INTERVAL_MS);
        }
    }
}
