/*
 * Tears down a DropToast when its hide animation ends. It calls DropToast.clearMessages, detaches
 * the toast from its parent view, then fires the completion callback and clears it.
 */
package com.rallerel.oversea.play.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class HideAnimatorListener extends AnimatorListenerAdapter {
    public final DropToast toast;

    public HideAnimatorListener(DropToast toast) {
        this.toast = toast;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationEnd(Animator animation) {
        DropToast.clearMessages(toast);
        // Skips removal when the toast has no parent, which also avoids casting null.
        if (toast.getParent() != null) {
            ((ViewGroup) toast.getParent()).removeView(toast);
        }
        if (DropToast.getCallback(toast) != null) {
            DropToast.getCallback(toast).onComplete();
            // Nulling the callback after onComplete means a repeated end event does not report
            // completion twice.
            DropToast.setCallback(toast, null);
        }
    }

}
