/*
 * Detaches the toast when its slide-up ends, first clearing its handler queue so no leftover show
 * or hide runs on the removed view.
 */
package com.rallerel.player.control.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class DropToastHideListener extends AnimatorListenerAdapter {
    final DropToast toast;

    DropToastHideListener(DropToast dropToast) {
        toast = dropToast;
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationEnd(Animator animation) {
        toast.cancelMessages();
        if (toast.getParent() != null) {
            ((ViewGroup) toast.getParent()).removeView(toast);
        }
    }
}
