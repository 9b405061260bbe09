/*
 * Finishes the login activity when the animation it listens to ends. The activity adds it to the
 * slide-down and fade set used to close the page.
 */
package com.rallerel.oversea.login.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 关闭动画结束后销毁页面
 */
public class FinishOnAnimationEnd extends AnimatorListenerAdapter {

    private final ImgoLoginActivity activity;

    public FinishOnAnimationEnd(ImgoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
    }
}
