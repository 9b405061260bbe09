/*
 * Applies each frame of the top ad banner sliding into place. SelectedFragment$3 starts the
 * animator, which runs from -heightRange to topOffset, and this listener reads that object's
 * captured sizes. Each frame sets the banner's top margin to the value and sizes the status bar
 * placeholder and the header from how far the banner has come. When the value reaches topOffset,
 * the listener clears topAdShown, zeroes the placeholder and schedules the ad's hide and close
 * strategies.
 */
package com.cyvenor.ui.channel.selected;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.ad.HugeMananger;

class SelectedFragment$3$1 implements ValueAnimator.AnimatorUpdateListener {
    final /* synthetic */ SelectedFragment$3 listener;

    SelectedFragment$3$1(SelectedFragment$3 listener) {
        this.listener = listener;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    @WithTryCatchRuntime
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Frames are skipped while isActive() is true or once the banner view is gone.
        if (!this.listener.fragment.isActive() && this.listener.fragment.rlTopAd != null) {
            int value = ((Integer) valueAnimator.getAnimatedValue()).intValue();
            RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) this.listener.fragment.rlTopAd.getLayoutParams();
            adParams.topMargin = value;
            this.listener.fragment.rlTopAd.setLayoutParams(adParams);
            // At the start, value -heightRange gives statusBarHeight, and the result falls to 0 as
            // the value reaches 0. For example, statusBarHeight 60, heightRange 200 and value -100
            // give 60*100/200 = 30.
            int adHeight = (int) (this.listener.statusBarHeight * -value * 1.0f / this.listener.heightRange);
            LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) this.listener.fragment.mStatusBarPlaceholder.getLayoutParams();
            statusBarParams.height = adHeight;
            this.listener.fragment.mStatusBarPlaceholder.setLayoutParams(statusBarParams);
            RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) this.listener.fragment.mHeadFrame.getLayoutParams();
            // The header is headExtraHeight plus the same placeholder height, so the two shrink
            // together.
            headParams.height = this.listener.headExtraHeight + adHeight;
            this.listener.fragment.mHeadFrame.setLayoutParams(headParams);
            this.listener.fragment.resetIndexTopLayout();
            // This branch runs when the animated value equals topOffset, the animator's end value.
            if (value == this.listener.topOffset) {
                this.listener.fragment.topAdShown = false;
                // The placeholder is forced to 0 here, so the value computed for this frame above
                // is not kept.
                statusBarParams.height = 0;
                this.listener.fragment.mStatusBarPlaceholder.setLayoutParams(statusBarParams);
                if (!(this.listener.fragment.adData == null || this.listener.fragment.adData.ad == null)) {
                    // adHideStrategy is in seconds. A value of 5 queues message 69 after 5000 ms.
                    // Nothing is queued when it is zero or less, or while HugeMananger reports
                    // that it is showing.
                    if (this.listener.fragment.adData.ad.adHideStrategy > 0 && !HugeMananger.getInstance().isShowing()) {
                        this.listener.fragment.sendDelayedMessage(69, (long) (this.listener.fragment.adData.ad.adHideStrategy * 1000));
                    }
                    // A close strategy of 1 makes ChannelIndexFragment skip its refresh through
                    // the static setSkipRefresh flag.
                    if (this.listener.fragment.adData.ad.adCloseStrategy == 1) {
                        ChannelIndexFragment.setSkipRefresh(true);
                    }
                }
            }
        }
    }
}
