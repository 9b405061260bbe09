/*
 * Linear layout that plays one light sweep: a bitmap slides across the layout from left to right
 * while it fades out. The first onMeasure builds the animator from the measured width, and the
 * runnable posted in init starts it only if it exists when that runnable runs. Each animation
 * update moves currentX, lowers the paint alpha and invalidates, so onDraw paints the bitmap over
 * the children. showIcon gates the drawing: it turns on at the first update and off when the
 * animation ends.
 */
package com.rallerel.oversea.play.barrage.ui.special;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.oversea.play.PlayResources;

public class SbLinearLayout extends SkinnableLinearLayout {

    public float density;
    /**
     * Left edge of the bitmap in pixels, moving from minX to maxX during the sweep.
     */
    public float currentX;
    public float minX;
    public float maxX;
    public Paint shadowPaint;
    public float iconY;
    public Bitmap lightShadowBitmap;
    public ValueAnimator slideAnimator;
    /**
     * False before the start delay has passed and after the sweep ends, so the bitmap is drawn
     * only while it moves.
     */
    public boolean showIcon;

    public SbLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public SbLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SbLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // Fixed top of the bitmap, 7dp from the layout top.
        iconY = 7 * density;
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightShadowBitmap = BitmapFactory.decodeResource(getResources(), PlayResources.DrawableIds.icon_light_shadow);
        // The animator is created in onMeasure, so this start happens only if measuring ran before
        // the posted runnable. Nothing else in the class starts it.
        post( () -> {
            if (slideAnimator != null) {
                slideAnimator.start();
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showIcon && lightShadowBitmap != null) {
            canvas.drawBitmap(lightShadowBitmap, currentX, iconY, shadowPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Built once, so minX and maxX keep the width from the first measure even if the layout is
        // resized later.
        if (slideAnimator == null) {
            setupAnimator();
        }
    }

    /**
     * Bounds run from the bitmap mostly off the left edge to 25dp short of the right edge. With
     * density 2, a 40px bitmap and width 300: minX = -40 + 20 = -20 and maxX = 300 - 40 - 50 =
     * 210. If the bitmap failed to decode, both bounds stay 0.
     */
    public final void setupAnimator() {
        currentX = 0;
        if (lightShadowBitmap != null) {
            minX = -lightShadowBitmap.getWidth() + (10 * density);
            maxX = getMeasuredWidth() - lightShadowBitmap.getWidth() - (25 * density);
        }
        slideAnimator = ValueAnimator.ofFloat(0f, 1f);
        slideAnimator.setDuration(800);
        slideAnimator.setInterpolator(new LinearInterpolator());
        // Waits 2000 ms, then sweeps once over 800 ms; the animator has no repeat.
        slideAnimator.setStartDelay(2000);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) (animation.getAnimatedValue());
                showIcon = true;
                // Linear interpolation between the bounds: at fraction 0.5 with the bounds above,
                // x is 95 and alpha is 127.
                currentX = minX + fraction * (maxX - minX);
                shadowPaint.setAlpha((int) (255 * (1 - fraction)));
                invalidate();
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showIcon = false;
            }
        });
    }
}
