/*
 * Adds a start delay to the layout. On attach, a nonzero getDelaySeconds() hides the view and
 * starts a countdown; when it finishes, viewShowListener is told true and the view becomes
 * VISIBLE. A delay of zero shows the view at once. The timer pauses and resumes with playback and
 * is cancelled on hide, and each new start replaces the previous timer.
 */
package com.renvivel.viewgroup.interactview.Base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import callback.ViewShowListener;

import com.renvivel.viewgroup.interactview.InteractCountDownTimer;

public abstract class InteractDelayRelativeLayout extends InteractBaseDataRelativeLayout {

    public InteractCountDownTimer countDownTimer;

    public ViewShowListener viewShowListener;

    public InteractDelayRelativeLayout(Context context) {
        super(context);
    }

    public InteractDelayRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewShowListener(ViewShowListener viewShowListener) {
        this.viewShowListener = viewShowListener;
    }

    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public abstract int getDelaySeconds();

    public final void startDelay(long delaySeconds) {
        // Cancelling first stops an earlier timer from also firing and revealing the view a second
        // time.
        cancelTimer();
        // Seconds become milliseconds with a one-second tick, so 3 gives 3000 ms. The multiply
        // happens in long, so large values do not overflow int. Ticks are ignored.
        countDownTimer = new InteractCountDownTimer(delaySeconds * 1000, 1000) {
            @Override
            public void onFinish() {
                if (null != viewShowListener) {
                    viewShowListener.onViewShow(true);
                }
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int delaySeconds = getDelaySeconds();
        // Listeners hear false before the view hides, then true again when the timer finishes.
        if (delaySeconds != 0) {
            if (null != viewShowListener) {
                viewShowListener.onViewShow(false);
            }
            setVisibility(View.GONE);
            startDelay(getDelaySeconds());
        } else {
            if (null != viewShowListener) {
                viewShowListener.onViewShow(true);
            }
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        super.hide();
        // Cancelling after super.hide stops a pending timer from making the view visible again.
        cancelTimer();
    }

    @Override
    public void onPause() {
        if (countDownTimer != null) {
            countDownTimer.pause();
        }
    }

    @Override
    public void onResume() {
        if (countDownTimer != null) {
            countDownTimer.resume();
        }
    }
}
