/*
 * Draws a countdown bar that empties over a set number of seconds. bind reads an Overlay's
 * countTime, may apply colors and a screen-relative size, then replaces any existing animator and
 * calls startAnimation. A ValueAnimator drives progress from its current value to 100, and
 * onAnimationUpdate stores progress and the accumulated playTime and narrows progressView to
 * match. Because cancel keeps progress and playTime, a later startAnimation continues from where
 * the bar stopped, while destroy zeroes both so the next run starts from the beginning. Lifecycle
 * events go to the ProgressCallback with the countdown id, and the view is shown when an animation
 * starts and set GONE when it ends.
 */
package com.renvivel.viewgroup.interactview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velroZo.bean.Color;
import com.velroZo.bean.CountDownViewData;
import com.velroZo.bean.Overlay;
import com.renvivel.viewgroup.interactview.Base.InteractBaseRelativeLayout;

import ek.BubbleUtils;
import resources.AdResourceIds;
import com.renvivel.mgutil.StringUtils;
import app.util6.ViewUtils3;

public class InteractProgressBar extends InteractBaseRelativeLayout implements ValueAnimator.AnimatorUpdateListener {

    public ImageView backgroundView;

    public ImageView progressView;

    public CountDownViewData countDown;

    public ValueAnimator animator;

    /**
     * Run length in whole seconds; bind derives it from the overlay duration.
     */
    public int duration = 5;

    /**
     * Last animated value in the range 0..100; startAnimation resumes from it.
     */
    public float progress = 0f;

    /**
     * Milliseconds already played across restarts; startAnimation subtracts it from duration *
     * 1000 to size the next animator.
     */
    public long playTime;

    /**
     * The playTime at the moment the current animator started, so each update adds the animator's
     * own play time onto the earlier total.
     */
    private long basePlayTime;

    public ProgressCallback listener;

    public Color progressColor;

    public Color backgroundColor;

    @Override
    public void onShowContent() {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        backgroundView = findViewById(AdResourceIds.Id.interact_backgroundcolor);
        progressView = findViewById(AdResourceIds.Id.interact_progresscolor);
    }

    private void setProgressBackground(float progress) {
        if (progressView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
            // Width shrinks as progress grows: a 200 px bar at progress 25 keeps 200 - 50 = 150
            // px, and at 100 the width is 0.
            params.width = getWidth() - (int) (progress / 100f * getWidth());
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressView.setLayoutParams(params);
        }
    }

    public void bind(Overlay data, ProgressCallback listener, boolean reSet) {
        this.listener = listener;
        if (data != null && data.countTime != null) {
            countDown = data.countTime;
            // Durations above 2 lose two seconds (10 gives 8, 3 gives 1), and anything 2 or less
            // becomes 2.
            duration = (int) (data.duration > 2 ? data.duration - 2 : 2);
            // With reSet true, the colors and size from an earlier bind stay as they are, and only
            // the animation restarts.
            if (!reSet) {
                if (countDown.progressColor != null) {
                    progressColor = countDown.progressColor;
                }
                if (countDown.backgroundColor != null) {
                    backgroundColor = countDown.backgroundColor;
                }
                // The layout must give progressView a GradientDrawable background and
                // backgroundView a ColorDrawable, or these casts throw.
                GradientDrawable progressBg = (GradientDrawable) progressView.getBackground();
                if (progressBg != null && progressColor != null) {
                    progressBg.setColor(StringUtils.toArgbColor(progressColor));
                    progressView.setBackground(progressBg);
                }

                ColorDrawable backgroundColorBG = (ColorDrawable) backgroundView.getBackground();
                if (backgroundColorBG != null && backgroundColor != null) {
                    backgroundColorBG.setColor(StringUtils.toArgbColor(backgroundColor));
                    backgroundView.setBackground(backgroundColorBG);
                }

                ViewGroup.LayoutParams paramsSelf = this.getLayoutParams();
                if (paramsSelf != null) {
                    // countDown width and height are percentages of the screen: width 50 on a 1080
                    // px wide screen gives 540 px.
                    paramsSelf.width = (int) (BubbleUtils.screenWidth * countDown.width  *1.0f / 100f);
                    paramsSelf.height = (int) (BubbleUtils.screenHeight * countDown.height  *1.0f / 100f);
                    this.setLayoutParams(paramsSelf);
                }
            }
            // Listeners are removed before cancel so the old animator does not report onCancel or
            // onEnd for this id, or set the view GONE, while the new one starts.
            if (animator != null) {
                animator.removeAllListeners();
                animator.removeAllUpdateListeners();
                animator.cancel();
            }
            startAnimation();
        }
    }

    /**
     * Cancelling keeps progress and playTime, so a later startAnimation continues from the paused
     * point; onPause2 fires only if the animator was running.
     */
    public void pause() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            if (listener != null) {
                if (countDown != null) {
                    listener.onPause2(countDown.id);
                }
            }
        }
    }

    /**
     * Cancels, then at once starts a new animator from the stored progress and playTime, then
     * reports onReset; nothing happens if no animator was ever created.
     */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            startAnimation();
            if (listener != null) {
                if (countDown != null) {
                    listener.onReset(countDown.id);
                }
            }
        }
    }

    public final void startAnimation() {
        // For example, duration 8 with 3000 ms already played leaves 5000 ms; when nothing
        // remains, no new animator is made and the field keeps the old one.
        long playRemainingTime = duration * 1000 - playTime;
        if (playRemainingTime <= 0) {
            return;
        }
        basePlayTime = playTime;
        animator = ValueAnimator.ofFloat(progress, 100f).setDuration(playRemainingTime);
        animator.addUpdateListener(this);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    if (countDown != null) {
                        listener.onStart(countDown.id);
                    }
                }
                // Visibility follows the run: visible on start, GONE on end.
                ViewUtils3.setVisibility(InteractProgressBar.this, View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    if (countDown != null) {
                        listener.onEnd(countDown.id);
                    }
                }
                ViewUtils3.setVisibility(InteractProgressBar.this, View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null) {
                    if (countDown != null) {
                        listener.onCancel(countDown.id);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Zeroing progress and playTime makes the next startAnimation run the full duration from the
     * start.
     */
    public void destroy() {
        if (animator != null) {
            animator.cancel();
        }
        progress = 0;
        playTime = 0;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Accumulates elapsed time across restarts so startAnimation can work out what is left.
        playTime = basePlayTime + animation.getCurrentPlayTime();
        progress = (float) animation.getAnimatedValue();
        setProgressBackground((float) animation.getAnimatedValue());
    }

    public interface ProgressCallback {

        void onReset(String id);

        void onPause2(String id);

        void onStart(String id);

        void onEnd(String id);

        void onCancel(String id);

    }

    public InteractProgressBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(AdResourceIds.LayoutIds.mgmi_interact_progress_bar, this, true);
    }

    public InteractProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(AdResourceIds.LayoutIds.mgmi_interact_progress_bar, this, true);
    }

}
