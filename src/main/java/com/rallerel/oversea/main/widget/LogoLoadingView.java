/*
 * Image view that pulses its alpha while shown: start makes it visible and runs a repeating fade,
 * and stop hides it and discards the animator.
 */
package com.rallerel.oversea.main.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;

/**
 * logo 加载view
 */
public class LogoLoadingView extends SkinnableImageView {

    public ObjectAnimator animator;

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
        this.setVisibility(View.VISIBLE);
        if (animator == null) {
            // Fades 0.1 to 0.5 and back over 1500 ms, repeating until cancelled; it is created
            // lazily on the first start.
            animator = ObjectAnimator.ofFloat(this, "alpha",0.1f, 0.5f, 0.1f);
            animator.setDuration(1500);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        // A repeated start call leaves a running pulse alone instead of restarting it.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stop() {
        this.setVisibility(View.INVISIBLE);
        Animator animator = this.animator;
        if(animator != null) {
            animator.cancel();
            // Cleared after cancel so the next start builds a fresh animator; INVISIBLE keeps the
            // view's layout space.
            this.animator = null;
        }
    }
}
