/*
 * Animator listener for the slide-up hide animation. At the end it clears the toast's queued
 * messages and animations, and posts a RemoveFromParentTask if the toast still has a parent. It
 * then calls the owner's onHide and clears the callback, so a later hide does not repeat the call.
 */
package com.rallerel.oversea.live.erlang.remind.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class SlideUpListener extends AnimatorListenerAdapter {

    /**
     * Package-visible so RemoveFromParentTask can read it.
     */
    final ErlangLiveDropToast toast;

    SlideUpListener(ErlangLiveDropToast toast) {
        super();
        this.toast = toast;
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationEnd(Animator animation) {
        ErlangLiveDropToast.clearMessages(toast);
        ViewGroup parent = (ViewGroup) toast.getParent();
        if (toast.getParent() != null) {
            parent.post(new RemoveFromParentTask(this, parent));
        }
        if (ErlangLiveDropToast.getCallback(toast) != null) {
            ErlangLiveDropToast.getCallback(toast).onHide();
            ErlangLiveDropToast.setCallback(toast, null);
        }
    }
}
