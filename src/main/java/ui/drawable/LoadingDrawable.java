/*
 * Spinner drawable that draws twelve copies of one capsule-shaped spoke around the centre at
 * 30-degree intervals, each brighter than the last. The whole ring is turned by rotation. start
 * registers this drawable as the animator's update listener and starts an endless linear run. Each
 * update snaps the value to a 30-degree step and invalidates. stop removes every listener and
 * cancels.
 */
package ui.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

public class LoadingDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    public Path dotPath;

    public LoadingDrawable() {
        super();

        // The run covers 3570 degrees, close to ten turns, in 10 seconds. Because 3600 is the same
        // angle as 0, starting at 30 makes the restart look like one ordinary 30-degree step.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

        dotPath = new Path();
    }

    public int cachedWidth = 0;
    public int cachedHeight = 0;

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();
        // Spoke thickness is the width divided by 20, at least 1 px. For example, width 100 gives
        // a radius of 5.
        final int dotRadius = Math.max(1, width / 20);

        if (cachedWidth != width || cachedHeight != height) {
            dotPath.reset();
            // With width 100 and radius 5, the round caps sit at x=95 and x=75, joined by a
            // rectangle 10 px high across the vertical centre.
            dotPath.addCircle(width - dotRadius, height / 2, dotRadius, Path.Direction.CW);
            dotPath.addRect(width - dotRadius * 5, height / 2 - dotRadius, width - dotRadius, height / 2 + dotRadius, Path.Direction.CW);
            dotPath.addCircle(width - dotRadius * 5, height / 2, dotRadius, Path.Direction.CW);

            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2, height / 2);
        for (int i = 0; i < 12; i++) {
            // Alpha rises from 68 for i=0 to 255 for i=11, so it always stays within 0–255.
            int alpha = (i + 4) * 17;
            paint.setAlpha(alpha);
            // The rotations accumulate, so spoke i sits at rotation + 30·(i+1) degrees. The
            // brightest spoke lands at rotation+360, the same angle as rotation. The surrounding
            // save and restore undo all of these turns.
            canvas.rotate(30, width / 2, height / 2);
            canvas.drawPath(dotPath, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        // The guard keeps the listener from being added twice while the animator runs.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // This removes every listener, including the one start added. A later start adds it
            // back.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    public int rotation = 0;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // snap the rotation to whole 30-degree steps
        rotation = ((int) animation.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }
}
