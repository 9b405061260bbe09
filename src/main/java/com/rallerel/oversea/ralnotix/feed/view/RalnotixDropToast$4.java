/*
 * Listener for the slide-out animation started by hide(). When the animation ends, it drops
 * pending handler work, removes the toast on a later frame and fires onHide.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 展板滚出屏幕动画结束后清理消息、移除展板并回调onHide
 */
class RalnotixDropToast$4 extends AnimatorListenerAdapter {

    public final RalnotixDropToast toast;

    public RalnotixDropToast$4(RalnotixDropToast toast) {
        this.toast = toast;
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationEnd(Animator animation) {
        // Drops any queued show, hide or locate messages, so a delayed hide cannot animate a view
        // that is being removed.
        RalnotixDropToast.clearMessages(toast);
        ViewGroup parent = (ViewGroup) toast.getParent();
        if (toast.getParent() != null) {
            // Removal is posted to run after the animation callback returns.
            parent.post(new RalnotixDropToast$4$1(this, parent));
        }
        if (RalnotixDropToast.getCallback(toast) != null) {
            RalnotixDropToast.getCallback(toast).onHide();
            // Clearing the callback makes onHide fire once per callback that was set.
            RalnotixDropToast.setCallback(toast, null);
        }
    }
}
