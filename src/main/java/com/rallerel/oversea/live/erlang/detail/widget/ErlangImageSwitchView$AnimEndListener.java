/*
 * Runs at the end of each ErlangImageSwitchView animation pass: it rotates the image roles, counts
 * the pass and schedules the next start through the view's handler.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ErlangImageSwitchView$AnimEndListener extends AnimatorListenerAdapter {
    public final ErlangImageSwitchView view;

    public ErlangImageSwitchView$AnimEndListener(ErlangImageSwitchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ErlangImageSwitchView.callReSetImage(this.view);
        // The count reads 1, 2 and 3 after successive passes, so MSG_NEXT is posted only after the
        // first two, and the third pass is the last.
        ErlangImageSwitchView.incrementAnimCount(this.view);
        // Allows at most three cycles, with a 1s pause between them.
        if (ErlangImageSwitchView.getAnimHandler(this.view) != null && ErlangImageSwitchView.getAnimCount(this.view) < 3) {
            ErlangImageSwitchView.getAnimHandler(this.view).sendEmptyMessageDelayed(ErlangImageSwitchView.AnimHandler.MSG_NEXT, 1000L);
        }
    }
}
