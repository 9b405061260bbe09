/*
 * Applies each frame of the top ad banner's collapse. Each frame moves the banner by the animated
 * value, sizes the status bar placeholder and the header from the same value, and on the first
 * load slides the left channel image. When the value reaches 0, the callback marks the top ad as
 * hidden, sets the banner to GONE, clears adReady and re-enables the second floor. Every frame
 * ends with resetIndexTopLayout so the index layout follows the new header size.
 */
package com.cyvenor.ui.channel.selected;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rallerel.imgo.util.DialogUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class SelectedFragment$13 implements ValueAnimator.AnimatorUpdateListener {
    final /* synthetic */ int heightRange;
    final /* synthetic */ int topOffset;
    final /* synthetic */ int statusBarHeight;
    final /* synthetic */ SelectedFragment fragment;

    SelectedFragment$13(SelectedFragment fragment, int heightRange, int topOffset, int statusBarHeight) {
        this.fragment = fragment;
        this.heightRange = heightRange;
        this.topOffset = topOffset;
        this.statusBarHeight = statusBarHeight;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    @WithTryCatchRuntime
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Frames are ignored entirely while isActive() returns true.
        if (!this.fragment.isActive()) {
            int value = ((Integer) valueAnimator.getAnimatedValue()).intValue();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.fragment.rlTopAd.getLayoutParams();
            // With heightRange 200 and topOffset 0, value 200 gives a margin of 0 and value 0
            // gives -200, which puts the banner a full range above its slot.
            params.topMargin = (value - this.heightRange) + this.topOffset;
            this.fragment.rlTopAd.setLayoutParams(params);
            if (value == 0) {
                this.fragment.topAdShown = false;
                DialogUtils.setViewVisibility(this.fragment.rlTopAd, 8);
                this.fragment.adReady = false;
                this.fragment.enableSecondFloor();
            }
            // The offset grows linearly from 0 at value == heightRange to statusBarHeight at value
            // 0. For example, statusBarHeight 60, heightRange 200 and value 50 give 60*150/200 =
            // 45. The 1.0f makes the division floating-point before the result is truncated to
            // int.
            int movedOffset = (int) (this.statusBarHeight * (this.heightRange - value) * 1.0f / this.heightRange);
            RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) this.fragment.mHeadFrame.getLayoutParams();
            // The header and the placeholder both grow by the same offset, so the header keeps
            // navBarHeight plus the space taken by the status bar.
            headParams.height = SelectedFragment.navBarHeight + movedOffset;
            this.fragment.mHeadFrame.setLayoutParams(headParams);
            LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) this.fragment.mStatusBarPlaceholder.getLayoutParams();
            statusBarParams.height = movedOffset;
            this.fragment.mStatusBarPlaceholder.setLayoutParams(statusBarParams);
            // The left image moves only on the first load and only with a politics image of
            // positive width. Its left margin runs from -width at value heightRange to 0 at value
            // 0.
            if (!(this.fragment.adData == null || this.fragment.adData.politics == null || TextUtils.isEmpty(this.fragment.adData.politics.imgUrl) || this.fragment.adData.politics.width <= 0 || this.fragment.loadCount != 1)) {
                LinearLayout.LayoutParams sideParams = (LinearLayout.LayoutParams) this.fragment.ivChannelLeft.getLayoutParams();
                // Missing layout params skip the slide but not the rest of the frame.
                if (sideParams != null) {
                    sideParams.leftMargin = -(int) (this.fragment.adData.politics.width * value * 1.0f / this.heightRange);
                    this.fragment.ivChannelLeft.setLayoutParams(sideParams);
                }
            }
            this.fragment.resetIndexTopLayout();
        }
    }
}
