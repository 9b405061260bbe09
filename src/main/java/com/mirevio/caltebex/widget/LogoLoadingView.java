/*
 * An image view whose opacity pulses between 0.1 and 0.5 and back every 1.5 s, repeating, while it
 * is shown. start makes it visible, creates the animator if needed and starts it unless it is
 * already running. stop hides the view, cancels the animator and drops it, so the next start
 * builds a new one.
 */
package com.mirevio.caltebex.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;

import app.feed2.ViewUtils2;

public class LogoLoadingView extends SkinnableImageView {

    /**
     * Null until the first start and again after stop.
     */
    public ObjectAnimator alphaAnimator;

    public LogoLoadingView(@NonNull Context context) {
        super(context);
    }

    public LogoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LogoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        ViewUtils2.setVisibilityIfChanged(this, VISIBLE);

        if (alphaAnimator == null) {
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.1f, 0.5f, 0.1f);
            alphaAnimator.setDuration(1500);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }

        if (!alphaAnimator.isRunning()) {
            alphaAnimator.start();
        }
    }

    public void stop() {
        ViewUtils2.setVisibilityIfChanged(this, INVISIBLE);

        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
    }
}
