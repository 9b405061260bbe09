/*
 * Posted by BarrageManager.startAnimation; it makes the widget visible and scrolls it across the
 * container with an ObjectAnimator stored back on the manager. Frame and lifecycle callbacks go to
 * ProgressListener and AnimationStateListener, which reach the manager through this task's fields.
 */
package barrage2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.util6.ViewUtils3;

import com.teltenix.takeposition.model.NotifyBarrage;

public class StartAnimationTask implements Runnable {
    public final BarrageManager manager;
    public final NotifyBarrage barrage;

    public StartAnimationTask(BarrageManager manager, NotifyBarrage barrage) {
        this.manager = manager;
        this.barrage = barrage;
    }

    @Override
    public void run() {
        try {
            if (this.manager.widgetView == null) return;

            ViewUtils3.setVisibilitySafe(this.manager.widgetView, View.VISIBLE);

            int startX = this.manager.container.getWidth();
            // Unspecified specs let the widget report its natural width, so endX puts its right
            // edge at the container's left edge.
            int measureHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int measureWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            this.manager.widgetView.measure(measureHeight, measureWidth);
            int endX = -this.manager.widgetView.getMeasuredWidth();

            //从容器右侧平移到完全移出左侧
            this.manager.animator = ObjectAnimator.ofFloat(this.manager.widgetView, "translationX", startX, endX);
            // Duration is at least minShowSeconds: duration 5 gives 5000 ms, and duration 1 gives
            // 3000 ms with the default of 3.
            int maxTime = Math.max(barrage.getDuration() * 1000, this.manager.minShowSeconds * 1000);
            this.manager.animator.setDuration(maxTime);
            this.manager.animator.setInterpolator(new LinearInterpolator());
            this.manager.animator.addUpdateListener(new ProgressListener(this));
            this.manager.animator.addListener(new AnimationStateListener(this));
            this.manager.animator.start();
        } catch (Exception ignored) {
        }
    }
}
