/*
 * Plays a spin-up, endless spin and wind-down sequence on a centred rocket ring, reporting through
 * SpeedCallback. startDraw sets isRotating and posts a delayed message, and SpeedHandler then
 * clears isFinish, shows the images and starts acceleration with a fade-in. isFinish, set by
 * stopDraw, is checked when acceleration ends and at each linear lap to switch to deceleration
 * with a fade-out. The end of deceleration hides the images, clears isRotating and calls onEnd.
 */
package com.cyvenor.ui.player.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.rallerel.imgo.activity.R;

import java.lang.ref.WeakReference;

public class PlaySpeedView extends RelativeLayout {

    private static final int MSG_START = 256;

    /**
     * The handler keeps only a weak reference, so a queued start does not hold on to a detached
     * view.
     */
    private SpeedHandler handler = new SpeedHandler(this);
    private SpeedCallback rocketCallback;
    private boolean isRotating = false;
    private boolean isFinish;
    private SpeedViews views;
    /**
     * With a single constructor and no setter, timings stay at 1500 ms acceleration, 666 ms per
     * loop lap, and 1000 ms for deceleration and both fades.
     */
    private int duration = 1000;
    private View rocketView;

    private Animation accelerateRotation;
    private Animation decelerateRotation;
    private Animation loopRotation;
    private Animation fadeIn;
    private Animation fadeOut;

    public PlaySpeedView(Context context) {
        super(context);
        initViews(context);
    }

    public void setRocketCallback(SpeedCallback rocketCallback) {
        this.rocketCallback = rocketCallback;
    }

    private void initViews(Context context) {
        rocketView = inflate(context, R.layout.layout_rotation_rocket, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(rocketView, layoutParams);
        views = new SpeedViews(rocketView);
        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(duration);
        fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(duration);
        // Acceleration turns 0 to 60, the loop 60 to 420 per repeat, and deceleration 60 to 420.
        accelerateRotation = new RotateAnimation(0.0f, 60.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        accelerateRotation.setRepeatCount(0);
        accelerateRotation.setDuration(duration * 3 / 2);
        accelerateRotation.setInterpolator(new AccelerateInterpolator(2));
        accelerateRotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (rocketCallback != null) {
                    rocketCallback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A stop during acceleration goes straight to deceleration. Otherwise the loop
                // replaces this animation on the ring.
                if (isFinish) {
                    startDecelerateRotation();
                } else if (views != null) {
                    views.aroundView.startAnimation(loopRotation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        loopRotation = new RotateAnimation(60f, 420f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 2000 / 3 truncates to 666 ms for each 360-degree lap.
        loopRotation.setDuration(duration * 2 / 3);
        loopRotation.setRepeatCount(Animation.INFINITE);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        loopRotation.setInterpolator(linearInterpolator);
        loopRotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // isFinish is polled only at lap ends, so a stop can take up to one lap to show.
                if (isFinish) {
                    startDecelerateRotation();
                }
            }
        });
        // 减速
        decelerateRotation = new RotateAnimation(60.0f, 420.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        decelerateRotation.setDuration(duration);
        decelerateRotation.setRepeatCount(0);
        decelerateRotation.setInterpolator(new DecelerateInterpolator(2));
        decelerateRotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing isRotating re-enables startDraw. The centre image is hidden here rather
                // than faded.
                isRotating = false;
                setAllVisible(INVISIBLE);
                if (rocketCallback != null) {
                    rocketCallback.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 最开始需要隐藏
        setAllVisible(INVISIBLE);
    }

    // 开始旋转
    private void startAccelerateRotation() {
        if (isFinish) {
            isRotating = false;
            return;
        }
        if (views != null) {
            // Each child keeps its own interpolator; the loop starts when acceleration ends.
            AnimationSet springAnimation = new AnimationSet(false);
            springAnimation.addAnimation(accelerateRotation);
            springAnimation.addAnimation(fadeIn);
            springAnimation.setInterpolator(new LinearInterpolator());
            views.aroundView.startAnimation(springAnimation);
        }
    }

    private void startDecelerateRotation() {
        if (views != null) {
            AnimationSet finishAnimation = new AnimationSet(false);
            finishAnimation.addAnimation(decelerateRotation);
            // 同时渐隐
            finishAnimation.addAnimation(fadeOut);
            finishAnimation.setInterpolator(new LinearInterpolator());
            views.aroundView.startAnimation(finishAnimation);
        }
        // isRotating is cleared as soon as the wind-down starts, so startDraw is accepted while
        // the fade-out still plays.
        if (isFinish) {
            isRotating = false;
        }
    }


    public void startDraw(int delayTime) {
        // While isRotating is set the call is ignored. Otherwise it sets isRotating and queues one
        // delayed start.
        if (isRotating) {
            return;
        }
        isRotating = true;
        handler.sendEmptyMessageDelayed(MSG_START, delayTime);
    }

    public void stopDraw() {
        isFinish = true;
        // If the start is still queued, no animation will run, so isRotating is cleared now. If
        // the run has already begun, isRotating stays set until the wind-down clears it.
        if (handler.hasMessages(MSG_START)) {
            isRotating = false;
        }
        handler.removeMessages(MSG_START);
    }

    private void setAllVisible(int visible) {
        if (views != null) {
            views.aroundView.setVisibility(visible);
            views.centerView.setVisibility(visible);
        }
    }

    /**
     * onStart fires as acceleration begins. onEnd fires after deceleration ends and the images are
     * hidden.
     */
    public interface SpeedCallback {
        // 动画开始时调用
        void onStart();

        // 动画结束时调用
        void onEnd();
    }


    protected static class SpeedHandler extends Handler {
        private WeakReference<PlaySpeedView> layoutRef;

        public SpeedHandler(PlaySpeedView speedView) {
            layoutRef = new WeakReference<>(speedView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (layoutRef == null) {
                return;
            }

            final PlaySpeedView layout = layoutRef.get();
            if (layout == null) {
                return;
            }
            // A detached view never starts, so isRotating is reset here; otherwise every later
            // startDraw would be ignored.
            if (!ViewCompat.isAttachedToWindow(layout)) {
                layout.isRotating = false;
                return;
            }

            switch (msg.what) {
                case MSG_START:
                    // Resetting isFinish lets a run follow an earlier stopDraw.
                    layout.isFinish = false;
                    // 开始显示火箭
                    layout.setAllVisible(VISIBLE);
                    layout.startAccelerateRotation();
                    break;
                default:
                    break;
            }
        }
    }

    static class SpeedViews {
        // 火箭围绕动画
        private ImageView aroundView;
        private ImageView centerView;

        SpeedViews(View parentView) {
            aroundView = parentView.findViewById(R.id.iv_rocket_around);
            centerView = parentView.findViewById(com.rallerel.player.R.id.iv_rocket_center);
        }
    }
}
