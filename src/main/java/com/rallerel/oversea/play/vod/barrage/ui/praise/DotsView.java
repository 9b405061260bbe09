package com.rallerel.oversea.play.vod.barrage.ui.praise;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

/**
 * The burst of dots of the praise animation ({@link PraiseView}): two rings of dots that fly out
 * from the centre of the thumb while {@link #DOTS_PROGRESS} runs from 0 to 1, shrinking and fading
 * towards the end. At progress 0 and 1 nothing is drawn.
 */
public class DotsView extends View {

    private static final int DOTS_COUNT = 7;
    private static final float DOTS_ANGLE = 360f / DOTS_COUNT;
    private static final int[] DOT_COLORS = {0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFFF44336};

    /** The animation progress of the burst, 0 to 1; animated by the praise view. */
    public static final Property<DotsView, Float> DOTS_PROGRESS = new Property<DotsView, Float>(Float.class, "dotsProgress") {
        @Override
        public Float get(DotsView view) {
            return view.currentProgress;
        }

        @Override
        public void set(DotsView view, Float value) {
            view.setCurrentProgress(value);
        }
    };

    private final Paint[] paints = new Paint[DOT_COLORS.length];
    private float currentProgress;

    public DotsView(Context context) {
        super(context);
        init();
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        for (int i = 0; i < paints.length; i++) {
            paints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            paints[i].setStyle(Paint.Style.FILL);
            paints[i].setColor(DOT_COLORS[i]);
        }
    }

    public void setCurrentProgress(float progress) {
        currentProgress = progress;
        int alpha = progress < 0.6f ? 255 : (int) (255 * clamp((1f - progress) / 0.4f));
        for (Paint paint : paints) {
            paint.setAlpha(alpha);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentProgress <= 0f || currentProgress >= 1f) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float maxDotSize = maxRadius / 10f;

        // The outer ring flies out fast to 80% of the radius, then slows down to the edge; its dots
        // shrink away over the last 30% of the run.
        float outerRadius = currentProgress < 0.3f
                ? maxRadius * 0.8f * (currentProgress / 0.3f)
                : maxRadius * (0.8f + 0.2f * (currentProgress - 0.3f) / 0.7f);
        float outerDotSize = currentProgress < 0.7f ? maxDotSize : maxDotSize * clamp((1f - currentProgress) / 0.3f);
        // The inner ring, turned by half a step, follows more slowly and shrinks from 20% on.
        float innerRadius = maxRadius * 0.8f * clamp(currentProgress / 0.5f);
        float innerDotSize = currentProgress < 0.2f ? maxDotSize : maxDotSize * clamp((1f - currentProgress) / 0.8f);

        for (int i = 0; i < DOTS_COUNT; i++) {
            double outerAngle = Math.toRadians(i * DOTS_ANGLE);
            canvas.drawCircle(centerX + (float) (outerRadius * Math.cos(outerAngle)),
                    centerY + (float) (outerRadius * Math.sin(outerAngle)), outerDotSize, paints[i % paints.length]);
            double innerAngle = Math.toRadians(i * DOTS_ANGLE + DOTS_ANGLE / 2f);
            canvas.drawCircle(centerX + (float) (innerRadius * Math.cos(innerAngle)),
                    centerY + (float) (innerRadius * Math.sin(innerAngle)), innerDotSize, paints[(i + 1) % paints.length]);
        }
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
