/*
 * When the show animation ends, schedules the poster's delayed hide through the view's handler.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class PropagandaPosterView$4 extends AnimatorListenerAdapter {
    public final PropagandaPosterView view;
    public final int displayTime;

    public PropagandaPosterView$4(PropagandaPosterView view, int displayTime) {
        this.view = view;
        this.displayTime = displayTime;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // With no handler, no hide is scheduled and the poster stays on screen.
        if (PropagandaPosterView.getInnerHandler(view) != null) {
            int time = displayTime;
            // A display time of zero or less falls back to 5 seconds; for example, 3 gives 3000 ms
            // and 0 gives 5000 ms.
            if (time <= 0) {
                time = 5;
            }
            PropagandaPosterView.getInnerHandler(view).sendEmptyMessageDelayed(PropagandaPosterView.MSG_HIDE_DELAY, time * 1000L);
        }
    }
}
