/*
 * Reacts to the top ad image load. On success it starts a 500 ms decelerating animation from
 * -heightRange to topOffset, and SelectedFragment$3$1 applies each frame using the sizes captured
 * here. On error it restores the status bar placeholder and the header to their full heights,
 * hides the banner and clears the ad flags. Both paths do nothing while isActive() is true.
 */
package com.cyvenor.ui.channel.selected;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.rallerel.imgo.util.DialogUtils;
import com.cyvenor.imagelib.callback.ImageStateListener;

class SelectedFragment$3 implements ImageStateListener {
    final /* synthetic */ int heightRange;
    final /* synthetic */ int topOffset;
    final /* synthetic */ int statusBarHeight;
    final /* synthetic */ int headExtraHeight;
    final /* synthetic */ SelectedFragment fragment;

    SelectedFragment$3(SelectedFragment fragment, int heightRange, int topOffset, int statusBarHeight, int headExtraHeight) {
        this.fragment = fragment;
        this.heightRange = heightRange;
        this.topOffset = topOffset;
        this.statusBarHeight = statusBarHeight;
        this.headExtraHeight = headExtraHeight;
    }

    @Override // com.cyvenor.imagelib.callback.ImageStateListener
    public void onSuccess() {
        if (!this.fragment.isActive()) {
            // The start value -heightRange places the banner a full range above its resting
            // margin.
            ValueAnimator moveAnim = ValueAnimator.ofInt(-this.heightRange, this.topOffset);
            moveAnim.setInterpolator(new DecelerateInterpolator());
            moveAnim.setDuration(500);
            moveAnim.addUpdateListener(new SelectedFragment$3$1(this));
            moveAnim.start();
            // enableSecondFloor is called as soon as the animation starts, without waiting for it
            // to finish.
            this.fragment.enableSecondFloor();
        }
    }

    @Override // com.cyvenor.imagelib.callback.ImageStateListener
    public void onError() {
        if (!this.fragment.isActive()) {
            // The layout params may be null, so each height is set only when they exist.
            ViewGroup.LayoutParams statusBarParams = this.fragment.mStatusBarPlaceholder.getLayoutParams();
            if (statusBarParams != null) {
                statusBarParams.height = this.statusBarHeight;
                this.fragment.mStatusBarPlaceholder.setLayoutParams(statusBarParams);
            }
            ViewGroup.LayoutParams headParams = this.fragment.mHeadFrame.getLayoutParams();
            if (headParams != null) {
                // This matches the header height of the first animation frame in
                // SelectedFragment$3$1, where adHeight equals statusBarHeight.
                headParams.height = this.statusBarHeight + this.headExtraHeight;
                this.fragment.mHeadFrame.setLayoutParams(headParams);
            }
            // 8 is View.GONE.
            DialogUtils.setViewVisibility(this.fragment.rlTopAd, 8);
            this.fragment.adReady = false;
            this.fragment.enableSecondFloor();
            this.fragment.topAdShown = false;
        }
    }
}
