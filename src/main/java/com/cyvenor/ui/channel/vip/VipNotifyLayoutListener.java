/*
 * Plays a one-time wobble animation on the fragment's notify icon once a layout pass has given it
 * a size, then unregisters itself.
 */
package com.cyvenor.ui.channel.vip;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class VipNotifyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VipFragment fragment;

    VipNotifyLayoutListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onGlobalLayout() {
        // Ten keyframes swing the rotation between -10 and 10 degrees, starting and ending at 0 so
        // the icon comes to rest upright.
        ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.ivNotify,
                "rotation",
                new float[]{0f, -10.0f, -10.0f, 10.0f, -10f, 10.0f, -10f, 10f, -10.0f, 0f});
        // A repeat count of 1 means two plays, so about 2000 ms at 1000 ms each.
        animator.setRepeatCount(1);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setDuration(1000L);
        // The pivot is the top centre, so the icon swings from its top edge; the width is only
        // valid after layout.
        fragment.ivNotify.setPivotX(fragment.ivNotify.getWidth() / 2.0f);
        fragment.ivNotify.setPivotY(0.0f);
        animator.start();
        // Removing the listener stops later layout passes from restarting the animation.
        fragment.ivNotify.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
