package com.rallerel.oversea.play.vod.barrage.ui.praise;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

/**
 * The ring of the praise animation ({@link PraiseView}): a filled circle that grows with
 * {@link #OUTER_CIRCLE_RADIUS_PROGRESS} while its colour turns from the start to the end colour,
 * and is hollowed out from the centre by {@link #INNER_CIRCLE_RADIUS_PROGRESS}, so that it ends as
 * a thin ring and vanishes.
 */
public class CircleView extends View {

    private static final int START_COLOR = 0xFFFF5722;
    private static final int END_COLOR = 0xFFFFC107;

    /** Growth of the filled circle, 0 to 1; animated by the praise view. */
    public static final Property<CircleView, Float> OUTER_CIRCLE_RADIUS_PROGRESS = new Property<CircleView, Float>(Float.class, "outerCircleRadiusProgress") {
        @Override
        public Float get(CircleView view) {
            return view.outerCircleRadiusProgress;
        }

        @Override
        public void set(CircleView view, Float value) {
            view.setOuterCircleRadiusProgress(value);
        }
    };

    /** Growth of the hole in the circle, 0 to 1; animated by the praise view. */
    public static final Property<CircleView, Float> INNER_CIRCLE_RADIUS_PROGRESS = new Property<CircleView, Float>(Float.class, "innerCircleRadiusProgress") {
        @Override
        public Float get(CircleView view) {
            return view.innerCircleRadiusProgress;
        }

        @Override
        public void set(CircleView view, Float value) {
            view.setInnerCircleRadiusProgress(value);
        }
    };

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float outerCircleRadiusProgress;
    private float innerCircleRadiusProgress;

    public CircleView(Context context) {
        super(context);
        init();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(START_COLOR);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setOuterCircleRadiusProgress(float progress) {
        outerCircleRadiusProgress = progress;
        circlePaint.setColor((Integer) argbEvaluator.evaluate(Math.max(0f, Math.min(1f, progress)), START_COLOR, END_COLOR));
        postInvalidate();
    }

    public void setInnerCircleRadiusProgress(float progress) {
        innerCircleRadiusProgress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (outerCircleRadiusProgress <= 0f) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The hole is cleared on a layer of its own, so only the circle is cut, not what lies under
        // the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawCircle(centerX, centerY, outerCircleRadiusProgress * maxRadius, circlePaint);
        if (innerCircleRadiusProgress > 0f) {
            canvas.drawCircle(centerX, centerY, innerCircleRadiusProgress * maxRadius + 1, holePaint);
        }
        canvas.restoreToCount(layer);
    }
}
