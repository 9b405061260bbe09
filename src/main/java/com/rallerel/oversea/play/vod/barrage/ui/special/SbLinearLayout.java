/*
 * A linear layout that sweeps a light-shadow bitmap across itself once, fading it out as it moves.
 * Every constructor calls init, which loads the bitmap and posts a task that starts the animator
 * only if it already exists. onMeasure creates the animator on the first measure, so the posted
 * task starts it only when measuring has run first. Each animator update moves currentX, lowers
 * the paint alpha and invalidates, and onDraw paints the bitmap only while animating is true.
 */
package com.rallerel.oversea.play.vod.barrage.ui.special;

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

import res.R;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;

public class SbLinearLayout extends SkinnableLinearLayout {

    public Paint paint;
    public ValueAnimator animator;
    public float density;

    public boolean animating; // 是不是正在动画
    public Bitmap lightShadow;

    public float startX;
    public float endX;
    public float currentX;
    public float bitmapY;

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

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // The bitmap's top edge stays fixed at 7 dp; only its x position changes.
        bitmapY = density * 7;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        lightShadow = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_light_shadow);

        post(new Runnable() {
            @Override
            public void run() {
                if (animator != null) {
                    animator.start();
                }
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating && lightShadow != null) {
            canvas.drawBitmap(lightShadow, currentX, bitmapY, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The animator is built once, so startX and endX keep the width from the first measure
        // even if the layout later resizes.
        if (animator == null) {
            setupAnimator();
        }
    }

    public final void setupAnimator() {

        currentX = 0;

        if (lightShadow != null) {
            // Example with a 100 px bitmap, density 2 and a 500 px measured width: startX = -100 +
            // 20 = -80 and endX = 500 - 100 - 50 = 350. With no bitmap both stay at 0.
            startX = -lightShadow.getWidth() + 10 * density;
            endX = getMeasuredWidth() - lightShadow.getWidth() - 25 * density;
        }

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(800);
        animator.setInterpolator(new LinearInterpolator());
        // Waits 2000 ms, then sweeps once over 800 ms; no repeat is set.
        animator.setStartDelay(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                // Set on the first update, which comes after the start delay, so nothing is drawn
                // during the delay.
                animating = true;
                currentX = startX + (endX - startX) * value;
                // Alpha falls linearly from 255 at the start to 0 at the end; halfway gives 127.
                paint.setAlpha((int) (255 * (1 - value)));
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so the bitmap stops drawing in
                // either case.
                animating = false;
            }
        });
    }
}
