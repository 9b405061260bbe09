/*
 * On each animation frame, forwards the elapsed play time divided by 1000 (10000 when the animator
 * is null) to closeBrokenIfDue; 2500 ms gives 2.
 */
package barrage2;

import android.animation.ValueAnimator;

public class ProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final StartAnimationTask task;

    public ProgressListener(StartAnimationTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        long progress = 10000;
        if (animation != null) {
            progress = animation.getCurrentPlayTime() / 1000;
        }


        this.task.manager.closeBrokenIfDue(this.task.barrage, progress);
    }
}
