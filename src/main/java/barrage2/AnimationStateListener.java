/*
 * Connects the widget's scroll animation to its BarrageManager. Start marks the manager SHOWING
 * and destroys its image player. End marks it FINISHED and calls showNext to advance the queue.
 * End and cancel both pass progress 10000 to closeBrokenIfDue, which closes a still-playing broken
 * player whose threshold is at most that.
 */
package barrage2;

import android.animation.Animator;

public class AnimationStateListener implements Animator.AnimatorListener {
    public final StartAnimationTask task;

    public AnimationStateListener(StartAnimationTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.task.manager.setPlayState(BarrageManager.STATE_SHOWING);
        this.task.manager.stopPlayer(this.task.barrage);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.task.manager.setPlayState(BarrageManager.STATE_FINISHED);
        //播放下一条
        this.task.manager.showNext();
        this.task.manager.closeBrokenIfDue(this.task.barrage, 10000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.task.manager.setPlayState(BarrageManager.STATE_FINISHED);
        this.task.manager.closeBrokenIfDue(this.task.barrage, 10000);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
